/*
 * Draws a dim layer with transparent holes over one or more target views and positions one guide
 * view relative to them. The Builder collects settings in a Params object in which several alias
 * fields mean the same thing; GuideView resolves each alias group when it is used, for targets,
 * shape, padding, corner radius, position and listeners. show attaches the overlay, onLayout
 * places the guide view, dispatchDraw cuts the holes on every frame, and a tap or dismiss removes
 * it. The showing flag makes show and dismiss each act once until the other is called.
 */
package com.fentedex.baselib.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide overlay: dims the screen (or the given parent), leaves a hole around each highlighted
 * view and shows a custom guide view next to it. A tap goes to the click listener when one is set,
 * otherwise it dismisses the guide; dismissing removes the overlay and tells the dismiss listener.
 * Built with {@link Builder}, whose {@link Builder.Params} the callers fill in.
 */
public class GuideView extends FrameLayout {

    /** Highlight shapes. */
    public static final int SHAPE_RECT = 0;
    /**
     * Any value other than SHAPE_CIRCLE and SHAPE_ROUND_RECT draws a plain rectangle, so 0, the
     * unset default, is rectangular.
     */
    public static final int SHAPE_CIRCLE = 1;
    public static final int SHAPE_ROUND_RECT = 2;

    /** Places of the guide view relative to the highlighted view. */
    public static final int POSITION_ABOVE = 1;
    /**
     * placeGuideContent treats every position other than POSITION_ABOVE, including 0, as below.
     */
    public static final int POSITION_BELOW = 2;

    /**
     * ARGB black with alpha 0x99, 153 of 255 or about 60 percent opacity.
     */
    private static final int DIM_COLOR = 0x99000000;

    /** Told when the guide is dismissed. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Builder.Params params;
    private final ViewGroup parent;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path dimPath = new Path();
    /**
     * Reused across draws so dispatchDraw allocates nothing per frame; locate overwrites it for
     * each target.
     */
    private final RectF holeRect = new RectF();
    /**
     * Scratch arrays for getLocationInWindow, shared by every locate call.
     */
    private final int[] overlayLocation = new int[2];
    private final int[] viewLocation = new int[2];
    private View guideContent;
    /**
     * Set only by show after the overlay is added, and cleared first thing in dismiss.
     */
    private boolean showing;

