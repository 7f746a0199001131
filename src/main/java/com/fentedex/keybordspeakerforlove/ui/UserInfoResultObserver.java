/*
 * Handles the fetch-user-info response for the user center. Code 0 shows a failure toast, and a
 * null response is ignored. Any other code stores the user entity, refreshes the VIP and login
 * state, then shows or hides the settings list's message indicator.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.UserInfoEntity;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsListContainer;
import com.fentedex.keybordspeakerforlove.widgets.AiKbSettingsMessageContainer;
import com.fentedex.baselib.utils.AppConfig;

public final class UserInfoResultObserver implements Observer<HttpResult> {
    public final UserCenterFragment host;

    public UserInfoResultObserver(UserCenterFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(HttpResult entity) {
        if (entity != null) {
            // Only code 0 counts as failure here; every other value, including negatives, takes
            // the success path.
            if (entity.code == 0) {
                Toast.makeText(host.fragmentActivity, "用户信息获取失败", Toast.LENGTH_SHORT).show();
            } else {
                ErrorReporter.log("========获取用户信息========");
                // The cast expects the result to hold a UserInfoEntity whenever the code is
                // non-zero.
                host.userInfo = (UserInfoEntity) entity.result;
                host.updateVipStatus();
                UserCenterFragment.refreshLoginState(host);
                AiKbSettingsListContainer settingsList = host.binding.settingsList;
                boolean hadTips = AppConfig.getSettings().hadTips;
                AiKbSettingsMessageContainer messageItem = settingsList.messageItem;
                // The indicator follows the saved hadTips flag on every successful fetch: visible
                // when set, gone otherwise.
                if (hadTips) {
                    messageItem.messageView.setVisibility(View.VISIBLE);
                } else {
                    messageItem.messageView.setVisibility(View.GONE);
                }
            }
        }
    }
}
