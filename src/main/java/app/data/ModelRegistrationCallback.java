/*
 * Callback that logs whether registering file groups succeeded, under one fixed log tag.
 */
package app.data;

import android.util.Log;

public final class ModelRegistrationCallback implements ResultCallback {
    @Override // app.data.ResultCallback
    public final void onFailure(Throwable throwable) {
        Log.i("MddModelManager", "Failed to register file groups.", throwable);
    }

    @Override // app.data.ResultCallback
    public final void onSuccess(Object obj) {
        // The result must be a Boolean, or the cast throws ClassCastException; a null result is
        // logged as "null".
        Boolean bool = (Boolean) obj;
        StringBuilder sb = new StringBuilder("File groups registered: ");
        sb.append(bool);
        Log.i("MddModelManager", sb.toString());
    }
}