    private GuideView(Context context, ViewGroup parent, Builder.Params params) {
        super(context);
        this.parent = parent;
        this.params = params;
        dimPaint.setColor(DIM_COLOR);
        setWillNotDraw(false);
        setClickable(true);
        // Takes the first non-null of customView, guideLayout and content.
        guideContent = params.customView != null ? params.customView
                : params.guideLayout != null ? params.guideLayout : params.content;
        if (guideContent != null) {
            // A view can have only one parent and addView throws IllegalStateException otherwise,
            // so the view is first taken from its old parent; building twice from one Builder
            // moves it into the newer overlay.
            if (guideContent.getParent() instanceof ViewGroup) {
                ((ViewGroup) guideContent.getParent()).removeView(guideContent);
            }
            // WRAP_CONTENT keeps the guide view's own size; its position is set later by
            // placeGuideContent through setX and setY.
            addView(guideContent, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Whether the overlay is on screen. */
    public boolean isShowing() {
        return showing;
    }

    /**
     * Adds the overlay to the parent given to the builder, or else to the window of the activity
     * the context belongs to. Showing again while shown does nothing.
     */
    public void show() {
        if (showing) {
            return;
        }
        ViewGroup host = parent;
        if (host == null) {
            Activity activity = findActivity(getContext());
            if (activity == null) {
                // With no parent and no Activity in the context chain, nothing is shown and
                // showing stays false.
                return;
            }
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        // layoutParams wins over customViewParams; with neither, the overlay fills its host.
        ViewGroup.LayoutParams overlayParams = params.layoutParams != null ? params.layoutParams
                : params.customViewParams;
        if (overlayParams == null) {
            overlayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        host.addView(this, overlayParams);
        showing = true;
    }

    /** Removes the overlay and tells the dismiss listener; does nothing when not shown. */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // Cleared before the removal and the listeners run, so a listener that calls dismiss again
        // returns at once.
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // When both listener fields are set, both are called, dismissListener first.
        if (params.dismissListener != null) {
            params.dismissListener.onDismiss();
        }
        if (params.listener != null) {
            params.listener.onDismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lifting acts; down and move events are just consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // onClickListener wins over clickListener; while a listener is set, the guide stays up
            // until something calls dismiss.
            View.OnClickListener clickListener = params.onClickListener != null
                    ? params.onClickListener : params.clickListener;
            if (clickListener != null) {
                clickListener.onClick(this);
            } else {
                dismiss();
            }
        }
        // The overlay takes every touch, so the screen below cannot be used while it shows.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Placement runs after the children are laid out, so guideContent.getHeight() is valid for
        // the above case; it is redone only on a new layout pass.
        placeGuideContent();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        dimPath.reset();
        // EVEN_ODD leaves unfilled any area covered by an even number of shapes: each hole lies
        // inside the full rectangle, is covered twice and stays clear, while an area where two
        // holes overlap is covered three times and is dimmed again.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        for (View target : targets()) {
            // A target with no size yet is skipped and gets no hole.
            if (!locate(target, holeRect)) {
                continue;
            }
            int padding = highlightPadding();
            // A negative inset grows the rectangle by the padding on every side.
            holeRect.inset(-padding, -padding);
            int shape = highlightShape();
            if (shape == SHAPE_CIRCLE) {
                // The circle spans the longer side: a 100×40 view with padding 8 grows to 116×56,
                // giving radius 58 around its centre.
                float radius = Math.max(holeRect.width(), holeRect.height()) / 2f;
                dimPath.addCircle(holeRect.centerX(), holeRect.centerY(), radius, Path.Direction.CW);
            } else if (shape == SHAPE_ROUND_RECT) {
                float radius = cornerRadius();
                dimPath.addRoundRect(holeRect, radius, radius, Path.Direction.CW);
            } else {
                dimPath.addRect(holeRect, Path.Direction.CW);
            }
        }
        // The dim is drawn first and the children after it, so the guide view appears on top of
        // the dim.
        canvas.drawPath(dimPath, dimPaint);
        super.dispatchDraw(canvas);
    }

    /**
     * Puts the guide view at the top left of the reference layout when one is given (callers lay
     * out its children relative to that layout), otherwise below (or above) the first highlighted
     * view, moved by the offsets.
     */
    private void placeGuideContent() {
        if (guideContent == null) {
            return;
        }
        RectF rect = new RectF();
        // container wins; anchorView acts as the reference only while targetView is also set,
        // since otherwise anchorView is itself the highlighted view.
        View reference = params.container != null ? params.container
                : params.targetView != null ? params.anchorView : null;
        float x;
        float y;
        // A reference that cannot be located falls back to placement by the first target.
        if (reference != null && locate(reference, rect)) {
            x = rect.left;
            y = rect.top;
        } else {
            View[] targets = targets();
            if (targets.length == 0 || !locate(targets[0], rect)) {
                return;
            }
            int position = params.position != 0 ? params.position : params.tipGravity;
            x = rect.left;
            if (position == POSITION_ABOVE) {
                // Worked: target top 300, content height 120, topOffset 10 and anchorTopMargin 0
                // give y = 170, so the content's bottom sits 10 px above the target.
                y = rect.top - guideContent.getHeight() - params.topOffset - params.anchorTopMargin;
            } else {
                // Target bottom 400 with topOffset 10 gives y = 410.
                y = rect.bottom + params.topOffset + params.anchorTopMargin;
            }
        }
        // offsetX and offsetY apply in both branches, after the base point is found.
        guideContent.setX(x + params.offsetX);
        guideContent.setY(y + params.offsetY);
    }

    /** Every view to highlight, whichever field the caller filled in. */
    private View[] targets() {
        // The first non-null source wins; the arrays are returned as given, not copied.
        if (params.targetViews != null) {
            return params.targetViews;
        }
        if (params.targets != null) {
            return params.targets;
        }
        if (params.targetView != null) {
            return new View[]{params.targetView};
        }
        if (params.anchorView != null) {
            return new View[]{params.anchorView};
        }
        return new View[0];
    }

    private int highlightShape() {
        // 0 counts as unset so a later field can still apply; with all three unset the result is
        // 0, a rectangle.
        if (params.highlightShape != 0) {
            return params.highlightShape;
        }
        if (params.shape != 0) {
            return params.shape;
        }
        return params.style;
    }

    private int highlightPadding() {
        // The three fields add up, e.g. highlightPadding 8 plus margin 4 gives 12 px on each side.
        return params.highlightPadding + params.margin + params.offset;
    }

    private int cornerRadius() {
        return params.cornerRadius + params.radius + params.padding;
    }

    /** The view's bounds relative to this overlay; false when it is not laid out. */
    private boolean locate(View view, RectF out) {
        // Only a view with both width and height 0 is rejected; a view with width but zero height
        // still gets a flat rectangle.
        if (view == null || view.getWidth() == 0 && view.getHeight() == 0) {
            return false;
        }
        // Subtracting the overlay's own window position gives coordinates valid whether the
        // overlay sits in the decor view or in a smaller parent: overlay at (0, 72) and view at
        // (40, 300) give left 40, top 228.
        getLocationInWindow(overlayLocation);
        view.getLocationInWindow(viewLocation);
        float left = viewLocation[0] - overlayLocation[0];
        float top = viewLocation[1] - overlayLocation[1];
        out.set(left, top, left + view.getWidth(), top + view.getHeight());
        return true;
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; a chain without one gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Collects the guide's settings in {@link #params} and builds the overlay. */
    public static final class Builder {

        private final Context context;
        private final ViewGroup parent;
        /**
         * Created once per Builder; config aliases this same object, so a value written through
         * either is seen by build.
         */
        public final Params params = new Params();
        /** The same settings as {@link #params}. */
        public final Params config = params;

        /**
         * @param parent the view group the overlay is added to, or null for the activity's window
         */
        public Builder(Context context, ViewGroup parent) {
            this.context = context;
            this.parent = parent;
        }

        public GuideView build() {
            // Each build makes a new overlay over the same Params; the overlay reads its fields
            // during layout, drawing and touch handling, so later edits still take effect.
            return new GuideView(context, parent, params);
        }

        /**
         * The guide's settings. Callers name the same setting in several ways, so several fields
         * stand for one setting: the first one set wins.
         */
        public static final class Params {
            /** The views to highlight (targetViews, targets, targetView, or anchorView alone). */
            public View[] targetViews;
            public View[] targets;
            public View targetView;
            /**
             * The highlighted view when targetView is not set; beside a targetView, the layout
             * whose top left the guide view is placed at.
             */
            public View anchorView;
            /** The layout whose top left the guide view is placed at. */
            public View container;
            /** The guide view shown next to the highlight (customView, guideLayout or content). */
            public View customView;
            public View guideLayout;
            public View content;
            /** The overlay's layout params in its parent (layoutParams or customViewParams). */
            public ViewGroup.LayoutParams layoutParams;
            public ViewGroup.LayoutParams customViewParams;
            /** The highlight shape, one of the SHAPE_ constants (highlightShape, shape or style). */
            public int highlightShape;
            public int shape;
            public int style;
            /** Where the guide view goes, one of the POSITION_ constants (position or tipGravity). */
            public int position;
            public int tipGravity;
            /** Space around the highlighted view, in px (all three add up). */
            public int highlightPadding;
            public int margin;
            public int offset;
            /** Corner radius of a rounded highlight, in px (all three add up). */
            public int cornerRadius;
            public int radius;
            public int padding;
            /** Moves of the guide view, in px. */
            public int offsetX;
            public int offsetY;
            public int topOffset;
            /**
             * topOffset and anchorTopMargin add together and move the guide view only when it is
             * placed by a target, not by a reference layout.
             */
            public int anchorTopMargin;
            /** Gets the taps on the overlay instead of dismissing it. */
            public View.OnClickListener onClickListener;
            public View.OnClickListener clickListener;
            /** Told when the guide is dismissed. */
            public OnDismissListener dismissListener;
            public OnDismissListener listener;
        }
    }
}
