/*
 * Collects property animators for a single view and plays them all at once in an AnimatorSet.
 * Calls must run in order. init creates the list, then view and repeatCount are set and the effect
 * methods add animators bound to that view. Listener and interpolator are set before a start
 * method builds and runs the set. The list is never emptied, so effects added later play together
 * with the earlier ones on the next start.
 */
package com.fentedex.baselib.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import anim.AnimatorEndListener;
import app.core.Preconditions;

/**
 * An Animation helper to animate certain type of effect to a given view.
 */
public final class ViewAnimator {
    /**
     * Must be set before any effect method, because each ObjectAnimator is bound to the view when
     * it is created.
     */
    public View view;
    public ArrayList<ObjectAnimator> animators;
    public boolean startVisible = true;
    /**
     * Read when an effect is added and again at start, so the value at start time applies to every
     * animator.
     */
    public int repeatCount;
    public AnimatorEndListener listener;
    public TimeInterpolator interpolator;

    public final void init(Context context) {
        Preconditions.checkNotNull(context);
        this.animators = new ArrayList();
    }

    public final void alpha(int duration, float... values) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this.view, "alpha", values);
        alphaAnimator.setDuration((long) duration);
        alphaAnimator.setRepeatCount(this.repeatCount);
        this.animators.add(alphaAnimator);
    }

    public final void rotationY(int duration, float... values) {
        ObjectAnimator rotationYAnimator = ObjectAnimator.ofFloat(this.view, "rotationY", values);
        rotationYAnimator.setDuration((long) duration);
        rotationYAnimator.setRepeatCount(this.repeatCount);
        this.animators.add(rotationYAnimator);
    }

    public final void scaleXY(int duration, float... values) {
        // Both axes get the same values, so the view scales evenly; for example, 1, 1.1f, 1.1f, 1
        // grows, holds and shrinks back.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.view, "scaleX", values);
        scaleX.setDuration((long) duration);
        scaleX.setRepeatCount(this.repeatCount);
        this.animators.add(scaleX);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.view, "scaleY", values);
        scaleY.setDuration((long) duration);
        scaleY.setRepeatCount(this.repeatCount);
        this.animators.add(scaleY);
    }

    public final void translationY(int duration, float... values) {
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this.view, "translationY", values);
        translationYAnimator.setDuration((long) duration);
        translationYAnimator.setRepeatCount(this.repeatCount);
        this.animators.add(translationYAnimator);
    }

    /**
     * Works like startAnimation but returns the running set, so the caller can keep it. A positive
     * duration overrides every child: alpha at 200 ms and scale at 500 ms both become 300 ms with
     * 300, while 0 keeps 200 and 500.
     */
    public final AnimatorSet startAnimatorSet(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (this.listener != null) {
            animatorSet.addListener(this.listener);
        }
        animatorSet.setInterpolator(this.interpolator);
        for (Iterator animatorsIterator = this.animators.iterator(); animatorsIterator.hasNext(); ) {
            ObjectAnimator animator = (ObjectAnimator) animatorsIterator.next();
            animator.setRepeatCount(this.repeatCount);
            animatorSet.playTogether(animator);
        }
        if (duration > 0) {
            animatorSet.setDuration((long) duration);
        }
        // A view left GONE or INVISIBLE is made visible just before the set starts.
        if (this.startVisible) {
            this.view.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
        return animatorSet;
    }

    public final void startAnimation(int duration) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (this.listener != null) {
            animatorSet.addListener(this.listener);
        }
        animatorSet.setInterpolator(this.interpolator);
        for (Iterator animatorsIterator = this.animators.iterator(); animatorsIterator.hasNext(); ) {
            ObjectAnimator animator = (ObjectAnimator) animatorsIterator.next();
            animator.setRepeatCount(this.repeatCount);
            animatorSet.playTogether(animator);
        }
        if (duration > 0) {
            animatorSet.setDuration((long) duration);
        }
        if (this.startVisible) {
            this.view.setVisibility(View.VISIBLE);
        }
        animatorSet.start();
    }

}
