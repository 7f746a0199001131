/*
 * Unchecked wrapper for an exception. The continuation runners unwrap its cause.
 */
package app.tasks;

public final class TaskRuntimeException extends RuntimeException {

    public TaskRuntimeException(Exception exception) {
        super(exception);
    }
}
