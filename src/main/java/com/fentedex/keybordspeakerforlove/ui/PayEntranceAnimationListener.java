/*
 * Chains the pay screen's entrance animations. When the preceding animator ends, the rotate view
 * tilts to 10 degrees around its bottom-right corner over 400 ms and holds there. Next, the bubble
 * view is shown, translated and scaled up from zero. After that, VipPriceRollingAnimationListener
 * reacts to the end of the set.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import anim.AnimationCallbacks;
import anim.AnimatorEndListener;

public final class PayEntranceAnimationListener extends AnimatorEndListener {
    public final VipPayActivity activity;

    public PayEntranceAnimationListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Animation animation = new RotateAnimation(0.0f, 10.0f, 1, 1.0f, 1, 1.0f);
        animation.setDuration(400);
        // fillAfter keeps the tilted pose after the rotation ends instead of snapping back.
        animation.setFillAfter(true);
        animation.setAnimationListener(new AnimationCallbacks() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // Translation starts at -100px and -337px and ends at the bubble's x and y, both
                // read when this callback runs.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.binding.bubbleView, "translationX", -100.0f, activity.binding.bubbleView.getX());
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(activity.binding.bubbleView, "translationY", -337.0f, activity.binding.bubbleView.getY());
                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(activity.binding.bubbleView, "scaleX", 0.0f, 1.0f);
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(activity.binding.bubbleView, "scaleY", 0.0f, 1.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(objectAnimator);
                animatorSet.playTogether(objectAnimator2);
                animatorSet.playTogether(objectAnimator3);
                animatorSet.playTogether(objectAnimator4);
                // One 500 ms duration applies to all four animators in the set.
                animatorSet.setDuration(500);
                animatorSet.addListener(new VipPriceRollingAnimationListener(activity));
                // The bubble becomes visible just before the set starts, and its scale begins at
                // 0.
                activity.binding.bubbleView.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });
        activity.binding.rotateView.startAnimation(animation);
    }
}
