/*
 * Confirmation-dialog callback for permission requests made through an ActivityResultLauncher.
 * Confirming launches the request for the stored permissions. Declining finishes the current
 * activity, because the constructor fixes finishOnDeny to true.
 */
package app.core;

import androidx.activity.result.ActivityResultLauncher;

import app.init.AppInitializer;

import com.fentedex.baselib.utils.DialogUtil;

public final class FragmentPermissionCallback implements DialogUtil.ConfirmCallback {
    public final ActivityResultLauncher<String[]> launcher;
    public final String[] permissions;
    public final boolean finishOnDeny;

    public FragmentPermissionCallback(ActivityResultLauncher<String[]> launcher, String[] permissions) {
        this.launcher = launcher;
        this.permissions = permissions;
        this.finishOnDeny = true;
    }

    @Override // com.fentedex.baselib.utils.DialogUtil.ConfirmCallback
    public final void onResult(boolean res) {
        if (res) {
            this.launcher.launch(this.permissions);
        } else if (this.finishOnDeny) {
            // The activity to finish is looked up at callback time rather than captured when the
            // callback was created.
            AppInitializer.getCurrentActivity().finish();
        }
    }
}
