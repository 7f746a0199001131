package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

/**
 * Lottie动画结束后开始打字
 */
public final class PrinterHideListener extends AnimatorEndListener {
    public final ContentGuideFragment fragment;

    public PrinterHideListener(ContentGuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ending the fade stops the typing dots and removes them from layout, then the question
     * starts typing in their place.
     */
    @Override
    public final void onAnimationEnd(Animator animation) {
        // 隐藏Lottie动画
        fragment.binding.leftIconView.cancelAnimation();
        fragment.binding.leftIconView.setVisibility(View.GONE);

        // 开始打字
        fragment.binding.dateGuideImgSubtitle.startPrinting();
    }
}
