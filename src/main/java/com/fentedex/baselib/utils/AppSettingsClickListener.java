/*
 * Click handler for a reminder popup's confirm button that closes the popup and opens this app's
 * system settings page.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

// ------------------------------ 定义 点击监听器 ------------------------------
public final class AppSettingsClickListener implements View.OnClickListener {
    public final PopReminder reminder;
    public final Context context;
    public final int requestCode;

    public AppSettingsClickListener(PopReminder reminder, Context context) {
        this.reminder = reminder;
        this.context = context;
        this.requestCode = 1002;
    }

    /**
     * Dismisses first, then starts APPLICATION_DETAILS_SETTINGS for this package with the fixed
     * request code 1002. The context must be an Activity or the cast throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        BasePopupWindow reminder = this.reminder;
        Context context = this.context;
        int requestCode = this.requestCode;
        reminder.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
