package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

import charstrategy.DefaultCharStrategy;

/**
 * Reveals the price row once the entry animation ends and rolls in the original price.
 */
public final class VipPriceAnimListener extends AnimatorListenerAdapter {
    public final VipPayTestBActivity activity;
    public VipPriceAnimListener(VipPayTestBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.priceLayout.setVisibility(View.VISIBLE);
        GoodsEntity oPrice = activity.binding.goodsData.getForeverGoodsEntity();
        // The cast to int drops any fraction, so the shown price is whole units.
        int nprice = (int) oPrice.oPrice;
        RollingTextView rlText = activity.binding.rollingPrice;
        rlText.setCharStrategy(new DefaultCharStrategy());
        rlText.setText(String.format("￥%s", nprice));
        Handler handler = activity.handler;
        com.airbnb.lottie.w_2 wRunner = new com.airbnb.lottie.w_2(4, activity);
        // The follow-up step runs 100ms later on the activity's handler.
        handler.postDelayed(wRunner, 100L);
    }
}
