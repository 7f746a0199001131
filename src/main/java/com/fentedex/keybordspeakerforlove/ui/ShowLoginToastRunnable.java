/*
 * Shows a short toast with the given message on a LoginActivity.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

/**
 * 在登录页上显示提示文字。
 */
public final class ShowLoginToastRunnable implements Runnable {

    public final Object activity;
    public final String message;

    public ShowLoginToastRunnable(String str, Object obj) {
        this.activity = obj;
        this.message = str;
    }

    @Override
    public final void run() {
        // The activity is held as Object, so any other type fails at this cast.
        LoginActivity activity = (LoginActivity) this.activity;
        Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
    }
}
