/*
 * A selectable list of goods shown in a RecyclerView. The constructor inflates the layout and adds
 * it as this frame's only child, failing at once if the required list view is absent. A click on
 * an item's check box makes that item the adapter's selected index, refreshes the list, stores it
 * as the selected entity and passes it to an optional OnGoodsSelectListener.
 * getSelectedGoodsEntity stays null until the first such click.
 */
package com.fentedex.keybordspeakerforlove.widgets.test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import vip.list.GoodsAdapter;

import com.fentedex.baselib.entities.GoodsEntity;

import adapter.BaseViewHolder;

import listener.OnGoodsSelectListener;

import java.util.Objects;

import java.util.ArrayList;

import views.ViewFinder;

public class AiKbGoodsTestBWidget extends FrameLayout implements BaseViewHolder.ItemClickListener {
    public final Context context;
    public GoodsAdapter adapter;
    public OnGoodsSelectListener goodsSelectListener;

    public GoodsEntity selectedGoodsEntity;

    public GoodsEntity foreverGoodsEntity;
    public ArrayList goodsList;

    public RecyclerView recyclerView;

    /**
     * Assumes adapter has been set and already holds at least one holder.
     */
    public BaseViewHolder getFirstGoodHolder() {
        return adapter.holders.get(0);
    }

    public GoodsEntity getForeverGoodsEntity() {
        return foreverGoodsEntity;
    }

    public GoodsEntity getSelectedGoodsEntity() {
        return selectedGoodsEntity;
    }

    @Override
    public final void onItemClick(BaseViewHolder baseViewHolder, View view, Object obj, int i) {
        GoodsEntity goodsEntity = ((GoodsEntity) obj);
        // Only a click on the check box changes the selection.
        if (view instanceof CheckBox) {
            // The list is refreshed only when the index changes, so clicking the selected item
            // again causes no rebind. The entity is still stored and the listener still called on
            // every check box click.
            if (this.adapter.selectedIndex != i) {
                this.adapter.selectedIndex = i;
                this.adapter.notifyDataSetChangedOnMain();
            }
            selectedGoodsEntity = goodsEntity;
            if (goodsSelectListener != null) {
                goodsSelectListener.onGoodsSelected(goodsEntity);
            }
        }
    }

    public void setOnGoodsSelectListener(OnGoodsSelectListener onGoodsSelectListener) {
        this.goodsSelectListener = onGoodsSelectListener;
    }

    public AiKbGoodsTestBWidget(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AiKbGoodsTestBWidget(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // A null context throws NullPointerException here, before any inflation.
        this.context = (Context) Objects.requireNonNull(context);
        // Inflated with attachToRoot false, so the view joins this frame only through the addView
        // call below, and only after the list view is found.
        View inflate = LayoutInflater.from(this.context).inflate(2131493094, this, false);
        int i2 = 2131297207;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131297207, inflate);
        if (recyclerView != null) {
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            this.recyclerView = recyclerView;
            addView(constraintLayout);
        } else {
            // The exception message names the missing view by its resource name rather than its
            // numeric id.
            String resourceName = inflate.getResources().getResourceName(i2);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
