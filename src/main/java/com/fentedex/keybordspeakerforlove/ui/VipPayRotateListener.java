/*
 * Chains three callbacks: the end of the watched animator starts a view animation on badgeImage,
 * that animation's end callback starts an AnimatorSet on flyLayout, and the set's end goes to
 * VipPriceRollListener. The badge keeps its tilt through fill-after, and the flyLayout animators
 * stay at their end values.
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
/**
 * The second stage of the VIP entry animation. When the previous animator ends, it tilts
 * badgeImage and then flies flyLayout into place.
 */
public final class VipPayRotateListener extends AnimatorEndListener {
    public final VipPayTestBActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Pivot type 1 is RELATIVE_TO_SELF and 1.0f is the full size, so the badge turns from 0 to
        // 10 degrees about its bottom-right corner over 400 ms.
        Animation rotateAnimation = new RotateAnimation(0.0f, 10.0f, 1, 1.0f, 1, 1.0f);
        rotateAnimation.setDuration(400L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setAnimationListener(new AnimationCallbacks() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                VipPayTestBActivity activity = VipPayRotateListener.this.activity;
                View view = activity.binding.flyLayout;
                // flyLayout starts 100 px left and 337 px up at zero scale, and ends at its
                // laid-out position at full size.
                ObjectAnimator translationXAnim = ObjectAnimator.ofFloat(view, "translationX", -100.0f, 0.0f);
                View view2 = activity.binding.flyLayout;
                ObjectAnimator translationYAnim = ObjectAnimator.ofFloat(view2, "translationY", -337.0f, 0.0f);
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(activity.binding.flyLayout, "scaleX", 0.0f, 1.0f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(activity.binding.flyLayout, "scaleY", 0.0f, 1.0f);
                AnimatorSet animatorSet2 = new AnimatorSet();
                // Each playTogether call adds an animator with no ordering, so all four start
                // together and share the 500 ms duration set below.
                animatorSet2.playTogether(translationXAnim);
                animatorSet2.playTogether(translationYAnim);
                animatorSet2.playTogether(scaleXAnim);
                animatorSet2.playTogether(scaleYAnim);
                animatorSet2.setDuration(500L);
                animatorSet2.addListener(new VipPriceRollListener(activity));
                activity.binding.flyLayout.setVisibility(View.VISIBLE);
                animatorSet2.start();
            }
        });
        this.activity.binding.badgeImage.startAnimation(rotateAnimation);
    }

    public VipPayRotateListener(VipPayTestBActivity activity) {
        super();
        this.activity = activity;
    }
}
