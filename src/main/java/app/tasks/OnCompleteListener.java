/*
 * Callback invoked with a task once it has finished, whatever the outcome.
 */
package app.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task task);
}
