/*
 * Owns a CompletableTask and reports whether it has finished.
 */
package app.tasks;

public final class TaskHolder {

    public final CompletableTask task = new CompletableTask<>();

    public final boolean isCompleted() {
        return this.task.isComplete();
    }
}
