/*
 * Runs when the front-image flip started by AiKbRotationView.startFlip ends. It posts
 * RotationStartRunnable on that view's main-thread handler with a 1200 ms delay.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.Animator;

import app.ui.RotationStartRunnable;

import anim.AnimatorEndListener;

public final class FlipEndListener extends AnimatorEndListener {
    public final AiKbRotationView rotationView;
    public FlipEndListener(AiKbRotationView rotationView) {
        this.rotationView = rotationView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rotationView.handler.postDelayed(new RotationStartRunnable(this), 1200);
    }
}
