/*
 * Reads the multi-permission result map and chooses between loading pictures and closing the
 * screen.
 */
package callback;

import androidx.activity.result.ActivityResultCallback;

import com.fentedex.baselib.ui.SelectPictureActivity;
import com.fentedex.baselib.utils.AppConfig;

import java.util.Map;

/**
 * Answer of the picture screen's photo permission request: with every permission granted the
 * pictures are loaded; otherwise the refusal is remembered (later visits point to the settings
 * instead of asking again) and the screen closes.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final SelectPictureActivity activity;

    public PermissionResultCallback(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        // granted starts false for an empty map, so a result with no entries counts as refused.
        // Otherwise one false or null value is enough: for example, {A=true, B=false} stops at B
        // and leads to finishing. Boolean.TRUE.equals also treats a null value as not granted.
        boolean granted = !result.isEmpty();
        for (Boolean value : result.values()) {
            if (!Boolean.TRUE.equals(value)) {
                granted = false;
                break;
            }
        }
        if (granted) {
            activity.loadPictureList();
        } else {
            AppConfig.setStorePermissionDenied(true);
            activity.finish();
        }
    }
}
