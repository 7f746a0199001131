/*
 * Reserves the status bar's height in a layout and, while being constructed, asks StatusBarUtils
 * for a transparent status bar styled by isItemDark. The context must be a FragmentActivity, or
 * the cast in the constructor throws ClassCastException. The styling therefore takes effect as
 * soon as the view is inflated.
 */
package com.fentedex.baselib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.StatusBarUtils;

import app.core.Preconditions;

public class AiKbStatusBarView extends View {
    public final Context context;
    /**
     * Stays true unless the isItemDark attribute says otherwise.
     */
    public boolean isItemDark = true;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is always 0 whatever the spec, and height comes from StatusBarUtils for this
        // context, so the view takes exactly the status bar's height.
        setMeasuredDimension(0, StatusBarUtils.getStatusBarHeight(context));
    }

    public AiKbStatusBarView(Context context) {
        this(context, null);
    }

    public AiKbStatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbStatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = Preconditions.checkNotNull(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiKbStatusBarView);
        int defaultColor = context.getColor(R.color.black);
        ta.getColor(R.styleable.AiKbStatusBarView_android_statusBarColor, defaultColor);
        isItemDark = ta.getBoolean(R.styleable.AiKbStatusBarView_isItemDark, isItemDark);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ta.close();
        } else {
            ta.recycle();
        }
        FragmentActivity activity = (FragmentActivity) this.context;
        StatusBarUtils.setStatusBarStyle(activity, Color.TRANSPARENT, isItemDark);
    }
}
