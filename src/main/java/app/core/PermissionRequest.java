/*
 * Dialog callback that, on confirm, requests the given runtime permissions from the activity with
 * request code 13. The result then reaches that activity's onRequestPermissionsResult under code
 * 13; declining does nothing.
 */
package app.core;

import android.app.Activity;

import com.fentedex.baselib.utils.DialogUtil;

public final class PermissionRequest implements DialogUtil.ConfirmCallback {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequest(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = 13;
    }

    @Override // com.fentedex.baselib.utils.DialogUtil.ConfirmCallback
    public final void onResult(boolean res) {
        if (res) {
            this.activity.requestPermissions(this.permissions, this.requestCode);
        }
    }
}
