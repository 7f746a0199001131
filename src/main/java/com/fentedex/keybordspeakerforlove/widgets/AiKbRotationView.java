/*
 * Shows a front and a back image that are flipped in turn. A tap by a user who is not VIP opens a
 * pay page. The constructor finds the two images, calls startFlip right away and makes the whole
 * view clickable. startFlip animates the front image, and its FlipEndListener posts the next step
 * 1200 ms later on handler. The listener classes in this package reach back into frontImage,
 * backImage, handler and context through this view's public fields.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.payment.PayPageEnterType;
import app.ui.binding.TripleViewBinding;

import com.fentedex.baselib.utils.ViewAnimator;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity;

import com.fentedex.baselib.utils.AppConfig;
import app.core.Preconditions;

import views.ViewFinder;

/**
 * 圆角翻转视图
 */
public class AiKbRotationView extends FrameLayout implements View.OnClickListener {
    public final Context context;
    /**
     * Bound to the main looper, so the steps posted from animation callbacks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public TripleViewBinding binding;
    public AnimatorSet flipAnimator;
    public ImageView frontImage;
    public ImageView backImage;

    /**
     * Passed as is to whichever pay activity onClick starts.
     */
    public PayPageEnterType listener;

    public AiKbRotationView(Context context) {
        this(context, null);
    }

    public AiKbRotationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AiKbRotationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context ctx = (Context) Preconditions.checkNotNull(context);
        this.context = ctx;
        View view = LayoutInflater.from(ctx).inflate(2131493061, this, false);
        // viewId tracks the current lookup, so the exception below names the missing image.
        int viewId = R.id.back;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.back, view);
        if (imageView != null) {
            viewId = R.id.front;
            ImageView imageView1 = (ImageView) ViewFinder.findChildView(R.id.front, view);
            if (imageView1 != null) {
                binding = new TripleViewBinding((ConstraintLayout) view, imageView, imageView1);
                frontImage = imageView1;
                backImage = imageView;
                // 设置动画视图
                startFlip();
                // 设置按钮点击监听器
                setOnClickListener(this);
                // Added after startFlip, so the first animation is started before the root is
                // added.
                addView((ConstraintLayout) binding.rootView);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows frontImage and animates it with rotationY(200, -90, 0) and scaleXY(200, 0.9, 1.0).
     * RotationEndListener uses the same values for the back image. FlipEndListener takes over when
     * this animation ends.
     */
    public final void startFlip() {
        frontImage.setVisibility(VISIBLE);
        // 进行翻转动画
        ViewAnimator anim = new ViewAnimator();
        anim.init(context);
        anim.view = frontImage;
        anim.rotationY(200, -90.0F, 0.0F);
        anim.scaleXY(200, 0.9F, 1.0F);
        anim.interpolator = new LinearInterpolator();
        anim.listener = new FlipEndListener(this);
        anim.startAnimation(0);
    }

    @Override
    public final void onClick(View view) {
        // VIP users get no action on tap.
        if (AppConfig.isVip()) {
            return;
        }

        // 根据配置进行版本判断
        boolean enter = AppConfig.useTestBPayPage();
        // If AppConfig.useTestBPayPage() is true, VipPayTestBActivity is started; otherwise
        // VipTwoPayActivity is launched.
        if (enter) {
            VipPayTestBActivity.start(this.listener);
        } else {
            VipTwoPayActivity.launch(this.listener);
        }
    }
}
