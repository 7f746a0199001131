/*
 * Overrides addConfig only to return this subclass type, so calls can be chained on an
 * AnimationBuilder; storing the configs is left to ConfigBuilder.
 */
package anim;

import base.ConfigBuilder;

/**
 * Collects the configs of a popup's view-animation effect; the popup builds one
 * {@link android.view.animation.Animation} from each config and plays them together.
 */
public class AnimationBuilder extends ConfigBuilder {

    @Override
    public AnimationBuilder addConfig(AnimationConfig config) {
        super.addConfig(config);
        return this;
    }
}
