/*
 * Slide config whose values are fractions of the content's height along y. buildAnimation
 * expresses them as RELATIVE_TO_SELF deltas, and buildAnimator drives the same fractions through a
 * custom property that converts them to translationY pixels. Both paths therefore move the view by
 * the same amount.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anim.AnimationConfig;

/**
 * Slide of a bottom popup's content: {@link #SHOW} moves it up from just below its place,
 * {@link #DISMISS} moves it back down. The values are fractions of the content's own height.
 */
public class SlideConfig extends AnimationConfig {

    /** Kind key of this config in a builder. */
    public static final int KEY_SLIDE = 3;

    public static final SlideConfig SHOW = new SlideConfig(1.0F, 0.0F);
    public static final SlideConfig DISMISS = new SlideConfig(0.0F, 1.0F);

    /** Moves a view down by the given fraction of its height. */
    private static final Property<View, Float> HEIGHT_FRACTION =
            new Property<View, Float>(Float.class, "heightFraction") {
                @Override
                public Float get(View view) {
                    // A view not yet laid out has height 0, so reading 0 avoids a division by
                    // zero.
                    return view.getHeight() == 0 ? 0F : view.getTranslationY() / view.getHeight();
                }

                @Override
                public void set(View view, Float value) {
                    // With height 0, any fraction gives a translationY of 0, so an unmeasured view
                    // does not move.
                    view.setTranslationY(value * view.getHeight());
                }
            };

    private final float presetFrom;
    private final float presetTo;

    public SlideConfig(float from, float to) {
        this.presetFrom = from;
        this.presetTo = to;
        applyValues();
    }

    @Override
    public int key() {
        return KEY_SLIDE;
    }

    @Override
    protected void applyValues() {
        fromValue = presetFrom;
        toValue = presetTo;
        offset = 0.0F;
    }

    @Override
    public Animation buildAnimation(boolean show) {
        // x stays at 0 at both ends, while y moves from fromValue to toValue times the view's
        // height; SHOW starts one full height lower and ends in place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0F, Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, fromValue, Animation.RELATIVE_TO_SELF, toValue);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        // On dismiss the view stays at its end position, one height down, after the animation
        // ends.
        animation.setFillAfter(!show);
        return animation;
    }

    @Override
    public Animator buildAnimator(boolean show) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setProperty(HEIGHT_FRACTION);
        animator.setFloatValues(fromValue, toValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        return animator;
    }
}
