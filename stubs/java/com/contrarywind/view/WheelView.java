/*
 * Stands in for Android-PickerView's com.contrarywind.view.WheelView (com.contrarywind:wheelview), which
 * no registry serves. A small picker: it draws the adapter's items in rows with the current one in the
 * middle between two divider lines, scrolls with the finger (drag, fling, tap on a row), settles on
 * the nearest item and then reports its index to the OnItemSelectedListener.
 */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

/** A vertical wheel of items; {@link #getCurrentItem()} is the item in the middle. */
public class WheelView extends View {

    /**
     * Seven rows, each twice the text height, are fixed here, where the library's WheelView lets
     * callers change both through setItemsVisibleCount and setLineSpacingMultiplier.
     */
    private static final int ITEMS_VISIBLE = 7;
    private static final float LINE_SPACING = 2.0f;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final int minFlingVelocity;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    /** How far the wheel is scrolled past the current item, in pixels (positive: towards later items). */
    private float offset;
    private float lastY;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Text size and colours come only from these fixed values: the stub reads no XML
        // attributes and has no setTextSize, setTextColorCenter, setTextColorOut, setLabel or
        // setGravity, all of which the library's WheelView offers.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextSize(textSize);
        outPaint.setColor(0xFFA8A8A8);
        outPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, density));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopSettling();
        offset = 0;
        currentItem = clampIndex(currentItem);
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the item at index in the middle; the listener is not told. */
    public final void setCurrentItem(int currentItem) {
        stopSettling();
        offset = 0;
        this.currentItem = clampIndex(currentItem);
        invalidate();
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public final void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public final int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private int clampIndex(int index) {
        int count = getItemsCount();
        if (count <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        return Math.max(1f, (fm.descent - fm.ascent) * LINE_SPACING);
    }

    /** The text shown for an item. */
    protected String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            return String.format(Locale.getDefault(), "%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getItemsCount();
        float maxWidth = 0;
        for (int i = 0; i < count && i < 500; i++) {
            maxWidth = Math.max(maxWidth, centerPaint.measureText(getContentText(adapter.getItem(i))));
        }
        int wantedWidth = (int) Math.ceil(maxWidth) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        int half = ITEMS_VISIBLE / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + row * itemHeight - offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            String text = getContentText(adapter.getItem(index));
            if (distance < 0.5f) {
                canvas.drawText(text, centerX, y + baselineShift, centerPaint);
            } else {
                int alpha = (int) (255 * Math.max(0f, 1f - distance / (half + 0.5f)));
                outPaint.setAlpha(alpha);
                canvas.drawText(text, centerX, y + baselineShift, outPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy(lastY - y);
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float itemHeight = itemHeight();
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    float extra = 0;
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // About a quarter second of the fling's speed, in whole items.
                        extra = Math.round(-velocity * 0.25f / itemHeight) * itemHeight;
                    }
                    settleTo(Math.round((offset + extra) / itemHeight));
                } else {
                    // A tap on a row brings that row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    settleTo(Math.round((event.getY() - centerY + offset) / itemHeight));
                    performClick();
                }
                recycleTracker();
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                settleTo(Math.round(offset / itemHeight()));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Scrolls by dy pixels, moving the current item as whole rows pass the middle. */
    private void scrollBy(float dy) {
        float itemHeight = itemHeight();
        int count = getItemsCount();
        offset += dy;
        while (offset >= itemHeight / 2f) {
            if (!cyclic && currentItem >= count - 1) {
                offset = Math.min(offset, itemHeight / 2f);
                break;
            }
            offset -= itemHeight;
            currentItem = cyclic ? Math.floorMod(currentItem + 1, count) : currentItem + 1;
        }
        while (offset <= -itemHeight / 2f) {
            if (!cyclic && currentItem <= 0) {
                offset = Math.max(offset, -itemHeight / 2f);
                break;
            }
            offset += itemHeight;
            currentItem = cyclic ? Math.floorMod(currentItem - 1, count) : currentItem - 1;
        }
        invalidate();
    }

    /** Animates the wheel by the given number of rows from the current item, then reports it. */
    private void settleTo(int rows) {
        stopSettling();
        int count = getItemsCount();
        if (!cyclic) {
            rows = Math.max(-currentItem, Math.min(count - 1 - currentItem, rows));
        }
        final float distance = rows * itemHeight() - offset;
        if (Math.abs(distance) < 0.5f) {
            offset = 0;
            invalidate();
            notifySelected();
            return;
        }
        final float[] done = {0f};
        settleAnimator = ValueAnimator.ofFloat(0f, distance);
        settleAnimator.setDuration(Math.min(600L, 120L + (long) (Math.abs(distance) / itemHeight() * 60L)));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            scrollBy(value - done[0]);
            done[0] = value;
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                settleAnimator = null;
                offset = 0;
                invalidate();
                if (!cancelled) {
                    notifySelected();
                }
            }
        });
        settleAnimator.start();
    }

    private void notifySelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    private void stopSettling() {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }
}
