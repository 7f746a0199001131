package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import androidx.appcompat.app.v_2;
import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.keybordspeakerforlove.vm.UserViewModel;

import app.core.ViewModelRegistry;

/**
 * Observes the user-info refresh on the pay screen; on success it updates the user center, reports
 * funnel steps, and closes with RESULT_OK.
 */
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
        // Code 0 means the fetch failed, so only a toast is shown and the activity stays open
        // without reporting anything.
        if (result.code == 0) {
            Toast.makeText(activity, "用户信息获取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfoEntity info = (UserInfoEntity) result.result;
        v_2.f("qiaoyu onUserInfoResult 付费页面用户信息接口回调 code = " + result.code);
        UserViewModel vm = (UserViewModel) ViewModelRegistry.getInstance().get(
                UserCenterFragment.class, UserViewModel.class);
        if (vm != null) {
            vm.userInfoLiveData.setValue(info);
        }
        // Reports pay funnel step 2 and then VIP funnel step 3, both before the activity finishes.
        activity.eventTracker.reportFunnelEvent(2, FunnelReporter.payFunnelId);
        activity.eventTracker.reportFunnelEventChained(3, FunnelReporter.vipFunnelId);
        // -1 is Activity.RESULT_OK.
        activity.setResult(-1);
        activity.finish();
    }
}
