/*
 * When the preceding animation ends, reveals the bottom layout. It then sets the rolling count
 * text to the forever goods' original price, using the library's normal animation strategy.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

import com.yy.mobile.rollingtextview.strategy.Strategy;

public final class VipPriceAnimListener extends AnimatorListenerAdapter {
    public final VipPayTestBActivity activity;
    public VipPriceAnimListener(VipPayTestBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.bottomLayout.setVisibility(View.VISIBLE);
        GoodsEntity oPrice = activity.binding.goodsWidget.getForeverGoodsEntity();
        // Only oPrice is read, and the int cast drops fractions, so 128.0 shows as ￥128.
        int nprice = (int) oPrice.oPrice;
        RollingTextView rlText = activity.binding.rollingCountText;
        rlText.setCharStrategy(Strategy.NormalAnimation());
        rlText.setText(String.format("￥%s", nprice));
        Handler handler = activity.handler;
        // The follow-up step runs 100ms later on the activity's handler: from then on a tap on the
        // intro skips it.
        handler.postDelayed(() -> activity.binding.topLayout.setOnClickListener(new SkipClickListener(activity)), 100L);
    }
}
