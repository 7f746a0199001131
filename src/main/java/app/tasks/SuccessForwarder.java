/*
 * Completion listener that acts only on successful tasks. While a success listener is set, it
 * schedules a SuccessNotifier on its executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class SuccessForwarder implements OnCompleteListener {

    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnSuccessListener listener;

    public SuccessForwarder(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            // Checked under the lock before scheduling, so no work is queued for a null listener.
            // The notifier checks again when it runs.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }
}
