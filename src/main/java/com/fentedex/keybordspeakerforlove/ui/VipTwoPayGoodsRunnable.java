/*
 * Fills VipTwoPayActivity's goods widget with only the forever and month entries from the loaded
 * goods, and marks the VIP page animation as shown. It selects the activity's bundle goods, or
 * else the first filtered entry, and finds its index by matching price. It then attaches a
 * vertical VipGoodsDetailAdapter that sends clicks back to the widget. When fromFunction is 1, the
 * count-limit popup is shown; it is created once and reused.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.VipGoodsDetailAdapter;
import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind;
import com.fentedex.keybordspeakerforlove.widgets.AiKbTwoGoodsWidget;
import com.fentedex.baselib.utils.AppConfig;
import listener.OnGoodsSelectListener;

import java.util.ArrayList;
import java.util.List;

public final class VipTwoPayGoodsRunnable implements Runnable {
    public final VipTwoPayActivity activity;
    public final boolean wxPayState;
    public final List goods;

    @Override
    public final void run() {
        activity.payButton.setEnabled(true);
        // 控制只能展示一次。
        AppConfig.getConfig().hadVipPageAnim = true;
        AppConfig.saveConfig();

        // 注册AiKbGoodsWidget回调
        activity.binding.goodsWidget.setOnGoodsSelectListener(activity);

        activity.binding.goodsWidget.setWxPayState(wxPayState);
        // 设置默认选中的商品
        AiKbTwoGoodsWidget goodsWidget = activity.binding.goodsWidget;
        GoodsEntity selected = activity.bundleGoods;
        ArrayList<GoodsEntity> list = new ArrayList<>();
        for (GoodsEntity entity : (List<GoodsEntity>) goods) {
            // The filtered list keeps the source order and drops every other entry. The last
            // forever entry is the one kept in foreverGoods.
            if (entity.getIsForeverVip()) {
                goodsWidget.foreverGoods = entity;
                list.add(entity);
            }
            if (entity.getIsMonthVip()) {
                list.add(entity);
            }
        }
        goodsWidget.goodsList = list;
        int selectedIndex = 0;
        // If no entry is forever or month and nothing is preselected, list.get(0) throws
        // IndexOutOfBoundsException.
        if (selected == null) {
            selected = list.get(0);
        }
        goodsWidget.selectedGoods = selected;
        // The first entry with an equal price wins. Index 0 is kept when none matches, for example
        // when the preselected bundle's price is not in the filtered list.
        for (int index = 0; index < goodsWidget.goodsList.size(); index++) {
            GoodsEntity entity = (GoodsEntity) goodsWidget.goodsList.get(index);
            if (selected.price == entity.price) {
                selectedIndex = index;
                break;
            }
        }
        goodsWidget.goodsAdapter = new VipGoodsDetailAdapter(goodsWidget.context);
        goodsWidget.goodsAdapter.selectedPosition = selectedIndex;
        OnGoodsSelectListener listener = goodsWidget.goodsSelectListener;
        if (listener != null) {
            listener.onGoodsSelected(goodsWidget.selectedGoods);
        }
        goodsWidget.goodsAdapter.setItems(list);
        goodsWidget.recyclerView.setAdapter(goodsWidget.goodsAdapter);
        // No orientation is given, so the list is vertical.
        goodsWidget.recyclerView.setLayoutManager(new LinearLayoutManager(goodsWidget.getContext()));
        goodsWidget.goodsAdapter.itemClickListener = goodsWidget;

        if (activity.fromFunction == 1) {
            if (activity.countLimitPop == null) {
                activity.countLimitPop = new PopCountLimitRemind(activity);
            }
            activity.countLimitPop.showPopupWindow();
        }
    }

    public VipTwoPayGoodsRunnable(VipTwoPayActivity activity, boolean wxPayState, ArrayList goods) {
        this.activity = activity;
        this.wxPayState = wxPayState;
        this.goods = goods;
    }
}
