/*
 * When the Animator it listens to ends, stops and hides the fragment's leftLottie. It then starts
 * firstText printing, so the typed text begins only after that animation is gone.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

public final class HideOnAnimatorEndListener extends AnimatorEndListener {
    public final GuideVideoFragment fragment;

    public HideOnAnimatorEndListener(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // callbacks.AnimatorEndListener, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Cancelled before hiding so the Lottie animation does not keep running on a view that is
        // no longer shown.
        this.fragment.binding.leftLottie.cancelAnimation();
        // GONE, so the loading view no longer takes up layout space.
        this.fragment.binding.leftLottie.setVisibility(View.GONE);
        this.fragment.binding.firstText.startPrinting();
    }
}
