/*
 * Completion listener that reacts only to canceled tasks. When a cancel listener is still set, it
 * schedules a CancelNotifier on its executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CanceledForwarder implements OnCompleteListener {

    public final Object lock = new Object();

    public final Executor executor;

    @Nullable
    @GuardedBy("mLock")
    public OnCanceledListener listener;

    public CanceledForwarder(DirectExecutor directExecutor, OnCanceledListener onCanceledListener) {
        this.executor = directExecutor;
        this.listener = onCanceledListener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isCanceled()) {
            // Checked under the lock before scheduling, so no runnable is queued for a null
            // listener. The notifier checks again when it runs.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new CancelNotifier(this));
        }
    }
}
