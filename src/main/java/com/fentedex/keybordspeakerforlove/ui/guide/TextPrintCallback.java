/*
 * Runs when a ContentGuideFragment printer finishes: the tip list and wheel layout become visible,
 * and the tip list fades in over 1500 ms. When that fade ends, dateSetLayout fades in over 2000 ms
 * and the fragment becomes the click listener of setTvDateNext and tvDateSelectInfo, so those two
 * views respond only once both reveals have started, about 1.5 s after the printing ends.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

import anim.AnimationCallbacks;

public final class TextPrintCallback implements AiBoxPrinterEditText.PrintCallback {
    public final ContentGuideFragment fragment;

    public TextPrintCallback(ContentGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrintFinished() {
        // 显示内容
        fragment.binding.tvTvTipList1.setVisibility(View.VISIBLE);
        fragment.binding.wheelLayout.setVisibility(View.VISIBLE);

        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(1500L);
        fadeInAnimation.setAnimationListener(new AnimationCallbacks() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // 显示选项并启用点击
                ContentGuideFragment guideFragment = TextPrintCallback.this.fragment;
                Animation secondFadeIn = new AlphaAnimation(0.0f, 1.0f);
                secondFadeIn.setDuration(2000L);
                guideFragment.binding.dateSetLayout.setVisibility(View.VISIBLE);
                guideFragment.binding.dateSetLayout.startAnimation(secondFadeIn);
                // Wiring the clicks here, inside the first fade's end callback, keeps the options
                // inactive until the tip list has fully appeared.
                guideFragment.binding.setTvDateNext.setOnClickListener(guideFragment);
                guideFragment.binding.tvDateSelectInfo.setOnClickListener(guideFragment);
            }
        });
        fragment.binding.tvTvTipList1.startAnimation(fadeInAnimation);
    }

    @Override
    public final void onCharPrinted() {

    }
}
