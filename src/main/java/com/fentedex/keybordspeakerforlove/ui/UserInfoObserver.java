/*
 * Applies user info pushed by the observed LiveData. It stores the entity on the fragment, then
 * refreshes the VIP status and then the login state.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;

public final class UserInfoObserver implements Observer<UserInfoEntity> {
    public final UserCenterFragment host;

    public UserInfoObserver(UserCenterFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(UserInfoEntity it) {
        ErrorReporter.log("========更新用户信息========");
        host.userInfo = it;
        host.updateVipStatus();
        UserCenterFragment.refreshLoginState(host);
    }
}
