/*
 * Holds a TaskCompletionSource so that a ResultSetter can reach its task.
 */
package app.tasks;

public final class CompletionHolder {

    public final TaskCompletionSource source;

    public CompletionHolder(TaskCompletionSource source) {
        this.source = source;
    }
}
