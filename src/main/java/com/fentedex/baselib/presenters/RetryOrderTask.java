package com.fentedex.baselib.presenters;

import android.app.Activity;

import com.fentedex.baselib.utils.AttributionUtils;

/**
 * An order waiting for the attribution request: set as {@link AttributionUtils#listener}, it is
 * placed once attribution succeeds, and also when attribution finally fails (through run).
 */
public final class RetryOrderTask implements AttributionUtils.AttributionListener, Runnable {

    /**
     * Places an order for the given goods.
     */
    public interface OrderPlacer {
        void placeOrder(Activity activity, int goodsId, String payType, String amount, String extra);
    }

    public final OrderPlacer presenter;
    public final Activity activity;
    public final int goodsId;
    public final String payType;
    public final String amount;
    public final String extra;

    public RetryOrderTask(OrderPlacer presenter, Activity activity, int goodsId, String payType,
                          String amount, String extra) {
        this.presenter = presenter;
        this.activity = activity;
        this.goodsId = goodsId;
        this.payType = payType;
        this.amount = amount;
        this.extra = extra;
    }

    /**
     * Places the order without waiting for attribution any longer.
     */
    @Override
    public void run() {
        presenter.placeOrder(activity, goodsId, payType, amount, extra);
    }
}
