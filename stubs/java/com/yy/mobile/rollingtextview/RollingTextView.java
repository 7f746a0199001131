/*
 * Stands in for RollingText's com.yy.mobile.rollingtextview.RollingTextView (com.github.YvesCheung:RollingText),
 * which no registry serves. A TextView that shows the text it is given; a change of text rolls each
 * column (texts aligned to the right) through its char order as the strategy says, over
 * animationDuration with the interpolator, and tells the animator listeners.
 */
package com.yy.mobile.rollingtextview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.mobile.rollingtextview.strategy.CharOrderStrategy;
import com.yy.mobile.rollingtextview.strategy.Strategy;

import java.util.ArrayList;
import java.util.List;

/** A text view whose text rolls from the old value to the new one. */
public class RollingTextView extends AppCompatTextView {

    private final List<List<Character>> charOrders = new ArrayList<>();
    private final List<Animator.AnimatorListener> listeners = new ArrayList<>();
    private ValueAnimator animator;
    private CharOrderStrategy charStrategy;
    private long animationDuration = 750L;
    private Interpolator animationInterpolator = new LinearInterpolator();
    private boolean settingFrame;
    private boolean restarting;
    private CharSequence targetText = "";
    private List<List<Character>> columns;
    private String paddedSource;
    private String paddedTarget;

    public RollingTextView(Context context) {
        this(context, null);
    }

    public RollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        charStrategy = Strategy.NormalAnimation();
        CharSequence initial = super.getText();
        targetText = initial == null ? "" : initial;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(a -> showFrame(a.getAnimatedFraction()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator a) {
                for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationStart(a);
                }
            }

            @Override
            public void onAnimationCancel(Animator a) {
                if (!restarting) {
                    for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                        l.onAnimationCancel(a);
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (restarting) {
                    return;
                }
                showTarget();
                for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(a);
                }
            }

            @Override
            public void onAnimationRepeat(Animator a) {
                for (Animator.AnimatorListener l : new ArrayList<>(listeners)) {
                    l.onAnimationRepeat(a);
                }
            }
        });
    }

    /** Adds an order of characters that columns roll through (for example {@link CharOrder#Number}). */
    public void addCharOrder(CharSequence orderList) {
        List<Character> order = new ArrayList<>(orderList.length() + 1);
        order.add(CharOrderStrategy.EMPTY);
        for (int i = 0; i < orderList.length(); i++) {
            order.add(orderList.charAt(i));
        }
        charOrders.add(order);
    }

    public void addCharOrder(Iterable<Character> orderList) {
        StringBuilder sb = new StringBuilder();
        for (Character c : orderList) {
            sb.append(c.charValue());
        }
        addCharOrder(sb);
    }

    public void setCharStrategy(CharOrderStrategy charStrategy) {
        this.charStrategy = charStrategy == null ? Strategy.NormalAnimation() : charStrategy;
    }

    public CharOrderStrategy getCharStrategy() {
        return charStrategy;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationInterpolator(Interpolator animationInterpolator) {
        this.animationInterpolator = animationInterpolator == null ? new LinearInterpolator() : animationInterpolator;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    /** Listeners of the roll; onAnimationEnd comes when the new text stands. */
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeAnimatorListener(Animator.AnimatorListener listener) {
        listeners.remove(listener);
    }

    /** The text being rolled to (the last text set). */
    public CharSequence getTargetText() {
        return targetText;
    }

    /** The text shown right now, part way through a roll. */
    public CharSequence getCurrentText() {
        return super.getText();
    }

    /** The text set last; during a roll this is the text it rolls to. */
    @Override
    public CharSequence getText() {
        if (animator != null && animator.isRunning() && targetText != null) {
            return targetText;
        }
        return super.getText();
    }

    /** Sets the text, rolling to it from the current one when {@code animate} is true. */
    public void setText(CharSequence text, boolean animate) {
        CharSequence newText = text == null ? "" : text;
        if (animator == null) {
            super.setText(newText, BufferType.NORMAL);
            return;
        }
        String source = super.getText() == null ? "" : super.getText().toString();
        if (animator.isRunning()) {
            restarting = true;
            animator.cancel();
            restarting = false;
        }
        targetText = newText;
        if (!animate || TextUtils.equals(source, newText)) {
            columns = null;
            showTarget();
            return;
        }
        String target = newText.toString();
        int length = Math.max(source.length(), target.length());
        paddedSource = pad(source, length);
        paddedTarget = pad(target, length);
        columns = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            List<Character> path = charStrategy.findCharOrder(paddedSource, paddedTarget, i, charOrders);
            if (path == null || path.isEmpty()) {
                List<Character> single = new ArrayList<>(1);
                single.add(paddedTarget.charAt(i));
                path = single;
            }
            columns.add(path);
        }
        animator.setDuration(animationDuration);
        animator.setInterpolator(animationInterpolator);
        showFrame(0f);
        animator.start();
    }

    /**
     * Every text set goes through here (TextView's setText(CharSequence) is final): it rolls to
     * the new text when there was text before, as the library does.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (animator == null || settingFrame) {
            super.setText(text, type);
            return;
        }
        CharSequence current = super.getText();
        setText(text, !TextUtils.isEmpty(current));
    }

    private static String pad(String text, int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = text.length(); i < length; i++) {
            sb.append(CharOrderStrategy.EMPTY);
        }
        return sb.append(text).toString();
    }

    private void showFrame(float progress) {
        if (columns == null) {
            return;
        }
        StringBuilder frame = new StringBuilder(columns.size());
        for (List<Character> path : columns) {
            int index = Math.round(progress * (path.size() - 1));
            char c = path.get(Math.max(0, Math.min(path.size() - 1, index)));
            if (c != CharOrderStrategy.EMPTY) {
                frame.append(c);
            }
        }
        settingFrame = true;
        try {
            super.setText(frame, BufferType.NORMAL);
        } finally {
            settingFrame = false;
        }
    }

    private void showTarget() {
        columns = null;
        settingFrame = true;
        try {
            super.setText(targetText, BufferType.NORMAL);
        } finally {
            settingFrame = false;
        }
    }
}
