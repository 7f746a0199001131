/*
 * Fills VipPayActivity's goods widget with the loaded goods and starts the page's entrance
 * effects. It selects the activity's current goods, or else the first in the list, and records the
 * entry with periodType 4 as the forever goods. It finds the selected index by matching price and
 * attaches a horizontal VipGoodsAdapter that sends clicks back to the widget. If the
 * hadVipPageAnim config flag is set, only the pay-button pulse starts. Otherwise the mask, hint
 * pop-in, festival text and rotation run, and PayEntranceAnimationListener and
 * VipPayFadeAnimationListener receive their ends. The widget's fields are assigned directly, not
 * through setters.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.VipGoodsAdapter;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind;
import com.fentedex.keybordspeakerforlove.widgets.AiKbGoodsWidget;
import com.fentedex.baselib.utils.AppConfig;
import listener.OnGoodsSelectListener;

import java.util.ArrayList;
import java.util.List;

public final class VipPayGoodsRunnable implements Runnable {
    public final VipPayActivity activity;
    public final boolean wxPayState;
    /**
     * This is a raw list. run casts its elements to GoodsEntity and needs at least one element
     * when nothing is preselected.
     */
    public final List goods;

    @Override
    public final void run() {
        // The pay button is enabled here, at the start of the goods setup that this runnable
        // performs.
        activity.payButton.setEnabled(true);
        // 注册AiKbGoodsWidget回调
        activity.binding.goodsWidget.setOnGoodsSelectListener(activity);
        activity.binding.goodsWidget.setWxPayState(wxPayState);
        // 设置套餐数据。
        AiKbGoodsWidget goodsWidget = activity.binding.goodsWidget;
        GoodsEntity selected = activity.goodsEntity;
        goodsWidget.goodsList = goods;
        // With no preselection, goods.get(0) is used, so an empty list throws
        // IndexOutOfBoundsException here.
        if (selected == null) {
            selected = (GoodsEntity) goods.get(0);
        }
        goodsWidget.selectedGoodsEntity = selected;
        // If several entries have periodType 4, the last one is kept. If there are none,
        // foreverGoodsEntity keeps whatever value it already had.
        for (GoodsEntity entity : (List<GoodsEntity>) goods) {
            if (entity.periodType == 4) {
                goodsWidget.foreverGoodsEntity = entity;
            }
        }
        int selectedIndex = 0;
        // Matching is by price, not by identity, and the first equal price wins. For example, a
        // selection priced 68 in [30, 68, 68] gives index 1. With no match, index 0 is kept.
        for (int index = 0; index < goodsWidget.goodsList.size(); index++) {
            GoodsEntity entity = goodsWidget.goodsList.get(index);
            if (selected.price == entity.price) {
                selectedIndex = index;
                break;
            }
        }
        goodsWidget.adapter = new VipGoodsAdapter(goodsWidget.context);
        goodsWidget.adapter.selectedPosition = selectedIndex;
        // The listener hears about the selection before the adapter has items or is attached to
        // the RecyclerView.
        OnGoodsSelectListener listener = goodsWidget.goodsSelectListener;
        if (listener != null) {
            listener.onGoodsSelected(goodsWidget.selectedGoodsEntity);
        }
        goodsWidget.adapter.setItems(goods);
        goodsWidget.recyclerView.setAdapter(goodsWidget.adapter);
        // Orientation 0 is horizontal, and the order is not reversed.
        goodsWidget.recyclerView.setLayoutManager(new LinearLayoutManager(goodsWidget.getContext(), 0, false));
        goodsWidget.adapter.itemClickListener = goodsWidget;

        // VipTwoPayGoodsRunnable sets this flag to true and saves it.
        if (AppConfig.getConfig().hadVipPageAnim) {
            activity.startPayButtonPulse();
        } else {
            activity.binding.maskView.setVisibility(View.VISIBLE);
            activity.binding.hintView.setVisibility(View.VISIBLE);

            // 渐变动画
            ObjectAnimator hintScaleAnim1 = ObjectAnimator.ofFloat(activity.binding.hintView, "scaleX", 0f, 1.0f);
            ObjectAnimator hintScaleAnim2 = ObjectAnimator.ofFloat(activity.binding.hintView, "scaleY", 0f, 1.0f);
            ObjectAnimator alphaAnimFirst = ObjectAnimator.ofFloat(activity.binding.hintView, "alpha", 0f, 1f);
            //同时执行缩放动画和闪烁动画
            AnimatorSet animatorSet = new AnimatorSet();
            // Each call adds one animator with no ordering between them, so all three run together
            // over the set's 1200 ms.
            animatorSet.playTogether(hintScaleAnim1);
            animatorSet.playTogether(hintScaleAnim2);
            animatorSet.playTogether(alphaAnimFirst);
            animatorSet.setDuration(1200);
            animatorSet.addListener(new PayEntranceAnimationListener(activity));
            animatorSet.start();

            // Posted 200ms after the 1200ms hint animation would end.
            // The festival greeting appears once the hint has popped in.
            activity.mainHandler.postDelayed(() -> activity.binding.festivalText.setVisibility(View.VISIBLE), 1400);

            // The text is set right away, while the view itself only becomes visible through the
            // delayed post above.
            String festivalName = DateUtils.getFestivalName();
            activity.binding.festivalText.setText(activity.getString(R.string.format_vip_pay_festival_cheap, festivalName));
            // Spins once around the view's center in 2000 ms. A repeat count of 1 means two runs,
            // 4000 ms in all, before VipPayFadeAnimationListener gets the end.
            Animation rotateAnimation =
                    new RotateAnimation(
                            0,
                            360,
                            Animation.RELATIVE_TO_SELF,
                            0.5f,
                            Animation.RELATIVE_TO_SELF,
                            0.5f);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(1);
            rotateAnimation.setAnimationListener(new VipPayFadeAnimationListener(activity));
            activity.binding.rotateView.startAnimation(rotateAnimation);
        }
        if (activity.fromFunction == 1) {
            // The popup is created once per activity and reused on later runs.
            if (activity.countLimitPopup == null) {
                activity.countLimitPopup = new PopCountLimitRemind(activity);
            }
            activity.countLimitPopup.showPopupWindow();
        }
    }

    public VipPayGoodsRunnable(VipPayActivity activity, boolean wxPayState, ArrayList goods) {
        this.activity = activity;
        this.wxPayState = wxPayState;
        this.goods = goods;
    }


}
