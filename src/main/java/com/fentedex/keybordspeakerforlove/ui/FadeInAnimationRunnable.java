/*
 * Fades an icon and a label from transparent to opaque together, and makes both views visible as
 * the fade begins so they don't stay hidden during it.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anim.AnimatorEndListener;

/**
 * 图标与文字同时淡入。
 */
public final class FadeInAnimationRunnable implements Runnable {

    public final View icon;
    public final View label;

    public FadeInAnimationRunnable(ImageView imageView, TextView textView) {
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public final void run() {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.icon, "alpha", 0.0f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.label, "alpha", 0.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2);
        // The 400 ms duration applies to both animators in the set.
        animatorSet.setDuration(400L);
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public final void onAnimationStart(Animator animator, boolean z) {
                super.onAnimationStart(animator, z);
                // Views that start GONE or INVISIBLE become visible here, at the moment their
                // alpha begins at 0.
                FadeInAnimationRunnable.this.icon.setVisibility(View.VISIBLE);
                FadeInAnimationRunnable.this.label.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }
}
