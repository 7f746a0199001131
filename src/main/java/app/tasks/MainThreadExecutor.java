package app.tasks;

import android.os.Looper;

import java.util.concurrent.Executor;

import app.os.LooperHandler;

/**
 * Posts runnables to the main looper, so they run later on the main thread.
 */
public final class MainThreadExecutor implements Executor {

    public final LooperHandler handler = new LooperHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        handler.post(runnable);
    }
}
