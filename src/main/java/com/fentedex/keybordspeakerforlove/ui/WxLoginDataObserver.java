/*
 * Handles the JSON reply to a WeChat login: code 1 records login way 1 in the saved user info,
 * sets the user state to 0 and finishes the login activity, while any other code shows the
 * server's msg.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.init.AppInitializer;
import com.fentedex.baselib.utils.AppConfig;

public final class WxLoginDataObserver implements Observer {
    public final LoginFirstActivity activity;

    @Override
    public final void onChanged(Object obj) {
        String wxLoginData = (String) obj;
        LoginFirstActivity activity = this.activity;
        int i = LoginFirstActivity.instanceCounter;
        activity.getClass();
        // An empty reply is treated as a lost connection, and the toast goes to the current
        // activity.
        if (TextUtils.isEmpty(wxLoginData)) {
            Toast.makeText(AppInitializer.getCurrentActivity(), "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        ErrorReporter.debug("wdc wxLoginData=" + wxLoginData);
        JSONObject json = JSON.parseObject(wxLoginData);
        if (json.getInteger("code").intValue() != 1) {
            String msg = json.getString("msg");
            // With no msg, a failed login returns without any feedback.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // Login way and user state are written before finish, so they are in place when the
        // activity closes.
        AppConfig.getUserInfo().loginWay = 1;
        AppConfig.saveUserInfo();
        AppConfig.setUserState(0);
        activity.finish();
    }

    public WxLoginDataObserver(LoginFirstActivity activity) {
        this.activity = activity;
    }
}
