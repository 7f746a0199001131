/*
 * Future that runs a wrapped Runnable and records any failure it throws.
 */
package app.data;

public final class TaskRunnable extends AbstractTaskFuture implements Runnable {
    public final Runnable task;

    public TaskRunnable(Runnable runnable) {
        // getClass throws NullPointerException for a null runnable before it is stored.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        return androidx.appcompat.widget.c_2.b("task=[", this.task.toString(), "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (RuntimeException | Error e) {
            // The failure is recorded on this future and then rethrown, so the running thread
            // still sees it.
            setException(e);
            throw e;
        }
    }
}
