/*
 * Runnable that passes a successful task's result to a SuccessForwarder's listener.
 */
package app.tasks;

public final class SuccessNotifier implements Runnable {

    public final SuccessForwarder holder;
    public final Task task;

    public SuccessNotifier(SuccessForwarder successForwarder, Task task) {
        this.holder = successForwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        // The result is fetched and delivered under the forwarder's lock, so a listener cleared in
        // the meantime is not called.
        synchronized (this.holder.lock) {
            OnSuccessListener onSuccessListener = this.holder.listener;
            if (onSuccessListener != null) {
                onSuccessListener.onSuccess(this.task.getResult());
            }
        }
    }
}
