/*
 * Stands in for ML Kit's com.google.mlkit.common.model.RemoteModelManager (com.google.mlkit:common),
 * which no registry here serves. The stand-in recognizers carry their models with them, so a download
 * completes at once (Tasks.forResult) and only records that the model is now present.
 */
package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.MlKitException;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Downloads models and tells which are downloaded. */
public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();

    private final Set<RemoteModel> downloaded = Collections.synchronizedSet(new HashSet<>());

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /** Downloads the model; the task fails for a null model. */
    public Task<Void> download(RemoteModel remoteModel, DownloadConditions downloadConditions) {
        if (remoteModel == null) {
            return Tasks.forException(new MlKitException("Model must not be null", MlKitException.INVALID_ARGUMENT));
        }
        // The conditions are ignored and nothing is fetched, whereas ML Kit downloads the model
        // and completes the task only once the model is stored.
        downloaded.add(remoteModel);
        return Tasks.forResult(null);
    }

    /** Whether the model has been downloaded. */
    public Task<Boolean> isModelDownloaded(RemoteModel remoteModel) {
        return Tasks.forResult(remoteModel != null && downloaded.contains(remoteModel));
    }
}
