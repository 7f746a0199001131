/*
 * Mutable holder of an executor, a thread and a task, each of which may be null.
 */
package app.data;

import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;

public final class TaskRunState {
    @CheckForNull
    public Executor executor;

    @CheckForNull
    public Thread thread;

    @CheckForNull
    public Runnable task;
}
