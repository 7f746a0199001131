/*
 * Callback that TaskCompleteNotifier hands the finished task to.
 */
package app.tasks;

public interface OnTaskListener<TResult> {

    void onTask(Task task);
}
