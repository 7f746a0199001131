/*
 * Links a source task to a dependent CompletableTask through a ContinuationSpec. When the source
 * completes, it runs a ContinuationRunnable on its executor. That runnable registers this same
 * object on the task the spec returns, so that task's success, failure or cancel is copied onto
 * the dependent task.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.data.ContinuationExecutor;
import app.data.ContinuationSpec;

public final class ContinuationForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, OnCompleteListener {

    public final Executor executor;
    public final ContinuationSpec continuation;
    public final CompletableTask task;

    public ContinuationForwarder(ContinuationExecutor executor, ContinuationSpec continuation, CompletableTask task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task2) {
        // The work is handed off so the spec runs on the given executor, not on the thread that
        // completed the source.
        executor.execute(new ContinuationRunnable(this, task2));
    }

    @Override
    public final void onCanceled() {
        task.cancel();
    }

    @Override
    public final void onFailure(Exception exc) {
        task.completeWithException(exc);
    }

    @Override
    public final void onSuccess(TContinuationResult tcontinuationresult) {
        task.completeWithResult(tcontinuationresult);
    }
}
