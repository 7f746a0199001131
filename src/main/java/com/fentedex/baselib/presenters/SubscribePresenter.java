package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;

import adapter.BaseView;

/**
 * Presenter of the renewal (unsubscribe and refund) page: the subscription query runs through the
 * inherited subscribe, the goods list gives the forever VIP price, and applyRenewal sends the
 * refund request whose answer goes to the page's onRenewalResult.
 */
public class SubscribePresenter extends BasePresenter {

    public SubscribePresenter(BaseView view) {
        super(view);
    }

    /**
     * Loads what the refund mode shows: the goods list, from which the page takes the forever VIP
     * price offered as a free upgrade.
     */
    public void loadRefundData(Contact.GoodsListDataView view) {
        getGoodsList(view);
    }

    /**
     * Requests the refund: all of the paid amount when isRenewalAll is true, otherwise the partial
     * refund.
     */
    public void applyRenewal(boolean isRenewalAll) {
        new RenewalPresenter(getView()).renew(isRenewalAll);
    }
}
