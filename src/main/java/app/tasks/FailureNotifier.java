/*
 * Runnable that hands a failed task's exception to a FailureForwarder's listener.
 */
package app.tasks;

import app.core.Preconditions;

public final class FailureNotifier implements Runnable {

    public final FailureForwarder holder;
    public final Task task;

    public FailureNotifier(FailureForwarder holder, Task task) {
        this.holder = holder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is read and invoked under the forwarder's lock, so a listener cleared after
        // scheduling gets no call.
        synchronized (holder.lock) {
            OnFailureListener onFailureListener = holder.listener;
            if (onFailureListener != null) {
                Exception exception = task.getException();
                // A task reported as failed is expected to carry an exception.
                Preconditions.checkNotNull(exception);
                onFailureListener.onFailure(exception);
            }
        }
    }
}
