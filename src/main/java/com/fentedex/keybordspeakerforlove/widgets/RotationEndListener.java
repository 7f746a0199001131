/*
 * Hides the rotating view's front image, shows the back image, and animates the back image with
 * the same rotationY and scaleXY values startFlip uses for the front. RotationStepHolder handles
 * the end of that animation.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.Animator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fentedex.baselib.utils.ViewAnimator;

import anim.AnimatorEndListener;

public final class RotationEndListener extends AnimatorEndListener {
    public final FlipEndListener flipEndListener;
    /**
     * RotationStepHolder also reads duration, passing it to RotationStepRunnable, and uses delay
     * as its post delay in milliseconds.
     */
    public final int duration = 200;
    public final int delay = 1200;
    public RotationEndListener(FlipEndListener flipEndListener) {
        this.flipEndListener = flipEndListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The front image is hidden before the back is shown, so only one image is visible at a
        // time.
        flipEndListener.rotationView.frontImage.setVisibility(View.GONE);
        flipEndListener.rotationView.backImage.setVisibility(View.VISIBLE);
        ViewAnimator anim = new ViewAnimator();
        anim.init(flipEndListener.rotationView.context);
        anim.view = flipEndListener.rotationView.backImage;
        anim.rotationY(duration, -90.0F, 0.0F);
        anim.scaleXY(duration, 0.9F, 1.0F);
        anim.interpolator = new LinearInterpolator();
        anim.listener = new RotationStepHolder(this);
        anim.startAnimation(0);
    }
}
