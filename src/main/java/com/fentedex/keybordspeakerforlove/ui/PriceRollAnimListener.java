/*
 * Starts the VIP price reveal when an earlier animation ends. It hides the price hint, shows the
 * forever goods' original price, rolls the price text downward and pulses the price badge. The
 * real price goes to PriceRollingAnimListener. A runnable is posted on the activity's handler to
 * run once the badge animation's 1500 ms have passed.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

import anim.AnimatorEndListener;
import charstrategy.CharStrategyFactory;
import charstrategy.ScrollDirection;

public final class PriceRollAnimListener extends AnimatorEndListener {
    public final VipPayTestBActivity activity;

    public PriceRollAnimListener(VipPayTestBActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        GoodsEntity goodsEntity = activity.binding.goodsData.getForeverGoodsEntity();
        // The int casts drop fractions, so a price of 19.9 becomes 19.
        int nPrice = (int) goodsEntity.price;
        int oPrice = (int) goodsEntity.oPrice;
        activity.binding.priceHint.setVisibility(View.GONE);
        activity.binding.originalPrice.setText("￥" + oPrice);
        RollingTextView rollingTextView = activity.binding.rollingPrice;
        rollingTextView.setAnimationDuration(1500L);
        ScrollDirection down = ScrollDirection.SCROLL_DOWN;
        rollingTextView.setCharStrategy(CharStrategyFactory.create(down));
        rollingTextView.d();
        Interpolator deInterpolator = new AccelerateDecelerateInterpolator();
        rollingTextView.setAnimationInterpolator(deInterpolator);
        PriceRollingAnimListener roListener = new PriceRollingAnimListener(activity, nPrice);
        rollingTextView.c(roListener);
        // The roll targets the price plus 20, so a price of 68 rolls to ￥88.
        String format = String.format("￥%s", nPrice + 20);
        rollingTextView.setText(format);
        // Both axes scale from 1.0 to 1.4, hold, then return to 1.0, played together over 1500 ms.
        ObjectAnimator aX = ObjectAnimator.ofFloat(activity.binding.priceBadge, "scaleX", new float[]{1.0f, 1.4f, 1.4f, 1.0f});
        ObjectAnimator aY = ObjectAnimator.ofFloat(activity.binding.priceBadge, "scaleY", new float[]{1.0f, 1.4f, 1.4f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(aX);
        animatorSet.playTogether(aY);
        animatorSet.setDuration(1500L);
        long duration = animatorSet.getDuration();
        Handler handler = activity.handler;
        androidx.core.widget.a_2 delayRunner = new androidx.core.widget.a_2(3, activity);
        handler.postDelayed(delayRunner, duration);
        animatorSet.start();
    }
}
