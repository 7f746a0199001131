/*
 * Sends the unSignAgreement request when the reminder popup's button is tapped. It closes the
 * popup, shows the fragment's loading state, and builds a pipe-joined check code from the API
 * path, the current time and a sign key. It then submits the request through the fragment's
 * SubscribePresenter, with UnsubscribeCallback handling the response for the presenter's view.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import com.fentedex.baselib.net.ApiConstant;
import com.fentedex.baselib.net.DataService;
import com.fentedex.baselib.pop.PopReminder;
import com.fentedex.baselib.presenters.SubscribePresenter;
import com.fentedex.baselib.presenters.UnsubscribeCallback;
import com.fentedex.baselib.utils.AttributionUtils;
import com.fentedex.baselib.utils.PipeKeyBuilder;

import com.fentedex.baselib.utils.AppConfig;
import razerdp.basepopup.BasePopupWindow;

public final class UnsubscribeClickListener implements View.OnClickListener {
    public final RenewalFragment owner;

    public final PopReminder popup;

    @Override
    public final void onClick(View v) {
        RenewalFragment fgt = owner;
        BasePopupWindow popup = this.popup;
        int initialState = RenewalFragment.INITIAL_STATE;

        // 隐藏弹出窗口
        popup.dismiss();

        // 显示订阅加载提示
        fgt.showLoading();

        // 获取订阅 presenter
        SubscribePresenter subscribePresenter = (SubscribePresenter) fgt.getPresenter();

        // 构建订阅请求
        String urlPathPart5 = ApiConstant.UN_SIGN_AGREEMENT;
        // One timestamp is used both inside the check code and as its own request argument, so the
        // two always carry the same value.
        long timestamp = System.currentTimeMillis();
        PipeKeyBuilder instance = PipeKeyBuilder.getInstance();
        String signKey = "YOUR_SIGN_KEY";
        String[] urlCodeParts = {
                urlPathPart5,
                String.valueOf(timestamp),
                signKey,
        };
        // The parts are joined in a fixed order of path, time and key, and that order determines
        // the resulting code.
        String urlCode = PipeKeyBuilder.joinWithPipe(urlCodeParts);

        // Common info from the host activity is encoded and passed as the second request argument.
        String s = AttributionUtils.encodeCommonInfo(owner.fragmentActivity);

        subscribePresenter.subscribe(DataService.getInstanceSingleDebug().unSignAgreement(
                "keybord",
                    s,
                timestamp,
                    urlCode),
                new UnsubscribeCallback(subscribePresenter, subscribePresenter.getView()));
    }

    public UnsubscribeClickListener(RenewalFragment owner, PopReminder popup) {
        this.owner = owner; this.popup = popup;
    }
}
