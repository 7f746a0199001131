/*
 * Dispatcher that wraps each piece of work in a ScheduledTask built with 1. It submits that task
 * to the delegate together with the supplied executor and returns the resulting future.
 */
package app.data;

import java.util.TimeZone;
import java.util.concurrent.Executor;

public final class ExecutorBackedDispatcher implements Dispatcher {
    public static final int DEFAULT_MODE;
    public final TaskDelegate delegate;
    public final Executor executor;

    static {
        DEFAULT_MODE = 0;
        TimeZone.getTimeZone("UTC");
    }

    public ExecutorBackedDispatcher(TaskDelegate taskDelegate, Executor executor) {
        delegate = taskDelegate;
        this.executor = executor;
    }

    @Override
    public final ListenableFuture schedule(Work command) {
        return delegate.submit(new ScheduledTask(1, command), executor);
    }
}
