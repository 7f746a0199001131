/*
 * Builds and starts one ViewAnimator on the back image, reaching the rotation view through the
 * holder's chain of listeners. The holder is passed on to the next link so the loop can repeat.
 */
package app.ui;

import android.view.animation.LinearInterpolator;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView;
import com.fentedex.keybordspeakerforlove.widgets.RotationStepEndListener;
import com.fentedex.keybordspeakerforlove.widgets.RotationStepHolder;

/**
 * Fourth link of the rotation view's flip chain: turns the back image away (0 to 90 degrees,
 * shrinking to 0.9) over the given duration; RotationStepEndListener then starts the front flip
 * again.
 */
public final class RotationStepRunnable implements Runnable {
    public final RotationStepHolder holder;
    /**
     * Used for both the rotation and the scale, so both end together.
     */
    public final int duration;

    public RotationStepRunnable(RotationStepHolder holder, int duration) {
        this.holder = holder;
        this.duration = duration;
    }

    @Override
    public void run() {
        AiKbRotationView rotationView = holder.rotationEnd.flipEndListener.rotationView;
        ViewAnimator anim = new ViewAnimator();
        anim.init(rotationView.context);
        // Animates the back image, not the front image that RotationStartRunnable turns.
        anim.view = rotationView.backImage;
        anim.rotationY(duration, 0.0F, 90.0F);
        anim.scaleXY(duration, 1.0F, 0.9F);
        // Linear, so the turn runs at a constant rate.
        anim.interpolator = new LinearInterpolator();
        anim.listener = new RotationStepEndListener(holder);
        anim.startAnimation(0);
    }
}
