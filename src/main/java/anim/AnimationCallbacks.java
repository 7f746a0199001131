/*
 * Listener for view animations whose three callbacks do nothing, so an anonymous subclass can
 * override just one of them.
 */
package anim;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a subclass overrides only the events it needs
 * (usually onAnimationEnd).
 */
public abstract class AnimationCallbacks implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
