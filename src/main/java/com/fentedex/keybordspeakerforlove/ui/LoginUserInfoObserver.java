/*
 * Handles the user-info HttpResult fetched after login. A null result is ignored, a code other
 * than 1 shows an error toast, and code 1 pushes the UserInfoEntity into the UserProfileViewModel
 * registered for UserCenterFragment.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.vm.UserProfileViewModel;
import com.fentedex.baselib.utils.AppConfig;
import app.core.ViewModelRegistry;

/**
 * 登录后获取到用户信息时，更新共享的用户信息数据。
 */
public final class LoginUserInfoObserver implements Observer {

    public final LoginFirstActivity activity;

    public LoginUserInfoObserver(LoginFirstActivity loginFirstActivity) {
        this.activity = loginFirstActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        HttpResult result = (HttpResult) obj;
        if (result != null) {
            if (result.code != 1) {
                Toast.makeText(this.activity, "\u7528\u6237\u4fe1\u606f\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
            } else {
                UserInfoEntity userInfo = (UserInfoEntity) result.result;
                UserProfileViewModel viewModel = (UserProfileViewModel) ViewModelRegistry.getInstance()
                        .get(UserCenterFragment.class, UserProfileViewModel.class);
                // If no view model is registered, the info is dropped and the login mark is not
                // set.
                if (viewModel != null) {
                    // The mark is set only when shouldMarkLogin allows it, and before the profile
                    // value is published.
                    if (AppConfig.shouldMarkLogin()) {
                        AppConfig.setLoginMarked(true);
                    }
                    viewModel.getProfileLiveData().setValue(userInfo);
                }
            }
        }
    }
}
