/*
 * Runs when a preceding animation ends and reveals the forever-VIP price on VipPayActivity. It
 * hides the hint view, shows the original price, sets the rolling price text to 20 above the base
 * price, and plays a scale flash on the flash view. The base price goes to
 * RollingTextAnimatorListener, and a runnable is posted on the activity's main handler, delayed by
 * the flash's duration.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import anim.AnimatorEndListener;
import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;
import rollingstrategy.CharStrategyFactory;
import rollingstrategy.ScrollDirection;

public final class ForeverPriceAnimListener extends AnimatorEndListener {
    public final VipPayActivity activity;

    public ForeverPriceAnimListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // 获取永久会员商品信息
        GoodsEntity foreverGoods = activity.binding.goodsWidget.getForeverGoodsEntity();
        // 底价
        int basePrice = (int) foreverGoods.price;
        // 原价
        int originPrice = (int) foreverGoods.oPrice;

        // 隐藏动效视图
        activity.binding.hintView.setVisibility(View.GONE);
        activity.binding.originPriceText.setText("￥" + originPrice);

        // 数字滚动动效
        RollingTextView priceTextView = activity.binding.rollingPrice;
        priceTextView.setAnimationDuration(1500L);
        priceTextView.setCharStrategy(CharStrategyFactory.create(ScrollDirection.SCROLL_DOWN));
        priceTextView.d();
        priceTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        priceTextView.c(new RollingTextAnimatorListener(activity, basePrice));
        // With a base price of 198 this shows 218, the same value as basePrice + 20.
        priceTextView.setText(String.valueOf((int) foreverGoods.price + 20));

        //闪烁动画
        ObjectAnimator flashAnim3 = ObjectAnimator.ofFloat(activity.binding.flashView, "scaleX", 1.0f, 1.4f, 1.4f, 1.0f);
        ObjectAnimator flashAnim4 = ObjectAnimator.ofFloat(activity.binding.flashView, "scaleY", 1.0f, 1.4f, 1.4f, 1.0f);
        AnimatorSet scaleFlash = new AnimatorSet();
        scaleFlash.playTogether(flashAnim3);
        scaleFlash.playTogether(flashAnim4);
        scaleFlash.setDuration(1500);
        // The delay is read from the set's duration, so the posted runnable follows the end of the
        // flash; changing setDuration moves both.
        activity.mainHandler.postDelayed(new androidx.activity.n_2(7, activity), scaleFlash.getDuration());
        scaleFlash.start();
    }
}
