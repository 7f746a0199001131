/*
 * Runs submitted commands one at a time in submission order on a backing executor. Each command is
 * queued wrapped in a SerialRunnable that holds this executor. execute starts the queue head only
 * while no task is active.
 */
package app.task

import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(val executor: Executor) : Executor {
    val tasks: ArrayDeque<Runnable> = ArrayDeque()
    var active: Runnable? = null
    val lock: Any = Any()

    /**
     * Moves the queue head into active, or sets active to null when the queue is empty, so that a
     * later execute starts dispatch again.
     */
    fun drainQueue() {
        synchronized(lock) {
            active = tasks.poll()
            val localActive = active
            localActive?.let { executor.execute(active) }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(
                SerialRunnable(
                    command,
                    this
                )
            )
            if (active == null) {
                drainQueue()
            }
        }
    }
}
