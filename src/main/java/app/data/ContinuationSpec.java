package app.data;

import app.tasks.Task;

/**
 * Step run on a finished task; it returns the task whose outcome the continuation takes on.
 */
public interface ContinuationSpec {

    /** Called with the finished task, whatever its outcome. */
    Task then(Task task) throws Exception;
}
