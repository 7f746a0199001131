/*
 * When the animation it is attached to ends, fades GuideVideoFragment's leftLottie view from
 * transparent to opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class FadeInAnimationListener3 extends AnimationCallbacks {
    public final GuideVideoFragment fragment;

    public FadeInAnimationListener3(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // callbacks.AnimationCallbacks, android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        // The same view is later set GONE by HideOnAnimatorEndListener once its Animator ends.
        this.fragment.binding.leftLottie.setVisibility(View.VISIBLE);
        this.fragment.binding.leftLottie.startAnimation(alphaAnimation);
    }
}
