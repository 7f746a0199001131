package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.fentedex.baselib.entities.GoodsEntity;
import com.yy.mobile.rollingtextview.RollingTextView;

/**
 * After the price roll ends, shows the original-price row and rolls it to the item's original
 * price.
 */
public final class VipPriceRevealAnimatorListener extends AnimatorListenerAdapter {
    public final VipPayActivity activity;

    // 处理动画结束事件
    @Override
    public final void onAnimationEnd(Animator animation) {
        // 设置划线价视图为可见状态
        activity.binding.originalPriceLayout.setVisibility(View.VISIBLE);

        // 获取永久商品实体的价格
        GoodsEntity strikethroughGoodsEntity = activity.binding.goodsView.getForeverGoodsEntity();

        // 设置划线滚动文本视图的价格
        int strikethroughPrice = (int) strikethroughGoodsEntity.oPrice;
        RollingTextView strikethroughTextView = activity.binding.originalPriceText;
        strikethroughTextView.setCharStrategy(new zf.e_2());
        strikethroughTextView.setText(String.valueOf(strikethroughPrice));

        // 延迟100毫秒后执行后续动画
        activity.mainHandler.postDelayed(new androidx.activity.l_2(6, activity), 100L);
    }

    public VipPriceRevealAnimatorListener(VipPayActivity activity) {
        this.activity = activity;
    }
}
