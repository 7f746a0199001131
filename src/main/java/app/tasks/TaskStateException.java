/*
 * IllegalStateException that carries a message and a causing exception.
 */
package app.tasks;

public final class TaskStateException extends IllegalStateException {

    public static final int DEFAULT_CODE = 0;

    public TaskStateException(String message, Exception exception) {
        super(message, exception);
    }
}
