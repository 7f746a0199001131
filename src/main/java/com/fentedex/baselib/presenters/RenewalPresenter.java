package com.fentedex.baselib.presenters;

import com.fentedex.baselib.base.BasePresenter;
import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.Contact;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.baselib.utils.PipeKeyBuilder;

import org.json.JSONObject;

import adapter.BaseView;
import adapter.ResultObserver;

/**
 * Sends the refund request of the renewal result page and hands the answer to its
 * RenewalResultDataView.
 */
public final class RenewalPresenter extends BasePresenter {

    public RenewalPresenter(BaseView view) {
        super(view);
    }

    /**
     * Requests the refund: all of the paid amount when isRenewalAll is true, otherwise the partial
     * refund. The request is signed like the cancel-agreement call: the API path, the timestamp and
     * the sign key joined with pipes. A failed call is reported with code 0.
     */
    public void renew(boolean isRenewalAll) {
        long timestamp = System.currentTimeMillis();
        String sign = PipeKeyBuilder.joinWithPipe(ApiConstant.V1_RENEWAL_UNSUBSCRIBE, String.valueOf(timestamp), "YOUR_SIGN_KEY");
        String param = AttributionUtils.encodeParams();
        subscribe(DataService.getInstanceSingleDebug().renewal("keybord", isRenewalAll ? 1 : 0, param, timestamp, sign),
                new ResultObserver<HttpResult<JSONObject>>(getView()) {
                    @Override
                    public void onSuccess(HttpResult<JSONObject> result) {
                        Contact.RenewalResultDataView dataView = (Contact.RenewalResultDataView) getView();
                        if (dataView == null) {
                            return;
                        }
                        if (result == null) {
                            dataView.onRenewalResult(null, 0, isRenewalAll);
                        } else {
                            dataView.onRenewalResult(result.msg, result.code, isRenewalAll);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        Contact.RenewalResultDataView dataView = (Contact.RenewalResultDataView) getView();
                        if (dataView != null) {
                            dataView.onRenewalResult(message, 0, isRenewalAll);
                        }
                    }
                });
    }
}
