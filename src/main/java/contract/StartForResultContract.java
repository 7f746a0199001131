/*
 * Same pass-through as StartActivityContract: the intent goes out unchanged and the result comes
 * back as an ActivityResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;

/**
 * Starts an activity for a result: the input is the intent to start, the output the
 * {@link ActivityResult} (result code and data) that the started screen finishes with.
 */
public final class StartForResultContract extends ActivityResultContract<Intent, ActivityResult> {

    /**
     * With no getSynchronousResult override, every launch starts the activity.
     */
    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }
}
