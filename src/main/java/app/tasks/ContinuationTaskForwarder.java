/*
 * Performs the same relay as ContinuationForwarder but is driven by a Continuation. The
 * Continuation receives the source task's result rather than the task.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ContinuationTaskForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, OnCompleteListener {

    public final Executor executor;
    public final Continuation continuation;
    public final CompletableTask task;

    public ContinuationTaskForwarder(Executor executor, Continuation continuation, CompletableTask task) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void onComplete(Task task2) {
        // The continuation runs on this executor. The three outcome callbacks then copy the
        // returned task's outcome onto the dependent task.
        executor.execute(new ContinuationTaskRunnable(this, task2));
    }

    @Override
    public final void onCanceled() {
        task.cancel();
    }

    @Override
    public final void onFailure(Exception exception) {
        task.completeWithException(exception);
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        task.completeWithResult(result);
    }
}
