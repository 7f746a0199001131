/*
 * Fills the VIP pay page's goods widget and then starts the page's intro. It copies the goods,
 * moves the month-VIP item to the second slot, uses the bundled goods or else the first item as
 * the selection, and binds a new GoodsAdapter in a horizontal RecyclerView. Without hadVipPageAnim
 * it plays a scale-in and a badge rotation; with it, it goes straight to playFlyAnimation. fromFun
 * 1 also shows the count-limit popup.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.DispatchRunnable;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;

import vip.list.GoodsAdapter;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.utils.DateUtils;
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind;
import com.fentedex.keybordspeakerforlove.widgets.test.AiKbGoodsTestBWidget;
import listener.OnGoodsSelectListener;
import com.fentedex.baselib.utils.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化 VIP 付费页的商品列表，并在首次进入时播放开场动画。
 */
public final class VipPayGoodsSetupTask implements Runnable {

    public final VipPayTestBActivity activity;
    public final boolean wxPayEnabled;
    public final List goodsList;

    public VipPayGoodsSetupTask(VipPayTestBActivity vipPayTestBActivity, boolean z, ArrayList list) {
        this.activity = vipPayTestBActivity;
        this.wxPayEnabled = z;
        this.goodsList = list;
    }

    @Override
    public final void run() {
        VipPayTestBActivity activity = this.activity;
        activity.payButton.setEnabled(true);
        activity.binding.goodsWidget.setOnGoodsSelectListener(activity);
        activity.binding.payTypeContainer.setWxPayState(wxPayEnabled);
        AiKbGoodsTestBWidget goodsWidget = activity.binding.goodsWidget;
        GoodsEntity selected = activity.bundleGoods;
        // The reordering is done on a copy, so goodsList keeps its order and the second loop
        // iterates the unchanged original.
        ArrayList<GoodsEntity> list = new ArrayList<>(goodsList);
        // 月度会员先移出，稍后插到第二位
        for (GoodsEntity goods : list) {
            if (goods.getIsMonthVip()) {
                // The break stops after the first month item, which also avoids the
                // ConcurrentModificationException that removing during further iteration would
                // throw.
                list.remove(goods);
                break;
            }
        }
        // For example, [A, M, B] with M as the month item becomes [A, B] above and [A, M, B] here;
        // [M] alone becomes [] and then [M].
        for (Object item : goodsList) {
            GoodsEntity goods = (GoodsEntity) item;
            // A periodType 4 item becomes the widget's forever-goods entry but stays in the list;
            // the continue skips the month check for it.
            if (goods.periodType == 4) {
                goodsWidget.foreverGoodsEntity = goods;
                continue;
            }
            if (goods.getIsMonthVip()) {
                // Index 1 needs at least one item before it, so an otherwise empty list gets
                // the item at index 0.
                list.add(Math.min(1, list.size()), goods);
            }
        }
        goodsWidget.goodsList = list;
        if (selected == null) {
            // With no bundled goods, the first reordered item is the default, so the list must not
            // be empty here.
            selected = list.get(0);
        }
        goodsWidget.selectedGoodsEntity = selected;
        // 按价格找出默认选中项的位置，找不到时为 0
        int selectedIndex = 0;
        // Matching is by price, so the first item with the selected price wins; prices [30, 18,
        // 18] with 18 selected give index 1.
        for (int i = 0; i < goodsWidget.goodsList.size(); i++) {
            GoodsEntity goods = (GoodsEntity) goodsWidget.goodsList.get(i);
            if (selected.price == goods.price) {
                selectedIndex = i;
                break;
            }
        }
        GoodsAdapter adapter = new GoodsAdapter(goodsWidget.context);
        goodsWidget.adapter = adapter;
        adapter.itemClickListener = goodsWidget;
        adapter.selectedIndex = selectedIndex;
        OnGoodsSelectListener listener = goodsWidget.goodsSelectListener;
        if (listener != null) {
            listener.onGoodsSelected(goodsWidget.selectedGoodsEntity);
        }
        goodsWidget.adapter.setItems(list);
        goodsWidget.recyclerView.setAdapter(goodsWidget.adapter);
        goodsWidget.recyclerView.setLayoutManager(new LinearLayoutManager(goodsWidget.context, 0, false));
        // Once hadVipPageAnim is set, the intro is skipped and the fly animation plays at once.
        if (AppConfig.getConfig().hadVipPageAnim) {
            activity.playFlyAnimation();
        } else {
            activity.binding.topLayout.setVisibility(View.VISIBLE);
            activity.binding.vipImage.setVisibility(View.VISIBLE);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.binding.vipImage, "scaleX", 0.0f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.binding.vipImage, "scaleY", 0.0f, 1.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(activity.binding.vipImage, "alpha", 0.0f, 1.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX);
            animatorSet.playTogether(scaleY);
            animatorSet.playTogether(alpha);
            // Every animator added to the set runs for 1200 ms; the DispatchRunnable below is
            // posted to run 200 ms after that.
            animatorSet.setDuration(1200L);
            animatorSet.addListener(new VipPayRotateListener(activity));
            animatorSet.start();
            // It is posted on activity.handler, so SkipClickListener's removeCallbacksAndMessages
            // cancels it.
            activity.handler.postDelayed(new DispatchRunnable(3, activity), 1400L);
            String date = DateUtils.getDateText();
            activity.binding.subtitleText.setText(activity.getString(2131951810, date));
            // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the badge spins about its centre; a
            // repeat count of 1 plays it twice, 4000 ms in all.
            Animation rotate = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            rotate.setDuration(2000L);
            rotate.setRepeatCount(1);
            rotate.setAnimationListener(new VipPayAlphaRepeatListener(activity));
            activity.binding.badgeImage.startAnimation(rotate);
        }
        if (activity.fromFun == 1) {
            // The popup is created once and reused on later runs.
            if (activity.countLimitPop == null) {
                activity.countLimitPop = new PopCountLimitRemind(activity);
            }
            activity.countLimitPop.showPopupWindow();
        }
    }
}
