/*
 * When flyLayout's entry animation ends, rolls the forever plan's price text from its original
 * price to a higher target, adds VipPriceAnimListener, and posts a UiActionRunnable on the
 * activity handler after 400 ms.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.UiActionRunnable;
import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fentedex.baselib.entities.GoodsEntity;

import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;
import com.yy.mobile.rollingtextview.RollingTextView;

import anim.AnimatorEndListener;
public final class VipPriceRollListener extends AnimatorEndListener {
    public final VipPayTestBActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayTestBActivity activity = this.activity;
        GoodsEntity foreverGoodsEntity = activity.binding.goodsWidget.getForeverGoodsEntity();
        RollingTextView rollingTextView = activity.binding.rollingPriceText;
        rollingTextView.setCharStrategy(Strategy.NormalAnimation());
        // The first setText gives the starting value, truncated to an int; the strategy is swapped
        // only afterwards, so the scroll-down strategy drives the second change.
        rollingTextView.setText(String.valueOf((int) foreverGoodsEntity.oPrice));
        rollingTextView.setAnimationDuration(1500);
        rollingTextView.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
        rollingTextView.addCharOrder(CharOrder.Number);
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTextView.addAnimatorListener(new VipPriceAnimListener(activity));
        // The target is the truncated price plus 20: a price of 68.9 shows 88.
        rollingTextView.setText(String.valueOf(((int) foreverGoodsEntity.price) + 20));
        activity.handler.postDelayed(new UiActionRunnable(3, activity), 400L);
    }

    public VipPriceRollListener(VipPayTestBActivity activity) {
        super();
        this.activity = activity;
    }
}
