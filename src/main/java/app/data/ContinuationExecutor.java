package app.data;

import java.util.concurrent.Executor;

/**
 * Executor that continuations of a task run on.
 */
public interface ContinuationExecutor extends Executor {
}
