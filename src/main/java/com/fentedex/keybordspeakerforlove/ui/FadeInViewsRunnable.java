/*
 * Fades an image view and a text view in together when run. Both alpha animators share one
 * AnimatorSet lasting 400 ms, and the views are made visible in the start callback, so they appear
 * at the animators' starting alpha of 0 and rise to 1.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anim.AnimatorEndListener;

public final class FadeInViewsRunnable implements Runnable {
    public final View imageView;

    public final View textView;

    public FadeInViewsRunnable(ImageView imageView, TextView textView) {
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        ObjectAnimator linearAnimatorAlpha1 = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        ObjectAnimator linearAnimatorAlpha2 = ObjectAnimator.ofFloat(textView, "alpha", 0f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(linearAnimatorAlpha1, linearAnimatorAlpha2);
        animatorSet.setDuration(400);
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public final void onAnimationStart(Animator animator, boolean isReverse) {
                super.onAnimationStart(animator, isReverse);
                // Visibility is switched on only when the set starts, so the views can stay hidden
                // until this runnable fires.
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }
}
