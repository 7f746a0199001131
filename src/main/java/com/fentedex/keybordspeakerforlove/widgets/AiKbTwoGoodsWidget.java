/*
 * Membership goods widget. The constructor inflates a ConstraintLayout, requires a pay-type
 * container and a RecyclerView, and keeps both. goodsAdapter, goodsList, selectedGoods and
 * foreverGoods are not set here, so callers must assign goodsAdapter before getFirstGoodHolder or
 * any item click. onItemClick acts only on clicks on a CheckBox or on the holder's check view. It
 * moves the adapter selection, records the selected goods, updates the WeChat pay state through
 * setWxPayState and then notifies the listener. The pay-type getter and setters all delegate to
 * payTypeContainer.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import app.chat.VipGoodsDetailAdapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseViewHolder;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer;

import listener.OnGoodsSelectListener;

import app.core.Preconditions;

import views.ViewFinder;

import java.util.ArrayList;

/**
 * 会员商品展示控件
 */
public class AiKbTwoGoodsWidget extends FrameLayout implements BaseViewHolder.ItemClickListener {


    public OnGoodsSelectListener goodsSelectListener;

    public VipGoodsDetailAdapter goodsAdapter;

    /**
     * Raw ArrayList; element types are not checked at compile time.
     */
    public ArrayList goodsList;

    public RecyclerView recyclerView;

    public final Context context;


    /**
     * 当前选中的支付商品
     */
    public GoodsEntity selectedGoods;

    /**
     * 终身会员
     */
    public GoodsEntity foreverGoods;

    public AiKbTwoPayTypeContainer payTypeContainer;

    /**
     * There is no one-argument constructor, so code that creates this widget must pass attrs,
     * which may be null.
     */
    public AiKbTwoGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AiKbTwoGoodsWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = (Context) Preconditions.checkNotNull(context);

        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(2131493095, this, false);
        int id;
        missingId: {
            id = 2131296359;
            AiKbTwoPayTypeContainer container = (AiKbTwoPayTypeContainer) ViewFinder.find(id, view);
            if (container == null) break missingId;
            id = 2131297207;
            RecyclerView goodsRecyclerView = (RecyclerView) ViewFinder.find(id, view);
            if (goodsRecyclerView == null) break missingId;

            ConstraintLayout layout = (ConstraintLayout) view;
            recyclerView = goodsRecyclerView;
            payTypeContainer = container;

            addView(layout);
            return;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public String getVipPayType() {
        return payTypeContainer.getPayType();
    }

    public BaseViewHolder getFirstGoodHolder() {
        // Requires goodsAdapter to be set and to hold at least one holder; otherwise get(0)
        // throws.
        return goodsAdapter.holders.get(0);
    }

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoods;
    }

    public GoodsEntity getForeverGoodsEntity() {
        return foreverGoods;
    }

    public void setOnGoodsSelectListener(OnGoodsSelectListener listener) {
        goodsSelectListener = listener;
    }

    /**
     * 设置支付类型
     */
    public void setPayType(String type) {
        payTypeContainer.setPayType(type);
    }

    public void setWxPayState(boolean isChecked) {
        payTypeContainer.setWxPayState(isChecked);
    }


    @Override
    public final void onItemClick(BaseViewHolder holder, View childview, Object data, int position) {
        // The adapter's data objects must be GoodsEntity, or this cast throws.
        GoodsEntity item = (GoodsEntity) data;
        View checkView = holder.getView(2131297728);
        // A click anywhere else in the item, such as its background, returns here and changes
        // nothing.
        if (!(childview instanceof CheckBox) && childview != checkView) {
            return;
        }

        //更新点击到的状态
        if (goodsAdapter.selectedPosition != position) {
            goodsAdapter.selectedPosition = position;
            //更新所有Holder
            goodsAdapter.notifyDataSetChangedOnMain();
        }
        selectedGoods = item;
        //非协议商品时才可使用微信支付
        boolean isAgreement = item.isAgreement == 0;
        payTypeContainer.setWxPayState( isAgreement);

        // The listener is optional and is called after all internal state is updated.
        if (goodsSelectListener != null) goodsSelectListener.onGoodsSelected(item);
    }
}
