package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;

import callbacks.AnimatorEndListener;

/**
 * When the loading animation ends it stops, hides, and the first text starts printing.
 */
public final class HideOnAnimatorEndListener extends AnimatorEndListener {
    public final GuideVideoFragment fragment;

    public HideOnAnimatorEndListener(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // callbacks.AnimatorEndListener, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        this.fragment.binding.loadingAnimationView.c();
        // 8 is View.GONE, so the loading view no longer takes up layout space.
        this.fragment.binding.loadingAnimationView.setVisibility(8);
        // Printing starts only after loading hides; PrintChainListener carries on from here.
        this.fragment.binding.firstPrinterText.startPrinting();
    }
}
