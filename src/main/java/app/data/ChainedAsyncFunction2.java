/*
 * Async step that ignores its Void input and submits PendingTask.INSTANCE to the runner's service
 * on the runner's executor, returning the resulting future.
 */
package app.data;

public final class ChainedAsyncFunction2 implements AsyncTransform {
    public final DownloadTaskRunner factory;

    public ChainedAsyncFunction2(DownloadTaskRunner value) {
        this.factory = value;
    }

    @Override
    public final CallbackFuture apply(Object input) {
        DownloadTaskRunner runner = this.factory;
        Void ignored = (Void) input;
        return runner.service.submit(PendingTask.INSTANCE, runner.executor);
    }
}
