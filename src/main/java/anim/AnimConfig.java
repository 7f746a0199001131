/*
 * Two fade presets built on AnimatorPreset: SHOW takes alpha from 0 to 1 and DISMISS from 1 to 0,
 * using the base class's duration and interpolator.
 */
package anim;

/**
 * Fade of the screenshot info popup's content: {@link #SHOW} fades it in, {@link #DISMISS} out.
 */
public class AnimConfig extends AnimatorPreset {

    public static final AnimConfig SHOW = new AnimConfig(0.0F, 1.0F);
    public static final AnimConfig DISMISS = new AnimConfig(1.0F, 0.0F);

    public AnimConfig(float from, float to) {
        super(from, to);
    }
}
