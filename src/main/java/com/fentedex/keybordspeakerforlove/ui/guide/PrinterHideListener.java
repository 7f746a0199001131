package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;
import android.view.View;

import callback.AnimatorEndListener;

/**
 * Lottie动画结束后开始打字
 */
public final class PrinterHideListener extends AnimatorEndListener {
    public final BirthdayGuideFragment fragment;

    public PrinterHideListener(BirthdayGuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ending the animation stops the third printer and removes it from layout, then the main
     * printer starts typing in its place.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // 隐藏Lottie动画
        fragment.binding.thirdPrinter.c();
        fragment.binding.thirdPrinter.setVisibility(View.GONE);

        // 开始打字
        fragment.binding.mainPrinter.startPrinting();
    }
}
