/*
 * Runs a Continuation on the source task's result and chains the returned task's outcome into the
 * parent forwarder.
 */
package app.tasks;

import java.util.concurrent.CancellationException;

public final class ContinuationTaskRunnable implements Runnable {

    public final ContinuationTaskForwarder parent;
    public final Task task;

    public ContinuationTaskRunnable(ContinuationTaskForwarder parent, Task task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void run() {
        CompletableTask completableTask;
        try {
            // getResult is inside the try, so anything it throws is handled the same as a throw
            // from the continuation.
            completableTask = parent.continuation.then(task.getResult());
        } catch (TaskRuntimeException e) {
            // Reports the cause of a TaskRuntimeException when that cause is an Exception, and the
            // wrapper otherwise.
            if (e.getCause() instanceof Exception) {
                parent.onFailure((Exception) e.getCause());
                return;
            } else {
                parent.onFailure(e);
                return;
            }
        } catch (CancellationException e2) {
            // A CancellationException cancels the dependent task instead of failing it.
            parent.onCanceled();
            return;
        } catch (Exception e3) {
            parent.onFailure(e3);
            return;
        }
        // A null return fails the dependent task with a NullPointerException instead of leaving it
        // pending.
        if (completableTask == null) {
            parent.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        completableTask.addOnSuccessListener(Executors2.DIRECT, parent);
        completableTask.addOnFailureListener(Executors2.DIRECT, parent);
        completableTask.addOnCanceledListener(Executors2.DIRECT, parent);
    }
}
