/*
 * Chains the pay page's price animation. When the animator it listens to ends, the price text is
 * first set to the forever goods' original price and then rolled down to the sale price plus 20
 * over 1.5 s. VipPriceRevealAnimatorListener is attached to continue once that roll ends, and 400
 * ms later the hint view is hidden.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

import anim.AnimatorEndListener;
import android.view.View;
import com.yy.mobile.rollingtextview.CharOrder;
import com.yy.mobile.rollingtextview.strategy.Direction;
import com.yy.mobile.rollingtextview.strategy.Strategy;
public final class VipPriceRollingAnimationListener extends AnimatorEndListener {
    public final VipPayActivity activity;

    // 处理动画结束事件
    @Override
    public final void onAnimationEnd(Animator animator) {
        GoodsEntity vipEntity = activity.binding.goodsWidget.getForeverGoodsEntity();

        // 设置价格滚动条
        RollingTextView binding = activity.binding.priceText;
        binding.setCharStrategy(Strategy.NormalAnimation());
        // The first setText, under NormalAnimation and before the duration and direction change,
        // gives the roll its starting number; oPrice 199.0 starts it at "199".
        binding.setText(String.valueOf((int) vipEntity.oPrice));
        binding.setAnimationDuration(1500L);
        binding.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN));
        binding.addCharOrder(CharOrder.Number);
        binding.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        // The listener is added before the second setText, so it is in place when that roll starts
        // and is notified when it ends.
        binding.addAnimatorListener(new VipPriceRevealAnimatorListener(activity)); // 添加为动画监听器
        // Only price is cast before adding, so a price of 59.9 becomes 59 + 20 and the roll ends
        // on "79".
        binding.setText(String.valueOf((int) vipEntity.price + 20));

        // 延迟400毫秒后执行后续动画
        // The gift hint gives way to the price once the roll is under way.
        activity.mainHandler.postDelayed(() -> activity.binding.hintView.setVisibility(View.GONE), 400L);
    }

    public VipPriceRollingAnimationListener(VipPayActivity activity) {
        this.activity = activity;
    }
}
