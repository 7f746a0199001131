/*
 * A click listener that finishes the activity given at construction on every tap, closing the
 * screen that showed the storage popup. It matches MediaPermissionAction for the older Android
 * versions.
 */
package callback;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button of the storage permission popup shown before Android 13: without the permission
 * there is nothing to pick, so the screen closes. The kind passed is always 0.
 */
public final class StoragePermissionAction implements View.OnClickListener {
    public final Activity activity;

    public StoragePermissionAction(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
