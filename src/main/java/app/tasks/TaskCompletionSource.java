/*
 * Owns a CompletableTask whose result or exception is set from outside. The TaskHolder constructor
 * also cancels this task once the holder's task succeeds, through a ResultSetter posted to the
 * main thread.
 */
package app.tasks;

public final class TaskCompletionSource<TResult> {

    public final CompletableTask task = new CompletableTask();

    public TaskCompletionSource(TaskHolder holder) {
        holder.task.addOnSuccessListener(Executors2.MAIN_THREAD, new ResultSetter(new CompletionHolder(this)));
    }

    public final void setException(Exception exception) {
        this.task.completeWithException(exception);
    }

    public final void setResult(TResult tResult) {
        this.task.completeWithResult(tResult);
    }

    /**
     * Unlike setException, this completes the task only if it is not already complete and
     * otherwise returns quietly. The null check runs before any lock is taken.
     */
    public final void trySetException(Exception exception) {
        CompletableTask completableTask = this.task;
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (completableTask.lock) {
            if (completableTask.completed) {
                return;
            }
            completableTask.completed = true;
            completableTask.exception = exception;
        }
        // Listeners are notified after the lock is released, and only by the call that set
        // completed.
        completableTask.listeners.notifyListeners(completableTask);
    }

    public TaskCompletionSource() {
    }
}
