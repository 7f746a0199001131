/*
 * Given to CompletableTask.addOnCanceledListener together with the executor it runs on.
 */
package app.tasks;

/**
 * Callback run when a task is canceled.
 */
public interface OnCanceledListener {
    void onCanceled();
}
