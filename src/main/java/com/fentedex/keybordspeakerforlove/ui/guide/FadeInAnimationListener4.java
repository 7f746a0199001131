/*
 * When the animation it is attached to ends, fades GenderGuideFragment's leftLottie view from
 * transparent to opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class FadeInAnimationListener4 extends AnimationCallbacks {
    public final GenderGuideFragment fragment;

    public FadeInAnimationListener4(GenderGuideFragment genderGuideFragment) {
        this.fragment = genderGuideFragment;
    }

    @Override // callbacks.AnimationCallbacks, android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        // The view must be visible before the fade starts, or the fade would not show.
        this.fragment.binding.leftLottie.setVisibility(View.VISIBLE);
        this.fragment.binding.leftLottie.startAnimation(alphaAnimation);
    }
}
