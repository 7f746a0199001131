/*
 * Completion listener that runs for every finished task, whatever the outcome. While an
 * OnTaskListener is set, it schedules a TaskCompleteNotifier on its executor.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CompleteForwarder implements OnCompleteListener {

    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public OnTaskListener listener;

    public CompleteForwarder(Executor executor, OnTaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        // The early exit under the lock avoids queuing work when no listener is present. The
        // notifier checks again at run time.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new TaskCompleteNotifier(this, task));
    }
}
