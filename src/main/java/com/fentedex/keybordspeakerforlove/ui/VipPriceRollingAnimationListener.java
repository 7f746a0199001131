package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

import hb.AnimatorEndListener;

/**
 * When the entry animation ends, rolls the price text from the original price to the shown price
 * plus 20.
 */
public final class VipPriceRollingAnimationListener extends AnimatorEndListener {
    public final VipPayActivity activity;

    // 处理动画结束事件
    @Override
    public final void onAnimationEnd(Animator animator) {
        GoodsEntity vipEntity = activity.binding.goodsView.getForeverGoodsEntity();

        // 设置价格滚动条
        RollingTextView binding = activity.binding.priceText;
        binding.setCharStrategy(new zf.e_2());
        // The first text is set before the scroll strategy and duration are applied, so it is the
        // starting value of the roll.
        binding.setText(String.valueOf((int) vipEntity.oPrice));
        binding.setAnimationDuration(1500L);
        binding.setCharStrategy(zf.f_2.a(zf.b_2.SCROLL_DOWN));
        binding.d();
        binding.setAnimationInterpolator(new AccelerateDecelerateInterpolator());
        binding.c(new VipPriceRevealAnimatorListener(activity)); // 添加为动画监听器
        // Setting this second value starts the roll; the listener added just above fires when it
        // ends and reveals the struck-through price.
        binding.setText(String.valueOf((int) vipEntity.price + 20));

        // 延迟400毫秒后执行后续动画
        activity.mainHandler.postDelayed(new androidx.activity.k_2(2, activity), 400L);
    }

    public VipPriceRollingAnimationListener(VipPayActivity activity) {
        this.activity = activity;
    }
}
