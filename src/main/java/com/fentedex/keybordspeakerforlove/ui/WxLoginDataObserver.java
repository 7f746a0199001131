package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.init.AppInitializer;
import util.AiKbAppConfigUtils;
import com.fentedex.baselib.utils.AppConfig;

/**
 * Handles the response from a WeChat login. An empty response is treated as no network.
 */
public final class WxLoginDataObserver implements Observer {
    public final LoginFirstActivity activity;

    @Override
    public final void onChanged(Object obj) {
        String wxLoginData = (String) obj;
        LoginFirstActivity activity = this.activity;
        int i = LoginFirstActivity.instanceCounter;
        activity.getClass();
        if (TextUtils.isEmpty(wxLoginData)) {
            Toast.makeText(AppInitializer.getCurrentActivity(), "无法连接到网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        androidx.appcompat.app.v_2.f("wdc wxLoginData=" + wxLoginData);
        z2.e_2 json = z2.a_2.m(wxLoginData);
        // Any code other than 1 is a failure. The server message is shown only if it is non-empty,
        // and otherwise the failure is silent.
        if (json.q("code").intValue() != 1) {
            String msg = json.s("msg");
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        // On success the login way is saved as 1 and the user state is reset to 0. The activity
        // closes only after that.
        AiKbAppConfigUtils.getUserInfo().loginWay = 1;
        AiKbAppConfigUtils.saveUserInfo();
        AppConfig.setUserState(0);
        activity.finish();
    }

    public WxLoginDataObserver(LoginFirstActivity activity) {
        this.activity = activity;
    }
}
