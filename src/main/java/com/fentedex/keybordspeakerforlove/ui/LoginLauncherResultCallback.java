/*
 * Callback for the login launcher result. It ignores the returned value, logs a debug line, and
 * finishes LoginFirstActivity only when AppConfig reports a logged-in state.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import androidx.activity.result.ActivityResultCallback;

import com.fentedex.baselib.utils.AppConfig;

/**
 * 登录页返回后，已登录则关闭当前页面。
 */
public final class LoginLauncherResultCallback implements ActivityResultCallback {

    public final LoginFirstActivity activity;

    public LoginLauncherResultCallback(LoginFirstActivity loginFirstActivity) {
        this.activity = loginFirstActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ErrorReporter.debug("abc to_login_launcher");
        // A cancelled or failed login leaves this page open.
        if (AppConfig.isLoggedIn()) {
            activity.finish();
        }
    }
}
