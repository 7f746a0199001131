/*
 * Holds the views for a gift membership animation. The constructor creates a main-looper Handler,
 * inflates a FrameLayout root and looks up each required child. A missing child throws
 * NullPointerException naming it; otherwise the found views are stored in a SubGiftAnimBinding.
 * Public fields hold a pay popup, two listeners and the handler. The setters only store listeners,
 * and both listener interfaces declare no methods. setAnimBackgroundColor reaches its target
 * through the binding, so it works only after construction succeeded.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.SubGiftAnimBinding;

import com.fentedex.keybordspeakerforlove.pop.PopPaySubscribeVip;
import com.yy.mobile.rollingtextview.RollingTextView;

import app.core.Preconditions;

import views.ViewFinder;

/**
 * 礼物开通会员动画控件
 */
public class AiKbSubGiftAnimWidget extends FrameLayout {

    public static final int DEFAULT_STATE = 0;

    public SubGiftAnimBinding binding;

    public final Context context;

    /**
     * 支付弹窗
     */
    public PopPaySubscribeVip payPopup;

    /**
     * 动画结束监听器
     */
    public GiftAnimEndListener animEndListener;

    /**
     * 支付弹窗关闭监听器
     */
    public SubPayPopDismissListener payPopDismissListener;

    /**
     * 异步消息处理器
     */
    public Handler handler;

    public AiKbSubGiftAnimWidget(@NonNull Context context) {
        this(context,null);
    }

    public AiKbSubGiftAnimWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbSubGiftAnimWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = (Context) Preconditions.checkNotNull(context);
        //处理异步消息
        handler = new Handler(Looper.getMainLooper());

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(2131493052, this, false);
        int id;
        missingId: {
            id = 2131296547;
            ConstraintLayout animBackgroundLayout = (ConstraintLayout) ViewFinder.find(id, view);
            if (animBackgroundLayout == null) break missingId;
            // Cast before the remaining checks; a root that is not a FrameLayout throws
            // ClassCastException.
            FrameLayout rootLayout = (FrameLayout) view;
            id = 2131296558;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.find(id, view);
            if (contentLayout == null) break missingId;
            id = 2131296795;
            // These two image views are only checked for presence and are not bound.
            if ((ImageView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131296800;
            if ((ImageView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131296801;
            ImageView animImageView = (ImageView) ViewFinder.find(id, view);
            if (animImageView == null) break missingId;
            id = 2131296816;
            ImageView giftImageView = (ImageView) ViewFinder.find(id, view);
            if (giftImageView == null) break missingId;
            id = 2131296860;
            ImageView decorImageView = (ImageView) ViewFinder.find(id, view);
            if (decorImageView == null) break missingId;
            id = 2131297502;
            TextView tipTextView = (TextView) ViewFinder.find(id, view);
            if (tipTextView == null) break missingId;
            id = 2131297596;
            RollingTextView countTextView = (RollingTextView) ViewFinder.find(id, view);
            if (countTextView == null) break missingId;
            id = 2131297597;
            // Only checked for presence; this text view is not passed to the binding.
            if ((TextView) ViewFinder.find(id, view) == null) break missingId;
            id = 2131297653;
            TextView descTextView = (TextView) ViewFinder.find(id, view);
            if (descTextView == null) break missingId;

            // rootLayout is passed twice, both as the binding's root and as another of its views.
            binding = new SubGiftAnimBinding(rootLayout, animBackgroundLayout, rootLayout, contentLayout,
                    animImageView, giftImageView, decorImageView, tipTextView, countTextView, descTextView);

            // The root is added only when every lookup passed.
            addView(rootLayout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * Takes a packed ARGB int and applies it to the animation background layout only.
     */
    public void setAnimBackgroundColor(@ColorInt int color){
        binding.animBackgroundLayout.setBackgroundColor(color);
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnGiftAnimEndListener(GiftAnimEndListener listener){
        animEndListener = listener;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnSubPayPopDismissListener(SubPayPopDismissListener listener){
        payPopDismissListener = listener;
    }

    /**
     * 礼物动画播放结束的监听事件
     */
    public interface GiftAnimEndListener {
    }
    /**
     * 支付弹窗关闭的监听器
     */
    public interface SubPayPopDismissListener{
    }
}
