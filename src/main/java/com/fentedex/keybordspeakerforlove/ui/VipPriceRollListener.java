package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.UiActionRunnable;
import com.yy.mobile.rollingtextview.RollingTextView;

import listener.AnimatorEndListener;

/**
 * The final stage of the entry animation: the price rolls down from the forever good's original
 * price.
 */
public final class VipPriceRollListener extends AnimatorEndListener {
    public final VipPayTestBActivity activity;

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayTestBActivity activity = this.activity;
        GoodsEntity foreverGoodsEntity = activity.binding.goodsView.getForeverGoodsEntity();
        RollingTextView rollingTextView = activity.binding.priceText;
        rollingTextView.setCharStrategy(new zf.e_2());
        // The first setText, made before the scroll strategy is set, fixes the starting figure.
        // The second setText runs the roll.
        rollingTextView.setText(String.valueOf((int) foreverGoodsEntity.oPrice));
        rollingTextView.setAnimationDuration(1500);
        rollingTextView.setCharStrategy(zf.f_2.a(zf.b_2.SCROLL_DOWN));
        rollingTextView.d();
        rollingTextView.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        rollingTextView.c(new VipPriceAnimListener(activity));
        // The target shown is the forever price plus 20. For example, a price of 99.9 becomes 99
        // and shows 119.
        rollingTextView.setText(String.valueOf(((int) foreverGoodsEntity.price) + 20));
        activity.handler.postDelayed(new UiActionRunnable(3, activity), 400L);
    }

    public VipPriceRollListener(VipPayTestBActivity activity) {
        super();
        this.activity = activity;
    }
}
