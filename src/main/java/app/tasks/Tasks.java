/*
 * Static helpers that block until a task has an outcome, read that outcome as a result or an
 * exception, and build an already completed task.
 */
package app.tasks;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class Tasks {

    public static <TResult> TResult await(Task task) throws ExecutionException, InterruptedException {
        // Blocking on the main looper thread is refused before anything else is checked.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        } else if (task == null) {
            throw new NullPointerException("Task must not be null");
        } else if (task.isComplete()) {
            return (TResult) getResultOrThrow(task);
        } else {
            // Registered with the direct executor, so the latch is released on the completing
            // thread. Any one outcome releases it.
            CountDownListener countDownListener = new CountDownListener();
            task.addOnSuccessListener(Executors2.DIRECT, countDownListener);
            task.addOnFailureListener(Executors2.DIRECT, countDownListener);
            task.addOnCanceledListener(Executors2.DIRECT, countDownListener);
            countDownListener.latch.await();
            return (TResult) getResultOrThrow(task);
        }
    }

    /**
     * Success is tested first, then cancel. Anything else is treated as a failure, and its
     * exception is wrapped in an ExecutionException.
     */
    public static Object getResultOrThrow(Task task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    public static CompletableTask forResult(Object result) {
        CompletableTask task = new CompletableTask();
        task.completeWithResult(result);
        return task;
    }
}
