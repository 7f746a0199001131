/*
 * Fade presets that reuse all of AnimationPreset's behaviour, with IN from alpha 0 to 1 and OUT
 * from 1 to 0; AnimConfig and AnimatorEffect add their own pairs on top.
 */
package anim;

/**
 * Fade presets for popups that animate with property animators ({@link AnimatorBuilder}):
 * {@link #IN} fades in on show, {@link #OUT} fades out on dismiss.
 */
public class AnimatorPreset extends AnimationPreset {

    public static final AnimatorPreset IN = new AnimatorPreset(0.0F, 1.0F);
    public static final AnimatorPreset OUT = new AnimatorPreset(1.0F, 0.0F);

    public AnimatorPreset(float from, float to) {
        super(from, to);
    }
}
