/*
 * Builds and starts one ViewAnimator on the rotation view's front image. The flip listener it
 * holds gives access to the view and is passed on to the next link.
 */
package app.ui;

import android.view.animation.LinearInterpolator;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView;
import com.fentedex.keybordspeakerforlove.widgets.FlipEndListener;
import com.fentedex.keybordspeakerforlove.widgets.RotationEndListener;

/**
 * Second link of the rotation view's flip chain: turns the front image away (0 to 90 degrees,
 * shrinking to 0.9) over 200 ms; RotationEndListener then flips the back image in.
 */
public final class RotationStartRunnable implements Runnable {
    public final FlipEndListener flipEndListener;

    public RotationStartRunnable(FlipEndListener flipEndListener) {
        this.flipEndListener = flipEndListener;
    }

    @Override
    public void run() {
        AiKbRotationView rotationView = flipEndListener.rotationView;
        ViewAnimator anim = new ViewAnimator();
        // Each run makes a new animator, so runs do not share animator state.
        anim.init(rotationView.context);
        anim.view = rotationView.frontImage;
        // Rotation and scale share the same 200 ms, so the image shrinks while it turns edge-on.
        anim.rotationY(200, 0.0F, 90.0F);
        anim.scaleXY(200, 1.0F, 0.9F);
        anim.interpolator = new LinearInterpolator();
        anim.listener = new RotationEndListener(flipEndListener);
        anim.startAnimation(0);
    }
}
