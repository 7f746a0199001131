/*
 * The same dismiss-then-open-settings handler, used by StoragePermissionHelper when a cancel
 * listener is supplied and the popup is set up through configure.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentedex.baselib.pop.PopReminder;

import razerdp.basepopup.BasePopupWindow;

public final class AppSettingsDialogClickListener implements View.OnClickListener {
    public final PopReminder reminder;
    public final Context context;
    public final int requestCode;

    public AppSettingsDialogClickListener(PopReminder reminder, Context context) {
        this.reminder = reminder;
        this.context = context;
        this.requestCode = 1002;
    }

    /**
     * The request code is always 1002, the same as AppSettingsClickListener, so the result cannot
     * tell the two apart. A non-Activity context fails the cast.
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
