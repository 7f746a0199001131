/*
 * Shows a spinning loading image. The constructor reads the tint and layout size from XML and sets
 * the loading drawable. Outside the myautotest channel, it then starts an endless one-second
 * linear rotation through ViewAnimator. The width and height that initTypedArray resolves once are
 * what onMeasure always reports, so the parent's measure spec never changes the size.
 */
package com.fentedex.baselib.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.R;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.ViewAnimator;

public class AiBoxCircleBallLoadWidget extends AppCompatImageView {
    /**
     * Zero means no tint; any nonzero color read from android:tint is applied as the image tint
     * list.
     */
    public int tintColor = 0;

    public int width;
    public int height;

    public AiBoxCircleBallLoadWidget(Context context) {
        this(context, null);
    }

    public AiBoxCircleBallLoadWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AiBoxCircleBallLoadWidget);
        tintColor = ta.getColor(R.styleable.AiBoxCircleBallLoadWidget_android_tint, tintColor);
        width = (int) getResources().getDimension(R.dimen.dp_30);
        // getLayoutDimension returns the pixel size for fixed values, but -1 for match_parent and
        // -2 for wrap_content. Only values of zero or more replace the 30dp default, so
        // wrap_content keeps 30dp.
        int layoutWidth = ta.getLayoutDimension(R.styleable.AiBoxCircleBallLoadWidget_android_layout_width, width);
        if (layoutWidth >= 0) {
            width = layoutWidth;
        }
        height = (int) getResources().getDimension(R.dimen.dp_30);
        int layoutHeight = ta.getLayoutDimension(R.styleable.AiBoxCircleBallLoadWidget_android_layout_height, height);
        if (layoutHeight >= 0) {
            height = layoutHeight;
        }
        // TypedArray is AutoCloseable from API 31 (S), where close() is used; older versions
        // recycle it instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ta.close();
        } else {
            ta.recycle();
        }
    }

    public AiBoxCircleBallLoadWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper());
        initTypedArray(context, attrs);
        setImageResource(R.mipmap.loading_sxw);
        if (tintColor != 0) {
            setImageTintList(ColorStateList.valueOf(tintColor));
        }
        // In the myautotest channel no animator is built, so the image stays still.
        if (!AppUtils.getChannel().equals("myautotest")) {
            ViewAnimator viewAnimator = new ViewAnimator();
            viewAnimator.init(context);
            viewAnimator.view = this;
            // -1 is ValueAnimator.INFINITE, so the 0 to 360 degree turn repeats until stopped.
            viewAnimator.repeatCount = -1;
            ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0.0F, 360.0F);
            rotation.setDuration(1000);
            rotation.setRepeatCount(viewAnimator.repeatCount);
            viewAnimator.animators.add(rotation);
            viewAnimator.interpolator = new LinearInterpolator();
            viewAnimator.startAnimatorSet(0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever super measured with the fixed width and height, so wrap_content or
        // match_parent from the parent has no effect.
        setMeasuredDimension(width, height);
    }
}
