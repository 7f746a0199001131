/*
 * Continuation run when a model download succeeds: logs the language name and turns the Void
 * result into a completed task carrying the same message.
 */
package com.valmetia.imemodule.mgr;

import androidx.appcompat.app.ErrorReporter;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ModelDownloadSuccessListener implements SuccessContinuation<Void, String> {
    public final String modelName;

    public ModelDownloadSuccessListener(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public final Task<String> then(Void result) {
        ErrorReporter.log("模型下载成功：" + modelName);
        // Chained through onSuccessTask, so this string becomes the result of the download chain;
        // a failed download skips this method.
        return Tasks.forResult("模型下载成功：" + modelName);
    }
}
