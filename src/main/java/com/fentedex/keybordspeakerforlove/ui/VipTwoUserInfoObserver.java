/*
 * Handles the user info reply in VipTwoPayActivity. A null result is ignored, and code 0 toasts a
 * fixed failure message and keeps the page open. Any other code pushes the UserInfoEntity into the
 * user center's profile view model and ends the page through finishWithResult.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.vm.UserProfileViewModel;

import app.core.ViewModelRegistry;

public final class VipTwoUserInfoObserver implements Observer<HttpResult> {
    public final VipTwoPayActivity activity;

    public VipTwoUserInfoObserver(VipTwoPayActivity activity) {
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
        // The profile model is looked up under UserCenterFragment. A missing view model skips only
        // the update, and the activity still finishes.
        UserProfileViewModel vm = (UserProfileViewModel) ViewModelRegistry.getInstance().get(UserCenterFragment.class, UserProfileViewModel.class);
        if (vm != null) {
            vm.getProfileLiveData().setValue(info);
        }
        VipTwoPayActivity.finishWithResult(activity);
    }
}
