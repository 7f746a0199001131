/*
 * Fade config with the fixed values 0 and 1, which swaps their order by direction instead of
 * holding separate show and dismiss presets. Both build methods use the shared duration and
 * interpolator. Because applyValues always writes 0 and 1, a reset by a builder is fully undone by
 * prepare.
 */
package animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationConfig;

/**
 * Fade of a popup's content: it fades in when the popup shows and out when it is dismissed, so the
 * one {@link #DEFAULT} config serves both.
 */
public class AlphaConfig extends AnimationConfig {

    /** Kind key of this config in a builder. */
    public static final int KEY_ALPHA = 1;

    public static final AlphaConfig DEFAULT = new AlphaConfig();

    public AlphaConfig() {
        applyValues();
    }

    @Override
    public int key() {
        return KEY_ALPHA;
    }

    @Override
    protected void applyValues() {
        fromValue = 0.0F;
        toValue = 1.0F;
        offset = 0.0F;
    }

    @Override
    public Animation buildAnimation(boolean show) {
        // When dismissing, the pair is reversed, so the values 0 and 1 give a fade from 1 down to
        // 0.
        AlphaAnimation animation = show ? new AlphaAnimation(fromValue, toValue)
                : new AlphaAnimation(toValue, fromValue);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        // A dismiss fade keeps its end alpha, so the content stays hidden once the fade ends.
        animation.setFillAfter(!show);
        return animation;
    }

    @Override
    public Animator buildAnimator(boolean show) {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setProperty(View.ALPHA);
        // The same swap as in buildAnimation: the animator fades from 0 to 1 on show and from 1 to
        // 0 on dismiss.
        if (show) {
            animator.setFloatValues(fromValue, toValue);
        } else {
            animator.setFloatValues(toValue, fromValue);
        }
        animator.setDuration(duration);
        animator.setInterpolator(interpolator != null ? interpolator : DEFAULT_INTERPOLATOR);
        return animator;
    }
}
