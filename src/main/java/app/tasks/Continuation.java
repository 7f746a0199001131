/*
 * Callback that turns a finished task's result into a new task to wait on.
 */
package app.tasks;

public interface Continuation<TResult, TContinuationResult> {

    public CompletableTask then(Object result) throws Exception;
}
