/*
 * An image view that animates its scale. The constructor reads the image, scale range, duration,
 * repeat settings and autoStart from its styled attributes, sets the image, and calls
 * startScaleAnimation when autoStart is true.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.R;

import app.core.Preconditions;

/**
 * 缩放动画图标视图
 */
public class AiKbScaleAnimImageView extends AppCompatImageView {
    public final Context context;
    // 自动启动动画
    public boolean autoStart;
    // 是否重复执行动画
    public boolean repeat;
    // 启动缩放
    public float startScale;
    // 终止缩放
    public float endScale;
    // 动画时长
    public int duration;
    /**
     * Read from attribute index 1 with a default of 0, and used as the animation's repeat count.
     * startScaleAnimation overwrites it with ValueAnimator.INFINITE when repeat is true.
     */
    public int animatorResId;

    public AiKbScaleAnimImageView(Context context) {
        this(context, null);
    }

    public AiKbScaleAnimImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbScaleAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AiKbScaleAnimImageView);
        autoStart = typedArray.getBoolean(2, autoStart);
        repeat = typedArray.getBoolean(3, repeat);
        startScale = 1f;
        startScale = typedArray.getFloat(4, 1f);
        endScale = 0.8f;
        endScale = typedArray.getFloat(5, 0.8f);
        duration = 1000;
        duration = typedArray.getInt(6, 1000);
        int src = typedArray.getResourceId(0, 0);
        animatorResId = typedArray.getResourceId(1, animatorResId);
        // TypedArray is AutoCloseable from Android S on, so close is used there; older versions
        // call recycle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            typedArray.close();
        } else {
            typedArray.recycle();
        }
        // 设置图标 id
        setImageResource(src);
        // 如果需要自动启动缩放动画，调用
        if (autoStart) {
            // Runs inside the constructor, after every attribute has been read and the image set.
            startScaleAnimation();
        }
    }

    /**
     * 启动缩放动画
     */
    public final void startScaleAnimation() {
        // When repeat is true, the field becomes -1 (INFINITE) and stays -1 for later calls. When
        // repeat is false, the attribute value is kept, so 2 gives repeatCount 2.
        if (repeat) {
            animatorResId = ValueAnimator.INFINITE;
        }
        ViewAnimator anim = new ViewAnimator();
        anim.init(context);
        anim.view = this;
        anim.interpolator = new LinearInterpolator();
        anim.startVisible = true;
        // Passes startScale before and after endScale; with the defaults that is 1.0, 0.8, 1.0
        // over 1000.
        anim.scaleXY(duration, startScale, endScale, startScale);
        anim.repeatCount = animatorResId;
        anim.startAnimation(0);
    }
}
