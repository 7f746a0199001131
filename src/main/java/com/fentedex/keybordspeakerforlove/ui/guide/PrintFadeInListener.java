/*
 * Reveals the gender guide's content in two timed stages once a printer finishes. First, titleText
 * is made visible and fades in over 1500 ms. When that fade ends, contentLayout fades in over 2000
 * ms, and both next buttons get the fragment as their click listener. The click listeners are set
 * only then, so neither button reaches the fragment's handler until the title fade has finished.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.fentedex.baselib.widgets.AiBoxPrinterEditText;

import anim.AnimationCallbacks;

public final class PrintFadeInListener implements AiBoxPrinterEditText.PrintCallback {
    public final GenderGuideFragment fragment;

    public PrintFadeInListener(GenderGuideFragment genderGuideFragment) {
        this.fragment = genderGuideFragment;
    }

    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
    public final void onPrintFinished() {
        this.fragment.binding.titleText.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1500L);
        // The listener is set before startAnimation below, so its end callback is in place when
        // the fade runs.
        alphaAnimation.setAnimationListener(new AnimationCallbacks() { // from class: com.fentedex.keybordspeakerforlove.ui.guide.PrintFadeInListener.1
            @Override // callbacks.AnimationCallbacks, android.view.animation.Animation.AnimationListener
            public final void onAnimationEnd(Animation animation) {
                int i = GenderGuideFragment.DEFAULT_POSITION;
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation2.setDuration(2000L);
                PrintFadeInListener.this.fragment.binding.contentLayout.setVisibility(View.VISIBLE);
                PrintFadeInListener.this.fragment.binding.contentLayout.startAnimation(alphaAnimation2);
                // Both buttons share the fragment as their handler, which tells them apart by
                // view.
                PrintFadeInListener.this.fragment.binding.nextButton.setOnClickListener(PrintFadeInListener.this.fragment);
                PrintFadeInListener.this.fragment.binding.nextButtonAlt.setOnClickListener(PrintFadeInListener.this.fragment);
            }
        });
        this.fragment.binding.titleText.startAnimation(alphaAnimation);
    }

    @Override // com.fentedex.baselib.widgets.AiBoxPrinterEditText.PrintCallback
    public final void onCharPrinted() {
    }
}
