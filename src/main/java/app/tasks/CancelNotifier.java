/*
 * Runnable that tells a CanceledForwarder's listener that the task was canceled.
 */
package app.tasks;

public final class CancelNotifier implements Runnable {

    public final CanceledForwarder holder;

    public CancelNotifier(CanceledForwarder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Reads and calls the listener under the forwarder's lock, so a listener cleared after
        // scheduling is skipped.
        synchronized (holder.lock) {
            OnCanceledListener onCanceledListener = holder.listener;
            if (onCanceledListener != null) {
                onCanceledListener.onCanceled();
            }
        }
    }
}
