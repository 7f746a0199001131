/*
 * Runnable that hands the finished task to a CompleteForwarder's OnTaskListener.
 */
package app.tasks;

public final class TaskCompleteNotifier implements Runnable {

    public final CompleteForwarder holder;
    public final Task task;

    public TaskCompleteNotifier(CompleteForwarder completeForwarder, Task task) {
        this.holder = completeForwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener is invoked under the forwarder's lock, so a listener cleared after
        // scheduling is skipped.
        synchronized (this.holder.lock) {
            OnTaskListener onTaskListener = this.holder.listener;
            if (onTaskListener != null) {
                onTaskListener.onTask(this.task);
            }
        }
    }
}
