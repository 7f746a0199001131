/*
 * Listener for property animators whose four callbacks do nothing, so an anonymous subclass can
 * override just the event it needs, including cancel.
 */
package anim;

import android.animation.Animator;

/**
 * Animator listener with empty callbacks, so a subclass overrides only the ones it needs (usually
 * onAnimationEnd).
 */
public abstract class AnimatorEndListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
