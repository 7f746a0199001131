/*
 * Chains a second fade onto the end of an earlier one: when the animation it listens to finishes,
 * it fades the fragment's afterLeadingView from fully transparent to opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class FadeInAnimationListener extends AnimationCallbacks {
    /**
     * The callback reads its views through this fragment's binding, so createLayout must have set
     * binding before the animation ends.
     */
    public final GuideChatCategoryFragment fragment;

    public FadeInAnimationListener(GuideChatCategoryFragment guideChatCategoryFragment) {
        this.fragment = guideChatCategoryFragment;
    }

    @Override // callbacks.AnimationCallbacks, android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        // The view has to be visible before its fade can be seen.
        this.fragment.binding.afterLeadingView.setVisibility(View.VISIBLE);
        this.fragment.binding.afterLeadingView.startAnimation(alphaAnimation);
    }
}
