/*
 * Base for one animated property of a popup effect. A builder calls prepare() before building,
 * which gives back the config's own values and an interpolator if an earlier build reset or
 * released them. After building, a builder may reset the values to defaults or release the
 * interpolator, as the two flags ask. Subclasses supply the key, the preset values and the two
 * build methods.
 */
package anim;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

/**
 * One step of a popup's show or dismiss effect: the value it animates from and to, a start
 * offset, the duration and the interpolator. A builder ({@link AnimationBuilder},
 * {@link AnimatorBuilder}) turns it into a view {@link Animation} or an {@link Animator}.
 */
public abstract class AnimationConfig {

    /**
     * One shared interpolator instance serves every config that has none of its own.
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final long DEFAULT_DURATION = 300L;

    public Interpolator interpolator = DEFAULT_INTERPOLATOR;
    public long duration = DEFAULT_DURATION;
    public float fromValue;
    public float toValue;
    /** Delay before the effect starts, in milliseconds. */
    public float offset;

    /** Set once the values were put back to their defaults after a build. */
    public boolean isReset;
    /** Whether a builder puts the values back to their defaults after building from this config. */
    public boolean resetAfterBuild;
    /** Whether a builder releases this config after building from it. */
    public boolean releaseAfterBuild;

    /** The kind of this config; a builder keeps one config per kind. */
    public abstract int key();

    /** Puts this config's own values in place; called by {@link #prepare()} after a reset. */
    protected abstract void applyValues();

    /** Makes the config ready to build from: restores its own values if a previous build reset them. */
    public void prepare() {
        // A null interpolator marks a released config, so the values are restored even when
        // isReset is false; after release() alone, prepare() rewrites the preset values as well.
        if (isReset || interpolator == null) {
            applyValues();
            if (interpolator == null) {
                // This runs only when applyValues left no interpolator, so a subclass may set its
                // own there.
                interpolator = DEFAULT_INTERPOLATOR;
            }
            isReset = false;
        }
    }

    /**
     * Builds the view animation for this step; {@code show} tells whether it is for showing
     * (true) or dismissing (false) the popup.
     */
    public abstract Animation buildAnimation(boolean show);

    /** Builds the property animator for this step; the popup sets its target view. */
    public abstract Animator buildAnimator(boolean show);

    /** Drops the interpolator held by this config; {@link #prepare()} gives it one again. */
    public void release() {
        interpolator = null;
    }
}
