/*
 * Forms one link of a SerialExecutor chain: each finished command triggers the next, so queued
 * commands run one after another.
 */
package app.task

/**
 * Runs one queued command and then lets the [SerialExecutor] start the next one, even when the
 * command throws.
 */
internal class SerialRunnable(
    private val command: Runnable,
    private val serialExecutor: SerialExecutor
) : Runnable {
    override fun run() {
        try {
            command.run()
        } finally {
            // An exception from the command still propagates after this call returns.
            serialExecutor.drainQueue()
        }
    }
}
