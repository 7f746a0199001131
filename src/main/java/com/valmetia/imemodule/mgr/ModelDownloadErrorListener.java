/*
 * Logs a failed handwriting-model download, and offers a helper returning a read-only copy of a
 * map.
 */
package com.valmetia.imemodule.mgr;


import androidx.appcompat.app.ErrorReporter;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ModelDownloadErrorListener implements OnFailureListener {

    // Returns an unmodifiable copy of the given map
    public static Map unmodifiableCopy(HashMap map) {
        // Copying first means later changes to the passed map do not show through the returned
        // view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public void onFailure(Exception e) {
        ErrorReporter.logError("Error while downloading the model: " + e);
    }
}
