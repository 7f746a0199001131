package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

import org.json.JSONObject;

import adapter.BaseView;
import adapter.ResultObserver;

/**
 * Hands the cancel-auto-renewal result to the view. A failed call is reported with code 0, the
 * failure code of the server envelope.
 */
public final class UnsubscribeCallback extends ResultObserver<HttpResult<JSONObject>> {
    public final BasePresenter presenter;

    public UnsubscribeCallback(BasePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpResult<JSONObject> result) {
        Contact.SubscribeDataView dataView = (Contact.SubscribeDataView) getView();
        if (dataView == null) {
            return;
        }
        if (result == null) {
            dataView.onUnSubscribeResult(null, 0);
            return;
        }
        dataView.onUnSubscribeResult(result.msg, result.code);
    }

    @Override
    public void onFailure(String message) {
        Contact.SubscribeDataView dataView = (Contact.SubscribeDataView) getView();
        if (dataView != null) {
            dataView.onUnSubscribeResult(message, 0);
        }
    }
}
