/*
 * Two fade presets on AnimatorPreset: SHOW takes alpha from 0 to 1 and DISMISS from 1 to 0, both
 * reporting the fade key 1.
 */
package anim;

/**
 * Fade of the subscribe popup's content: {@link #SHOW} fades it in, {@link #DISMISS} out.
 */
public class AnimatorEffect extends AnimatorPreset {

    public static final AnimatorEffect SHOW = new AnimatorEffect(0.0F, 1.0F);
    public static final AnimatorEffect DISMISS = new AnimatorEffect(1.0F, 0.0F);

    public AnimatorEffect(float from, float to) {
        super(from, to);
    }
}
