package com.fentedex.baselib.presenters;

import androidx.appcompat.app.ErrorReporter;

import org.json.JSONObject;

import adapter.BaseView;
import adapter.ResultObserver;
import com.fentedex.baselib.net.HttpResult;

/**
 * Result of reporting why the user cancels the subscription. The report is fire and forget: the
 * renewal flow goes on whatever the answer, so the answer is only logged with the reason sent.
 */
public final class RenewalReasonCallback extends ResultObserver<HttpResult<JSONObject>> {
    public final String reason;

    public RenewalReasonCallback(BaseView view, String reason) {
        super(view);
        this.reason = reason;
    }

    @Override
    public void onSuccess(HttpResult<JSONObject> result) {
        ErrorReporter.log("退订原因上报 reason = " + reason + " code = " + (result == null ? "null" : result.code));
    }

    @Override
    public void onFailure(String message) {
        ErrorReporter.log("退订原因上报失败 reason = " + reason + " msg = " + message);
    }
}
