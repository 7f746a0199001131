/*
 * A click listener bound to one activity at construction. Each tap calls finish on that activity,
 * ending the screen that showed the photo popup.
 */
package callback;

import android.app.Activity;
import android.view.View;

/**
 * Cancel button of the photo permission popup shown on Android 13 and later: without the
 * permission there is nothing to pick, so the screen closes. The kind passed is always 0.
 */
public final class MediaPermissionAction implements View.OnClickListener {
    public final Activity activity;

    public MediaPermissionAction(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
