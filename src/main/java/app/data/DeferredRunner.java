/*
 * Runnable adapter that, when run, calls runDeferred on the task given at construction.
 */
package app.data;

public final class DeferredRunner implements Runnable {
    public final DeferredTask task;

    public DeferredRunner(DeferredTaskImpl task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.runDeferred();
    }
}
