package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.Entity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.AppUtils;
import com.fentedex.baselib.utils.AttributionUtils;

import adapter.BaseView;
import adapter.ResultObserver;

/**
 * Presenter of the pay pages and the subscribe popup: loads the goods (inherited getGoodsList) and
 * places the order for the chosen goods. The order's pay info, pay type and agreement flag go to
 * the view's onAddOrderResult with code 1; a refused or failed order gives code 0 with the
 * message in place of the pay info.
 */
public class ShopAddOrderPresenter extends BasePresenter {

    public ShopAddOrderPresenter(BaseView view) {
        super(view);
    }

    /**
     * Places an order for the goods group at the given price (as text) with the pay type ("ali" or
     * "wechat"); isAgreement 1 is an auto-renewal subscription.
     */
    public void addOrder(int goodsgroupId, final int isAgreement, final String payType, String price) {
        Contact.AddOrderDataView dataView = (Contact.AddOrderDataView) getView();
        if (dataView != null) {
            dataView.showLoading();
        }
        final boolean agreement = isAgreement == 1;
        subscribe(DataService.getInstance().addOrder("keybord", AppUtils.getChannel(), goodsgroupId,
                        String.valueOf(isAgreement), AttributionUtils.encodeParams(), payType, price),
                new ResultObserver<HttpResult<Entity>>(getView()) {
                    @Override
                    public void onSuccess(HttpResult<Entity> result) {
                        Contact.AddOrderDataView view = (Contact.AddOrderDataView) getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (result == null) {
                            view.onAddOrderResult(null, payType, agreement, 0);
                        } else if (result.code != 1 || result.result == null) {
                            view.onAddOrderResult(result.msg, payType, agreement, 0);
                        } else {
                            Entity order = result.result;
                            String orderPayType = order.pay_type == null ? payType : order.pay_type;
                            view.onAddOrderResult(order.body, orderPayType, agreement, 1);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Contact.AddOrderDataView view = (Contact.AddOrderDataView) getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        view.onAddOrderResult(message, payType, agreement, 0);
                    }
                });
    }

    /** Same as {@link #addOrder}, as the first pay page and the subscribe popup call it. */
    public void addOrder2(int goodsgroupId, int isAgreement, String payType, String price) {
        addOrder(goodsgroupId, isAgreement, payType, price);
    }
}
