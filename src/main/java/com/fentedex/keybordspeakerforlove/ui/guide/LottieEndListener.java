/*
 * When the animator it listens to ends, this cancels lottieView, removes it from the layout and
 * starts the first printer at once, without playGuideVideo's 1500 ms delay.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

public final class LottieEndListener extends AnimatorEndListener {
    public final GuideFragment fragment;

    public LottieEndListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // 隐藏Lottie动画
        fragment.binding.lottieView.cancelAnimation();
        fragment.binding.lottieView.setVisibility(View.GONE);

        // 开始第一段打字
        fragment.binding.firstPrinter.startPrinting();
    }
}
