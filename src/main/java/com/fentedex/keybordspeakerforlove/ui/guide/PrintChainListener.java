/*
 * Runs text printers one after another, then reveals an overlay. When the printer this callback is
 * set on finishes, it gives secondText a callback and starts it. That callback does the same for
 * thirdText. When thirdText finishes, overlayLayout is made visible and fades in over 1500 ms.
 * Each callback is set before the matching startPrinting call.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;

import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

public final class PrintChainListener implements AiBoxPrinterEditText.PrintCallback {
    public final GuideVideoFragment fragment;

    public PrintChainListener(GuideVideoFragment guideVideoFragment) {
        this.fragment = guideVideoFragment;
    }

    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
    public final void onPrintFinished() {
        // secondText's callback is only set here, at the moment the earlier printer finishes, so
        // each stage starts strictly after the one before it.
        this.fragment.binding.secondText.setOnPrintCallback(new AiBoxPrinterEditText.PrintCallback() { // from class: com.fentedex.keybordspeakerforlove.ui.guide.PrintChainListener.1
            @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
            public final void onPrintFinished() {
                PrintChainListener.this.fragment.binding.thirdText.setOnPrintCallback(new AiBoxPrinterEditText.PrintCallback() { // from class: com.fentedex.keybordspeakerforlove.ui.guide.PrintChainListener.1.1
                    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
                    public final void onPrintFinished() {
                        // Made visible first so the 1500 ms fade from transparent can be seen.
                        PrintChainListener.this.fragment.binding.overlayLayout.setVisibility(View.VISIBLE);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(1500L);
                        PrintChainListener.this.fragment.binding.overlayLayout.startAnimation(alphaAnimation);
                    }

                    // Per-character events are ignored at every stage; only completion moves the
                    // chain on.
                    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
                    public final void onCharPrinted() {
                    }
                });
                PrintChainListener.this.fragment.binding.thirdText.startPrinting();
            }

            @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
            public final void onCharPrinted() {
            }
        });
        // Started only after its callback is set, so that callback is in place when secondText
        // finishes.
        this.fragment.binding.secondText.startPrinting();
    }

    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
    public final void onCharPrinted() {
    }
}
