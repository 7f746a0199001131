/*
 * Process-wide singleton that hands out a shared cached thread pool, created lazily with
 * double-checked locking. getExecutor replaces the pool whenever it is missing, shut down or
 * terminated, logging the old pool's state first. getNewCacheThreadPool returns a separate pool on
 * every call.
 */
package app.core;


import androidx.appcompat.app.ErrorReporter;
import text.StringBuilderFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorProvider {
    public ExecutorService executor;

    public static volatile ExecutorProvider instance;

    public static ExecutorProvider getInstance() {
        if (instance == null) {
            synchronized (ExecutorProvider.class) {
                if (instance == null) {
                    instance = new ExecutorProvider();
                }
            }
        }
        return instance;
    }

    public final ExecutorService getExecutor() {
        ExecutorService executorService = this.executor;
        // A shut-down or terminated pool would reject new tasks, so it is replaced instead of
        // being returned.
        if (executorService == null || executorService.isShutdown() || this.executor.isTerminated()) {
            if (this.executor != null) {
                ErrorReporter.logError(StringBuilderFactory.create("线程池检验，是否被销毁 Shutdown = ")
                        .append(this.executor.isShutdown()).toString());
                ErrorReporter.logError("线程池检验，是否被销毁 Terminated = " + this.executor.isTerminated());
            }
            this.executor = Executors.newCachedThreadPool();
        }
        return this.executor;
    }

    /**
     * A new cached thread pool for the caller's own use.
     */
    public final ExecutorService getNewCacheThreadPool() {
        return Executors.newCachedThreadPool();
    }
}
