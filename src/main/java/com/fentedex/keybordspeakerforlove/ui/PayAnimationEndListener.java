/*
 * When a VipPayActivity animation ends, sets the activity's isAnimating flag to true and then
 * starts the pay button pulse animation.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;

import anim.AnimatorEndListener;
public final class PayAnimationEndListener extends AnimatorEndListener {
    public final VipPayActivity activity;

    public PayAnimationEndListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.isAnimating = true;
        activity.startPayButtonPulse();
    }
}
