/*
 * Launches a caller-built intent unchanged and wraps the returned code and data in an
 * ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts the activity that the given intent names and hands back its result code and data as an
 * {@link ActivityResult}; the splash screen uses it to wait for the login screen.
 */
public final class StartActivityContract extends ActivityResultContract<Intent, ActivityResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        // intent is the data the started activity set, and may be null.
        return new ActivityResult(resultCode, intent);
    }
}
