/*
 * Fade config with fixed from and to alpha values, which applyValues writes back whenever prepare
 * restores the config. The same values build either a view AlphaAnimation or an ObjectAnimator on
 * View.ALPHA, both with the shared duration, interpolator and offset. The show flag only decides
 * whether a view animation keeps its end state.
 */
package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fade presets for popups: {@link #IN} fades the content in when it shows, {@link #OUT} fades it
 * out when it is dismissed.
 */
public class AnimationPreset extends AnimationConfig {

    /** Kind key of the fade configs. */
    public static final int KEY_ALPHA = 1;

    public static final AnimationPreset IN = new AnimationPreset(0.0F, 1.0F);
    public static final AnimationPreset OUT = new AnimationPreset(1.0F, 0.0F);

    /**
     * The presets are kept apart from fromValue and toValue so that a builder's reset to zero can
     * be undone.
     */
    private final float presetFrom;
    private final float presetTo;

    public AnimationPreset(float from, float to) {
        this.presetFrom = from;
        this.presetTo = to;
        applyValues();
    }

    @Override
    public int key() {
        return KEY_ALPHA;
    }

    @Override
    protected void applyValues() {
        fromValue = presetFrom;
        toValue = presetTo;
        // A preset always starts with no offset.
        offset = 0.0F;
    }

    /** A dismiss fade keeps its end state, so the content stays hidden until the window is gone. */
    @Override
    public Animation buildAnimation(boolean show) {
        AlphaAnimation animation = new AlphaAnimation(fromValue, toValue);
        animation.setDuration(duration);
        // Falls back to the default interpolator when the config was released and not prepared
        // again.
        animation.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        animation.setStartOffset((long) offset);
        animation.setFillAfter(!show);
        return animation;
    }

    @Override
    public Animator buildAnimator(boolean show) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setProperty(View.ALPHA);
        animator.setFloatValues(fromValue, toValue);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        // The offset is a float in milliseconds and is cut to a whole long, so 150.7 becomes 150.
        animator.setStartDelay((long) offset);
        return animator;
    }
}
