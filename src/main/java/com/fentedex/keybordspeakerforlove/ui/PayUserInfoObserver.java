/*
 * Handles the user info reply in VipPayActivity. A null result is ignored, and code 0 toasts a
 * fixed failure message and keeps the page open. Any other code pushes the new UserInfoEntity into
 * the user center's profile view model, reports two funnel steps, and finishes with RESULT_OK.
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

public final class PayUserInfoObserver implements Observer<HttpResult> {
    public final VipPayActivity activity;

    public PayUserInfoObserver(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(HttpResult result) {
        if (result == null) {
            return;
        }
        if (result.code == 0) {
            Toast.makeText(activity, "用户信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoEntity info = (UserInfoEntity) result.result;
        ErrorReporter.debug("qiaoyu onUserInfoResult 付费页面用户信息接口回调 code = " + result.code);
        // The profile model is looked up in ViewModelRegistry under UserCenterFragment. If none is
        // registered, only the update is skipped and the page still finishes.
        UserProfileViewModel vm = (UserProfileViewModel) ViewModelRegistry.getInstance().get(
                UserCenterFragment.class, UserProfileViewModel.class);
        if (vm != null) {
            vm.getProfileLiveData().setValue(info);
        }
        activity.eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1783);
        activity.eventTracker.reportFunnelEventChained(3, FunnelReporter.funnelId1863);
        // -1 is Activity.RESULT_OK, returned to the caller before finish.
        activity.setResult(-1);
        activity.finish();
    }
}
