/*
 * Builds one AnimatorSet from every config held by ConfigBuilder, with one animator per config,
 * all started together. buildInAnimator and buildOutAnimator differ only in the show flag passed
 * to each config. After each build, a config may be reset or released as its flags ask.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

import base.ConfigBuilder;

/**
 * Collects the configs of a popup's property-animator effect and builds them into one
 * {@link AnimatorSet} that plays them together; the popup sets the target view.
 */
public class AnimatorBuilder extends ConfigBuilder {

    @Override
    public AnimatorBuilder addConfig(AnimationConfig config) {
        super.addConfig(config);
        return this;
    }

    /** Builds the animator that shows the popup. */
    public Animator buildInAnimator() {
        return build(true);
    }

    /** Builds the animator that dismisses the popup. */
    public Animator buildOutAnimator() {
        return build(false);
    }

    private Animator build(boolean show) {
        AnimatorSet set = new AnimatorSet();
        // With no configs the set is empty, so starting it animates nothing.
        if (configs == null) {
            return set;
        }
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < configs.size(); i++) {
            AnimationConfig config = configs.valueAt(i);
            // prepare comes first so that values reset by an earlier build are restored before
            // this build reads them.
            config.prepare();
            animators.add(config.buildAnimator(show));
            if (config.resetAfterBuild) {
                // isReset makes the next prepare() put the preset values back, so a fade from 0 to
                // 1 returns instead of animating from 0 to 0.
                config.interpolator = AnimationConfig.DEFAULT_INTERPOLATOR;
                config.duration = AnimationConfig.DEFAULT_DURATION;
                config.toValue = 0.0F;
                config.fromValue = 0.0F;
                config.offset = 0.0F;
                config.isReset = true;
            }
            if (config.releaseAfterBuild) {
                config.release();
            }
        }
        // playTogether starts all animators at once; each animator's own start delay still
        // applies.
        set.playTogether(animators);
        return set;
    }
}
