/*
 * Chains GuideFragment's three typewriter lines. When the first printer finishes, the third
 * printer is given a callback and started, and when it finishes the second is given one and
 * started. When the second finishes, contentLayout becomes visible and fades in over 1500 ms,
 * completing the reveal that onHiddenChanged undoes when the page is hidden.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

public final class PrintChainCallback implements AiBoxPrinterEditText.PrintCallback {
    public final GuideFragment fragment;

    public PrintChainCallback(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPrintFinished() {
        // Each callback is attached before its printer's startPrinting call, so that printer's
        // finish reaches the next step of the chain.
        fragment.binding.thirdPrinter.setOnPrintCallback(new AiBoxPrinterEditText.PrintCallback() {
            @Override
            public final void onPrintFinished() {
                fragment.binding.secondPrinter.setOnPrintCallback(new AiBoxPrinterEditText.PrintCallback() {
                    @Override
                    public final void onPrintFinished() {
                        // 显示内容
                        fragment.binding.contentLayout.setVisibility(View.VISIBLE);

                        // 创建动画
                        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                        fadeInAnimation.setDuration(1500L);

                        fragment.binding.contentLayout.startAnimation(fadeInAnimation);
                    }

                    @Override
                    public final void onCharPrinted() {

                    }
                });
                fragment.binding.secondPrinter.startPrinting();
            }

            @Override
            public final void onCharPrinted() {

            }
        });
        fragment.binding.thirdPrinter.startPrinting();
    }

    /**
     * Per-character progress is ignored; only completion moves the chain forward.
     */
    @Override
    public final void onCharPrinted() {

    }
}
