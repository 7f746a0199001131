/*
 * Scale config that uses one from and to pair per preset for both axes. buildAnimation makes a
 * ScaleAnimation pivoted on the view's centre, and buildAnimator makes an ObjectAnimator on scaleX
 * and scaleY. The show flag only decides whether the view animation keeps its end state.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anim.AnimationConfig;

/**
 * Scale of a centred popup's content about its middle: {@link #SHOW} grows it from half size,
 * {@link #DISMISS} shrinks it back.
 */
public class ScaleConfig extends AnimationConfig {

    /** Kind key of this config in a builder. */
    public static final int KEY_SCALE = 2;

    public static final ScaleConfig SHOW = new ScaleConfig(0.5F, 1.0F);
    public static final ScaleConfig DISMISS = new ScaleConfig(1.0F, 0.5F);

    private final float presetFrom;
    private final float presetTo;

    public ScaleConfig(float from, float to) {
        this.presetFrom = from;
        this.presetTo = to;
        applyValues();
    }

    @Override
    public int key() {
        return KEY_SCALE;
    }

    @Override
    protected void applyValues() {
        fromValue = presetFrom;
        toValue = presetTo;
        offset = 0.0F;
    }

    @Override
    public Animation buildAnimation(boolean show) {
        // Pivot values of 0.5 RELATIVE_TO_SELF put the pivot at half the view's width and height,
        // so a 200 by 100 pixel view scales about the point 100, 50.
        ScaleAnimation animation = new ScaleAnimation(fromValue, toValue, fromValue, toValue,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        // On dismiss the final scale is kept, half size for DISMISS, instead of jumping back to
        // full size when the animation ends.
        animation.setFillAfter(!show);
        return animation;
    }

    @Override
    public Animator buildAnimator(boolean show) {
        // The target is null here and must be set before the animator starts. Property animators
        // scale about the view's pivotX and pivotY, which are the centre unless set otherwise.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((Object) null,
                PropertyValuesHolder.ofFloat(View.SCALE_X, fromValue, toValue),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, fromValue, toValue));
        animator.setDuration(duration);
        animator.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        return animator;
    }
}
