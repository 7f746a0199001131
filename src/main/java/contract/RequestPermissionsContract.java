/*
 * Wraps the AndroidX RequestMultiplePermissions contract and forwards all three steps to one
 * instance of it. The input is the permission names, and the output maps each name to whether it
 * was granted.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * Requests several runtime permissions at once and hands back, per permission, whether it was
 * granted (the system's request-permissions contract).
 */
public final class RequestPermissionsContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    private final ActivityResultContracts.RequestMultiplePermissions delegate =
            new ActivityResultContracts.RequestMultiplePermissions();

    @Override
    public Intent createIntent(Context context, String[] input) {
        return delegate.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Map<String, Boolean>> getSynchronousResult(Context context, String[] input) {
        // Lets the system answer without launching when the array is empty or every permission is
        // already granted.
        return delegate.getSynchronousResult(context, input);
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, Intent intent) {
        // A result that is not OK, or that has no intent, yields an empty map.
        return delegate.parseResult(resultCode, intent);
    }
}
