/*
 * Shared executor instances: one posts to the main thread and one runs work inline.
 */
package app.tasks;

public final class Executors2 {

    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor();
    public static final DirectExecutor DIRECT = new DirectExecutor();
}
