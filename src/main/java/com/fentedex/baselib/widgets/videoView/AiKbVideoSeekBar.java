/*
 * Draws a horizontal video progress bar: the current time text on the left, the total time text on
 * the right, a rounded track between them, a fill up to a round thumb, and touch handling for
 * seeking. setCurrentTime and setTotalTime format the texts and request layout. onMeasure then
 * measures the texts and derives the track length and progressPercent, the seconds of media per
 * pixel. onDraw places the track and thumb from those widths and dragPosition, while touches turn
 * pixel positions back into milliseconds through progressPercent and report them to a
 * SeekBarDragListener. Touch seeking is off unless setInteractive(true) is called.
 */
package com.fentedex.baselib.widgets.videoView;

import android.util.Log;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;


import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppUtils;

import common.NullChecks;

import json.JsonConverter;

public class AiKbVideoSeekBar extends View {
    private Context context;
    private int iconSize;
    private int textSize;
    private int textColor;
    private int seekBarHeight;
    private int backgroundColor;
    private int progressColor;
    private int iconColor;
    private int paddingTop;
    private int paddingBottom;
    private int startPadding;
    private int endPadding;
    private int gapPadding;
    /**
     * Per-character widths filled by getTextWidths in onMeasure; each array is reallocated to its
     * text's length whenever that text changes, since getTextWidths needs one slot per character.
     */
    private float[] currentTimeWidths;
    private float[] totalTimeWidths;
    private String totalTimeText;
    private String currentTimeText;

    private int currentTextWidth;
    private int totalTextWidth;

    /**
     * Horizontal extent of the thumb from the last onDraw, used by ACTION_DOWN to decide whether a
     * press hits the thumb.
     */
    private float thumbStartX;
    private float thumbEndX;

    /**
     * False by default, so onTouchEvent hands every event to View until setInteractive(true).
     */
    private boolean interactive;
    /**
     * When false both time texts are empty strings, so their widths measure 0 and the track takes
     * their space.
     */
    private boolean timeEnabled = true;

    private TextPaint currentTimePaint;
    private TextPaint totalTimePaint;
    private Paint barPaint;
    private Paint progressPaint;
    private Paint iconPaint;

    private RectF barRect;
    private RectF progressRect;
    /**
     * Seconds of media per pixel of thumb travel, recomputed on each measure; drag and tap offsets
     * in pixels are multiplied by it to get seconds.
     */
    private float progressPercent;
    private long totalTimeMillis;
    private long currentTimeMillis;
    private int viewWidth;

    private boolean touchingThumb;
    private boolean touchingTrack;
    private float touchDownX;
    private float touchUpX;
    /**
     * Thumb offset in pixels from the track's left edge, set by drags, taps and
     * setCurrentTimeAndProgress; onDraw clamps the drawn thumb to the track, so out-of-range
     * values still draw at an end.
     */
    private float dragPosition;
    private SeekBarDragListener dragListener;

    public AiKbVideoSeekBar(Context context) {
        this(context, null);
    }

