/*
 * Turns touch events into either a drag or a tap. onInterceptTouchEvent records the starting point
 * on every down and takes the gesture from child views once the movement passes the touch slop.
 * onTouchEvent then moves the view inside the drag area, and on release animates it to the nearer
 * side edge and tells the callback. A gesture that never passed the slop and ends with an up
 * counts as a tap and runs performClick. The content appears only after installContent has been
 * called.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;

import app.payment.PayPageEnterType;

/**
 * The home page's floating discount badge. The user can drag it around its parent (or the whole
 * screen when isFullScreen is set); released, it settles against the nearer side edge. A tap opens
 * the pay page with the KB_TEST_B_DRAG entry type, as AiKbRotationView does for its own type.
 */
public class AiKbDraggableView extends FrameLayout {
    public final Context context;
    /**
     * When true the drag area is the screen; otherwise it is the parent view.
     */
    public final boolean isFullScreen;
    /**
     * Optional: every call site checks it for null.
     */
    public DragViewTouchCallback dragViewTouchCallback;
    public View contentView;

    /**
     * The distance in pixels, on either axis, that turns a touch into a drag.
     */
    private final int touchSlop;
    /**
     * Raw screen coordinates of the down event, so moving this view does not shift the reference
     * point of the deltas.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's x and y at the down event; the new position is always this plus the finger's
     * total movement.
     */
    private float startX;
    private float startY;
    /**
     * True from the move that passes the slop until the following up or cancel.
     */
    private boolean dragging;

    public AiKbDraggableView(Context context) {
        this(context, null);
    }

    public AiKbDraggableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbDraggableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AiKbDraggableView);
        isFullScreen = a.getBoolean(R.styleable.AiKbDraggableView_isFullScreen, false);
        // The TypedArray must be recycled once it has been read.
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Inflates the badge content into this view once.
     */
    public void installContent() {
        if (contentView != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_draggable_view, this, false);
        addView(contentView);
    }

    public void setOnDragViewTouchCallback(DragViewTouchCallback callback) {
        this.dragViewTouchCallback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startDrag(ev);
            // Returning false lets a child still receive the down, so taps on the content reach
            // it.
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once this returns true, the children get a cancel and the rest of the gesture goes
            // to onTouchEvent. The down was never delivered there, but startDrag already ran
            // above, so the deltas stay correct.
            return Math.abs(ev.getRawX() - downRawX) > touchSlop || Math.abs(ev.getRawY() - downRawY) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning true keeps the remaining events of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    dragging = true;
                    if (dragViewTouchCallback != null) {
                        dragViewTouchCallback.onDragStart(this);
                    }
                }
                if (dragging) {
                    // Clamped to the drag area: with a 1080 px area and a 200 px view, x stays
                    // within 0..880, so startX 800 plus dx 200 lands at 880.
                    setX(clamp(startX + dx, 0, areaWidth() - getWidth()));
                    setY(clamp(startY + dy, 0, areaHeight() - getHeight()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Settles against the nearer side edge.
                    float targetX = getX() + getWidth() / 2f < areaWidth() / 2f ? 0 : areaWidth() - getWidth();
                    // Only x is animated; the view keeps the y it was released at.
                    animate().x(targetX).setDuration(200).start();
                    if (dragViewTouchCallback != null) {
                        dragViewTouchCallback.onDragEnd(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Reached only for an up without a drag; a cancel without a drag does nothing.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // The super call runs any OnClickListener and sends the accessibility click event before
        // the pay page opens.
        super.performClick();
        // VIP users get no action on tap.
        if (AppConfig.isVip()) {
            return true;
        }
        if (AppConfig.useTestBPayPage()) {
            VipPayTestBActivity.start(PayPageEnterType.KB_TEST_B_DRAG);
        } else {
            VipTwoPayActivity.launch(PayPageEnterType.KB_TEST_B_DRAG);
        }
        return true;
    }

    private void startDrag(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        startX = getX();
        startY = getY();
    }

    private float areaWidth() {
        // Falls back to the display size when isFullScreen is set or when the parent is not a
        // ViewGroup.
        if (!isFullScreen && getParent() instanceof ViewGroup) {
            return ((ViewGroup) getParent()).getWidth();
        }
        return getResources().getDisplayMetrics().widthPixels;
    }

    private float areaHeight() {
        if (!isFullScreen && getParent() instanceof ViewGroup) {
            return ((ViewGroup) getParent()).getHeight();
        }
        return getResources().getDisplayMetrics().heightPixels;
    }

    private static float clamp(float value, float min, float max) {
        // When the area is smaller than the view, max falls below min and the view is pinned at 0.
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Told when a drag starts and ends; both do nothing unless overridden.
     */
    public interface DragViewTouchCallback {
        default void onDragStart(View view) {
        }

        default void onDragEnd(View view) {
        }
    }
}
