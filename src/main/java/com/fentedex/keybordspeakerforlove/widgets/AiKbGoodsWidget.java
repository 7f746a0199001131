/*
 * Shows a list of goods above a pay-type chooser and a tip line, and tracks which goods item the
 * user picked. The constructor inflates the layout, finds five required views and leaves only the
 * two-option pay container visible. Checkbox clicks arrive through onItemClick. It moves the
 * adapter's selection, stores the picked entity, turns the Wx pay option on or off from the
 * entity's isAgreement flag, notifies the registered listener and swaps the tip text. The pay-type
 * and Wx setters write to both containers so they stay in step, while getVipPayType reads only the
 * visible one.
 */
package com.fentedex.keybordspeakerforlove.widgets;

import app.chat.VipGoodsAdapter;

import adapter.BaseViewHolder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PayTypeBinding;

import com.fentedex.baselib.entities.GoodsEntity;
import com.fentedex.baselib.widgets.AiKbPayTypeContainer;
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer;
import com.fentedex.keybordspeakerforlove.R;

import listener.OnGoodsSelectListener;

import app.core.Preconditions;

import views.ViewFinder;

import java.util.List;

public class AiKbGoodsWidget extends FrameLayout implements BaseViewHolder.ItemClickListener {
    public final Context context;

    public PayTypeBinding binding;

    public VipGoodsAdapter adapter;

    public List<GoodsEntity> goodsList;

    public GoodsEntity selectedGoodsEntity;

    public GoodsEntity foreverGoodsEntity;

    public RecyclerView recyclerView;

    public AiKbPayTypeContainer payTypeContainer;

    public AiKbTwoPayTypeContainer twoPayTypeContainer;

    public TextView tipView;

    public AiKbGoodsWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Precondition: the adapter must already hold at least one holder, otherwise get(0) throws.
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

    /**
     * Reads only the two-option container, which is the one the constructor leaves visible.
     */
    public String getVipPayType() {
        return twoPayTypeContainer.getPayType();
    }

    public AiKbGoodsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = (Context) Preconditions.checkNotNull(context);

        // The layout is inflated without attaching, so the lookups below run on the detached tree;
        // its root is added with addView only after every view is found.
        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_pay_type, this, false);
        // id is reassigned before each lookup, so when one fails it still names the missing view
        // for the exception message below; only the first missing view is reported.
        int id = R.id.pay_type_container;
        AiKbPayTypeContainer payTypeContainer = (AiKbPayTypeContainer) ViewFinder.findView(id, view);
        if (payTypeContainer != null) {
            id = R.id.pay_type_two_container;
            AiKbTwoPayTypeContainer twoPayTypeContainer = (AiKbTwoPayTypeContainer) ViewFinder.findView(id, view);
            if (twoPayTypeContainer != null) {
                id = R.id.pay_type_tip_layout;
                LinearLayout linearLayout = (LinearLayout) ViewFinder.findView(id, view);
                if (linearLayout != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, view);
                    if (recyclerView != null) {
                        id = R.id.tv_tip;
                        TextView textView = (TextView) ViewFinder.findView(id, view);
                        if (textView != null) {
                            binding = new PayTypeBinding((ConstraintLayout) view, payTypeContainer, twoPayTypeContainer, recyclerView, textView);
                            {
                                this.recyclerView = recyclerView;
                                this.twoPayTypeContainer = twoPayTypeContainer;
                                this.payTypeContainer = payTypeContainer;
                                this.tipView = textView;

                                // Only one pay container is shown; the single container stays GONE
                                // but still receives every setter call.
                                twoPayTypeContainer.setVisibility(VISIBLE);
                                this.payTypeContainer.setVisibility(GONE);


                                addView(binding.rootLayout);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setOnGoodsSelectListener(OnGoodsSelectListener listener) {
        this.goodsSelectListener = listener;
    }

    public OnGoodsSelectListener goodsSelectListener;

    /**
     * Writes both containers so they hold the same pay type whichever one is shown.
     */
    public void setPayType(String payType) {
        twoPayTypeContainer.setPayType(payType);
        payTypeContainer.setPayType(payType);
    }

    public void setWxPayState(boolean state) {
        twoPayTypeContainer.setWxPayState(state);
        payTypeContainer.setWxPayState(state);
    }

    @Override
    public final void onItemClick(BaseViewHolder holder, View view, Object data, int position) {
        // data is the clicked item's GoodsEntity; clicks on any view other than a CheckBox are
        // ignored.
        GoodsEntity entity = (GoodsEntity) data;
        if (view instanceof CheckBox) {

            // The adapter is redrawn only when the selection moves; clicking the already selected
            // item skips the redraw but still runs every step below.
            if (adapter.selectedPosition != position) {

                adapter.selectedPosition = position;
                adapter.notifyDataSetChangedOnMain();
            }

            selectedGoodsEntity = entity;

            // Wx pay is enabled only when isAgreement is 0; e.g. an item with isAgreement 1
            // disables it in both containers.
            twoPayTypeContainer.setWxPayState(entity.isAgreement == 0);
            payTypeContainer.setWxPayState(entity.isAgreement == 0);

            // The listener is optional; with none set, the selection still updates locally.
            if (goodsSelectListener != null) {
                goodsSelectListener.onGoodsSelected(entity);
            }

            // Period type 4 is the lifetime membership
            if (selectedGoodsEntity.periodType == 4) {
                // The tip is set again on every selection, so moving from a period-4 item to any
                // other item switches it back to the second text.
                this.tipView.setText("一次购买，终身受益");
            } else {
                this.tipView.setText("一顿饭钱，追逐新潮");
            }
        }
    }
}