    public AiKbVideoSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbVideoSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) NullChecks.checkNotNull(context);

        // Each default below is computed first and replaced by the matching styled attribute only
        // when the layout sets one; the array is recycled after the last read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AiKbVideoSeekBar);

        // Default text size of 12dp, converted to pixels for this screen's density.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getDisplayMetrics());
        textSize = array.getDimensionPixelSize(R.styleable.AiKbVideoSeekBar_android_textSize, textSize);
        textColor = context.getColor(R.color.white);
        textColor = array.getColor(R.styleable.AiKbVideoSeekBar_android_textColor, textColor);

        paddingTop = dimenToPixels(R.dimen.dp_10);
        paddingTop = array.getDimensionPixelSize(R.styleable.AiKbVideoSeekBar_android_paddingTop, paddingTop);
        paddingBottom = dimenToPixels(R.dimen.dp_10);
        paddingBottom = array.getDimensionPixelSize(R.styleable.AiKbVideoSeekBar_android_paddingBottom, paddingBottom);

        seekBarHeight = dimenToPixels(R.dimen.dp_2);
        seekBarHeight = array.getDimensionPixelSize(R.styleable.AiKbVideoSeekBar_seekBarHeight, seekBarHeight);

        iconSize = dimenToPixels(R.dimen.dp_6);
        iconSize = array.getDimensionPixelSize(R.styleable.AiKbVideoSeekBar_seekBarIconSize, iconSize);

        backgroundColor = context.getColor(R.color.color_6C6C6C);
        backgroundColor = array.getColor(R.styleable.AiKbVideoSeekBar_seekBarBackgroundColor, backgroundColor);
        progressColor = context.getColor(R.color.white);
        progressColor = array.getColor(R.styleable.AiKbVideoSeekBar_seekBarProgressColor, progressColor);
        iconColor = context.getColor(R.color.white);
        iconColor = array.getColor(R.styleable.AiKbVideoSeekBar_seekBarIconColor, iconColor);

        timeEnabled = array.getBoolean(R.styleable.AiKbVideoSeekBar_seekBarTimeEnabled, timeEnabled);

        array.recycle();

        currentTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        totalTimePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        currentTimePaint.setColor(textColor);
        currentTimePaint.setTextSize(textSize);

        totalTimePaint.setColor(textColor);
        totalTimePaint.setTextSize(textSize);

        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(seekBarHeight);
        barPaint.setColor(backgroundColor);

        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(seekBarHeight);
        progressPaint.setColor(progressColor);

        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setColor(iconColor);

        barRect = new RectF();
        progressRect = new RectF();
        // The side and gap paddings all share one fixed dimension and are not read from
        // attributes.
        startPadding = dimenToPixels(R.dimen.dp_8);
        endPadding = startPadding;
        gapPadding = startPadding;

        // Starting both times at 0 gives the texts and their width arrays non-null values before
        // the first onMeasure reads them.
        setCurrentTime(0);
        setTotalTime(0);
    }

    // 获取显示配置
    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public final int dimenToPixels(int resId) {
        return (int) getResources().getDimension(resId);
    }

    /**
     * Height of the tallest row item, with textSize taken as the text's height; it sets the text
     * baseline, the thumb's centre and, with the vertical paddings, the measured height.
     */
    private int getItemMaxHeight() {
        int dotHeight = iconSize;
        int textHeight = this.textSize;

        return Math.max(dotHeight, textHeight);
    }

    public final void setCurrentTime(long time) {
        currentTimeMillis = time;
        currentTimeText = "";
        if (timeEnabled) {
            currentTimeText = AppUtils.formatDuration(time);
        }

        // requestLayout is needed because a new text can change its width, and with it the track
        // length and progressPercent that onMeasure derives.
        currentTimeWidths = new float[currentTimeText.length()];
        requestLayout();
        postInvalidate();
    }

    public final void setCurrentTimeAndProgress(long time) {
        currentTimeMillis = time;
        currentTimeText = "";
        if (timeEnabled) {
            currentTimeText = AppUtils.formatDuration(time);
        }

        currentTimeWidths = new float[currentTimeText.length()];
        // Turns milliseconds back into a pixel offset as ms / (s per px) / 1000: with 0.175 s/px,
        // 60000 ms gives 60000 / 0.175 / 1000 ≈ 343 px.
        dragPosition = currentTimeMillis / progressPercent / 1000;
        requestLayout();
        postInvalidate();
    }

    public void setTotalTime(long time) {
        totalTimeMillis = time;
        totalTimeText = "";
        if (timeEnabled) {
            totalTimeText = AppUtils.formatDuration(time);
        }

        totalTimeWidths = new float[totalTimeText.length()];
        requestLayout();
        postInvalidate();
    }

    // 位置百分比
    public float getProgressPercent() {
        // Returns seconds per pixel from the last measure pass, not a share of the progress.
        return progressPercent;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float dotCy = getMeasuredHeight() / 2f;

        // Draw the current time
        float x = startPadding;
        // The baseline sits a third of the text size above the bottom of the tallest-item row, and
        // that row is pushed down by paddingTop.
        float y = (getItemMaxHeight() - textSize / 3f) + paddingTop;
        canvas.drawText(currentTimeText, x, y, currentTimePaint);

        // Draw total time
        x = viewWidth - (endPadding + totalTextWidth);
        y = (getItemMaxHeight() - textSize / 3f) + paddingTop;
        canvas.drawText(totalTimeText, x, y, totalTimePaint);

        // Draw bar
        float lr = startPadding + currentTextWidth + gapPadding;
        float rr = x - gapPadding;
        float ty = (dotCy) - (seekBarHeight / 2f);
        float by = ty + seekBarHeight;
        barRect.top = ty;
        barRect.bottom = by;
        barRect.left = lr;
        barRect.right = rr;

        int radius = dimenToPixels(R.dimen.dp_32);
        // The corner radii are the dp_32 dimension across and half the view height down, which
        // rounds the ends of the thin track.
        canvas.drawRoundRect(barRect, radius, dotCy, barPaint);

        float dotRadius = iconSize / 2f;
        // The thumb centre starts half a radius right of the track's left edge and moves by
        // dragPosition; it is then held within half a radius of either end.
        float dotCx = lr + dotRadius / 2f + dragPosition;
        // 限制滑块在进度条范围内
        if (dotCx >= rr - dotRadius / 2f) {
            dotCx = rr - dotRadius / 2f;
        } else if (dotCx <= lr + dotRadius / 2f) {
            dotCx = lr + dotRadius / 2f;
        }

        // These bounds, a full radius on each side of the centre, feed the thumb hit test in
        // onTouchEvent.
        thumbStartX = dotCx - dotRadius;
        thumbEndX = dotCx + dotRadius;

        progressRect.top = barRect.top;
        progressRect.bottom = barRect.bottom;
        progressRect.left = barRect.left;
        progressRect.right = dotCx;
        canvas.drawRoundRect(progressRect, radius, dotCy, progressPaint);

        // Draw the thumb

        int shadowRadius = dimenToPixels(R.dimen.dp_2);
        iconPaint.setShadowLayer(shadowRadius, 0.5F, 0.5F, context.getColor(R.color.color_gray_999999));

        // The thumb is centred on the tallest-item row, which matches the track's centre dotCy
        // only when paddingTop equals paddingBottom.
        canvas.drawCircle(dotCx, (getItemMaxHeight() / 2f) + paddingTop, dotRadius, iconPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        currentTimePaint.getTextWidths(currentTimeText, currentTimeWidths);
        totalTimePaint.getTextWidths(totalTimeText, totalTimeWidths);

        // 计算左右文本所占的宽度
        currentTextWidth = 0;
        totalTextWidth = 0;
        for (float currentTimeWidth : currentTimeWidths) {
            currentTextWidth = (int) (currentTextWidth + currentTimeWidth);
        }
        for (float totalTimeWidth : totalTimeWidths) {
            totalTextWidth = (int) (totalTextWidth + totalTimeWidth);
        }

        JsonConverter converter = new JsonConverter();
        converter.toJson(currentTimeWidths);
        converter.toJson(totalTimeWidths);
        getItemMaxHeight();
        currentTimePaint.getTextSize();
        totalTimePaint.getTextSize();

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int textSum = currentTextWidth + totalTextWidth;
        int textPadding = startPadding + endPadding;
        // The track length subtracts both texts, the side paddings and both gap paddings, matching
        // the bar drawn in onDraw.
        int viewSeekX = viewWidth - (textSum + textPadding + (gapPadding * 2));
        // Total seconds are divided by the track length minus one thumb size. For example, with a
        // total of 120000 ms, a width of 1000 px, texts of 100 px each and paddings of 24 px each,
        // the track is 1000 − (200 + 48 + 48) = 704 px; minus an 18 px thumb that leaves 686 px,
        // so 120 / 686 ≈ 0.175 s per px.
        progressPercent = (totalTimeMillis / 1000f) / (viewSeekX - iconSize);

        // Width is taken straight from the spec size whatever its mode; height is the tallest item
        // plus both vertical paddings.
        setMeasuredDimension(viewWidth, getItemMaxHeight() + paddingTop + paddingBottom);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!interactive) return super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getX();
            final float y = event.getY();

            // A press counts as on the thumb when it lies within 10 px of the thumb bounds from
            // the last draw and inside the view's height; any other x marks the track for a tap
            // seek on release, and a press in the thumb's x range but outside the height sets
            // neither flag.
            if (touchDownX >= (thumbStartX - 10f) && touchDownX <= (thumbEndX + 10f)) {
                touchingThumb = y >= 0 && y <= getMeasuredHeight();
                touchingTrack = false;
            } else {
                touchingTrack = true;
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            if (touchingThumb) {
                // Drag position
                dragPosition = event.getX() - barRect.left - iconSize / 2f;
                // Pixels times seconds per pixel, rounded to whole seconds and then turned into
                // milliseconds: 343 px × 0.175 ≈ 60 s → 60000 ms. The result is stored in
                // currentTimeMillis before the range check, and only a time within 0..total
                // updates the text and calls onDragProgress.
                long currentTime = (long) Math.round(dragPosition * progressPercent);
                currentTimeMillis = currentTime * 1000;

                if (currentTimeMillis >= 0 && currentTimeMillis <= totalTimeMillis) {
                    setCurrentTime(currentTimeMillis);
                    if (dragListener != null) dragListener.onDragProgress();
                }

                Log.d("AiKbVideoSeekBar", "tracer 拖动进度 progress = " + dragPosition);

            }
        } else if (action == MotionEvent.ACTION_UP) {
            touchUpX = event.getX();
            final float y = event.getY();
            if (touchingTrack) {
                // A tap is measured from the track's left edge without the half-thumb offset a
                // drag uses, and it moves the thumb only when its time lies in 0..total.
                float tapPosition = touchUpX - barRect.left;
                long currentTime = (long) Math.round(tapPosition * progressPercent);
                long tapTimeMillis = currentTime * 1000;

                if (tapTimeMillis >= 0 && tapTimeMillis <= totalTimeMillis) {
                    dragPosition = tapPosition;
                    setCurrentTime(tapTimeMillis);
                }

            }
            // onDragEnd fires on every ACTION_UP, not only after a drag, and passes the time held
            // in currentTimeMillis.
            if (dragListener != null) dragListener.onDragEnd(currentTimeMillis);

            touchingThumb = false;
        }
        return true;
    }

    /**
     * Whether the user may drag the thumb or tap the track to seek; off by default.
     */
    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /**
     * Holds one listener: a later call replaces it, and null stops all callbacks.
     */
    public void setOnSeekBarDragClickListener(SeekBarDragListener listener) {
        dragListener = listener;
    }

    /**
     * onDragProgress fires after each in-range drag step, once the new time has been applied;
     * onDragEnd receives a time in milliseconds on release.
     */
    public interface SeekBarDragListener {
        void onDragProgress();

        void onDragEnd(long time);
    }
}
