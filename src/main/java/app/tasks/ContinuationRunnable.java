/*
 * Runs a ContinuationSpec for a finished task and wires the returned task back to the parent
 * forwarder. The forwarder then copies that task's outcome onto the dependent task.
 */
package app.tasks;

public final class ContinuationRunnable implements Runnable {

    public final ContinuationForwarder parent;
    public final Task task;

    public ContinuationRunnable(ContinuationForwarder parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        Task continuationTask;
        try {
            // The spec receives the finished task itself, not its result.
            continuationTask = parent.continuation.then(task);
        } catch (TaskRuntimeException e) {
            // When the cause of a TaskRuntimeException is an Exception, the dependent task fails
            // with that cause. Any other cause fails it with the wrapper.
            if (e.getCause() instanceof Exception) {
                parent.task.completeWithException((Exception) e.getCause());
                return;
            } else {
                parent.task.completeWithException(e);
                return;
            }
        } catch (Exception e2) {
            parent.task.completeWithException(e2);
            return;
        }
        // Uses the direct executor, so the outcome is copied on whichever thread completes the
        // returned task.
        continuationTask.addOnSuccessListener(Executors2.DIRECT, parent);
        continuationTask.addOnFailureListener(Executors2.DIRECT, parent);
        continuationTask.addOnCanceledListener(Executors2.DIRECT, parent);
    }
}
