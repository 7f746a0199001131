/*
 * Turns a ListenableFuture into a CompletableTask through a TaskCompletionSource.
 */
package app.data;

import app.tasks.CompletableTask;
import app.tasks.TaskCompletionSource;
import api.manager.TaskListener;

public final class TaskUtils {
    public static CompletableTask toFuture(ListenableFuture listenableFuture) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The listener is given both the source and the future and runs on DirectExecutor, on the
        // thread that completes the future.
        listenableFuture.addListener(new TaskListener(1, taskCompletionSource, listenableFuture), DirectExecutor.INSTANCE);
        return taskCompletionSource.task;
    }
}
