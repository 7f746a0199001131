/*
 * Runs when the price animation ends to reveal the original-price row. It shows the layout and
 * sets the rolling text to the forever goods' oPrice, truncated to an int. After 100 ms it
 * installs the close click handler on the popup layout, so taps before then do not trigger it.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.yy.mobile.rollingtextview.strategy.Strategy;

public final class VipPriceRevealAnimatorListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;

    // 处理动画结束事件
    @Override
    public final void onAnimationEnd(Animator animation) {
        // 设置划线价视图为可见状态
        activity.binding.originalPriceLayout.setVisibility(View.VISIBLE);

        // 获取永久商品实体的价格
        GoodsEntity strikethroughGoodsEntity = activity.binding.goodsWidget.getForeverGoodsEntity();

        // 设置划线滚动文本视图的价格
        int strikethroughPrice = (int) strikethroughGoodsEntity.oPrice;
        RollingTextView strikethroughTextView = activity.binding.originalPriceText;
        strikethroughTextView.setCharStrategy(Strategy.NormalAnimation());
        // oPrice is cast to int before display, so 99.9 shows as "99"; the strategy is set first
        // so this text change uses NormalAnimation.
        strikethroughTextView.setText(String.valueOf(strikethroughPrice));

        // 延迟100毫秒后执行后续动画
        // Once the original price stands, a tap on the popup closes it and flies the gift into the
        // goods list.
        activity.mainHandler.postDelayed(() -> activity.binding.popupLayout.setOnClickListener(new PayCloseClickListener(activity)), 100L);
    }

    public VipPriceRevealAnimatorListener(VipPayActivity activity) {
        this.activity = activity;
    }
}
