/*
 * Runs when an animation on VipPayTestBActivity ends. It switches the first goods item's
 * base-price RollingTextView to the default character strategy and sets its text to the base price
 * plus 20, with a ￥ prefix. For a base price of 98 the text becomes ￥118.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.fentedex.keybordspeakerforlove.R;
import com.yy.mobile.rollingtextview.RollingTextView;

import rollingstrategy.DefaultCharStrategy;

public final class PriceRollingAnimListener extends AnimatorListenerAdapter {
    public final VipPayTestBActivity activity;
    public final int basePrice;

    public PriceRollingAnimListener(VipPayTestBActivity activity, int basePrice) {
        this.activity = activity;
        this.basePrice = basePrice;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        final RollingTextView price = (RollingTextView) activity.binding.goodsWidget.getFirstGoodHolder().findView(R.id.goods_item_base_price);
        price.setCharStrategy(new DefaultCharStrategy());
        price.setText(String.format("￥%s", basePrice + 20));
    }
}
