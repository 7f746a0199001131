/*
 * When the back-image animation from RotationEndListener ends, posts RotationStepRunnable with
 * that listener's duration (200) on the rotating view's handler. The post uses the listener's
 * delay of 1200 ms.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.Animator;

import app.ui.RotationStepRunnable;

import anim.AnimatorEndListener;

public final class RotationStepHolder extends AnimatorEndListener {
    public final RotationEndListener rotationEnd;
    public RotationStepHolder(RotationEndListener rotationEnd) {
        this.rotationEnd = rotationEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        rotationEnd.flipEndListener.rotationView.handler.postDelayed(new RotationStepRunnable(this, rotationEnd.duration), rotationEnd.delay);
    }
}
