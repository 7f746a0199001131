/*
 * When an animation ends, hides the back image and calls startFlip. This shows the front image and
 * animates it again, reaching the view through holder.rotationEnd.flipEndListener.rotationView.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

public final class RotationStepEndListener extends AnimatorEndListener {
    public final RotationStepHolder holder;
    public RotationStepEndListener(RotationStepHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        holder.rotationEnd.flipEndListener.rotationView.backImage.setVisibility(View.GONE);
        holder.rotationEnd.flipEndListener.rotationView.startFlip();
    }
}
