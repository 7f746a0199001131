/*
 * Chains a follow-up fade. When the list's 300 ms fade in GuideChatCategoryFragment ends,
 * afterListView fades from transparent to opaque over another 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class FadeInAnimationListener2 extends AnimationCallbacks {
    /**
     * Read only when the animation ends, so the fragment's binding must already exist by then.
     */
    public final GuideChatCategoryFragment fragment;

    public FadeInAnimationListener2(GuideChatCategoryFragment guideChatCategoryFragment) {
        this.fragment = guideChatCategoryFragment;
    }

    @Override // callbacks.AnimationCallbacks, android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300L);
        // Made visible before the animation starts so the fade shows.
        this.fragment.binding.afterListView.setVisibility(View.VISIBLE);
        this.fragment.binding.afterListView.startAnimation(alphaAnimation);
    }
}
