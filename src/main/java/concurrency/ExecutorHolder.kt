package concurrency

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Holds the background executor that stroke redraw work runs on, off the main thread.
 */
object ExecutorHolder {
    /** One worker thread, so queued redraws run in order. */
    @JvmField
    var executor: ExecutorService? = Executors.newSingleThreadExecutor()
}
