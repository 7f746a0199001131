/*
 * Abstract base for popup effect builders. Subclasses inherit the lazily created map and chain
 * addConfig calls.
 */
package base;

import android.util.SparseArray;

import anim.AnimationConfig;

/**
 * Collects the animation configs of one popup effect, at most one per kind (see
 * {@link AnimationConfig#key()}); a later config of the same kind replaces the earlier one.
 */
public abstract class ConfigBuilder {

    /** The collected configs, keyed by {@link AnimationConfig#key()}, in the order of their keys. */
    public SparseArray<AnimationConfig> configs;

    /** Adds a config, replacing any earlier one of the same kind, and returns this builder. */
    public ConfigBuilder addConfig(AnimationConfig config) {
        // configs stays null until the first config is added, so readers must check for null. A
        // null config throws at config.key().
        if (configs == null) {
            configs = new SparseArray<>();
        }
        configs.put(config.key(), config);
        return this;
    }
}
