package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.entities.AiKbSubscribeSetEntity;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.HttpResult;

import adapter.BaseView;
import adapter.ResultObserver;
import app.payment.RequestResult;

/**
 * Hands the subscribe-data query result to the view. A failed call is reported with the
 * network-error code and the failure message.
 */
public final class SubscribeQueryCallback extends ResultObserver<HttpResult<AiKbSubscribeSetEntity>> {
    public final BasePresenter presenter;

    public SubscribeQueryCallback(BasePresenter presenter, BaseView view) {
        super(view);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(HttpResult<AiKbSubscribeSetEntity> result) {
        Contact.SubscribeDataView dataView = (Contact.SubscribeDataView) getView();
        if (dataView == null) {
            return;
        }
        // A response without an envelope counts as a failure (code 0).
        if (result == null) {
            dataView.onSubscribeDataResult(0, null, null);
            return;
        }
        dataView.onSubscribeDataResult(result.code, result.result, result.msg);
    }

    @Override
    public void onFailure(String message) {
        Contact.SubscribeDataView dataView = (Contact.SubscribeDataView) getView();
        if (dataView != null) {
            dataView.onSubscribeDataResult(RequestResult.NetworkError.code, null, message);
        }
    }
}
