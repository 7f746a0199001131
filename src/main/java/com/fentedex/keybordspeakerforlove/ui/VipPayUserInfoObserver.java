/*
 * Handles the user-info HttpResult on VipPayTestBActivity. A null result is ignored and code 0
 * shows an error toast. Any other code publishes the UserInfoEntity to the UserCenterFragment
 * profile view model when one is registered, reports two funnel events and finishes the page with
 * result -1.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.vm.UserProfileViewModel;
import app.core.ViewModelRegistry;

/**
 * 付费页获取到用户信息后更新数据、上报并关闭页面。
 */
public final class VipPayUserInfoObserver implements Observer {

    public final VipPayTestBActivity activity;

    public VipPayUserInfoObserver(VipPayTestBActivity vipPayTestBActivity) {
        this.activity = vipPayTestBActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result != null) {
            int code = result.code;
            // Only code 0 counts as failure here, whereas LoginUserInfoObserver accepts only code
            // 1.
            if (code == 0) {
                Toast.makeText(this.activity, "\u7528\u6237\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else {
                UserInfoEntity userInfo = (UserInfoEntity) result.result;
                ErrorReporter.debug("devxyz onUserInfoResult \u4ed8\u8d39\u9875\u9762\u7528\u6237\u4fe1\u606f\u63a5\u53e3\u56de\u8c03 code = "
                        + code);
                UserProfileViewModel viewModel = (UserProfileViewModel) ViewModelRegistry.getInstance()
                        .get(UserCenterFragment.class, UserProfileViewModel.class);
                if (viewModel != null) {
                    viewModel.getProfileLiveData().setValue(userInfo);
                }
                // Reporting and finishing run even when no view model is registered.
                VipPayTestBActivity activity = this.activity;
                activity.reporter.reportFunnelEvent(2, FunnelReporter.funnelId1783);
                activity.reporter.reportFunnelEventChained(3, FunnelReporter.funnelId1863);
                // -1 is Activity.RESULT_OK, which tells the caller that the page closed after a
                // successful fetch.
                activity.setResult(-1);
                activity.finish();
            }
        }
    }
}
