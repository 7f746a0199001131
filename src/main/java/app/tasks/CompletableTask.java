/*
 * Holds one outcome guarded by a lock and forwards it to the listeners kept in a ListenerQueue.
 * The completion methods set the state under the lock and notify outside it. The add methods
 * enqueue first and then notify if the task is already complete, so a listener is reached whether
 * it was added before or after completion. Continuation methods return a fresh task that is handed
 * to their forwarder.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import app.data.ContinuationExecutor;
import app.data.ContinuationSpec;

/**
 * The task that a {@link TaskCompletionSource} completes: it finishes once, with a result, an
 * exception or a cancellation, and then notifies the listeners queued on it.
 */
public final class CompletableTask<TResult> extends Task {

    /**
     * Guards completed, result and exception; canceled is also written under it.
     */
    public final Object lock = new Object();

    public final ListenerQueue listeners = new ListenerQueue();

    public boolean completed;

    /**
     * Volatile so that isCanceled can read it without taking the lock.
     */
    public volatile boolean canceled;

    public Object result;

    public Exception exception;

    @Override
    public final Task continueWith(ContinuationExecutor continuationExecutor, ContinuationSpec continuationSpec) {
        // Created before enqueueing so the forwarder can be built with it, and callers chain
        // further work on the returned task.
        CompletableTask next = new CompletableTask();
        listeners.enqueue(new ContinuationForwarder(continuationExecutor, continuationSpec, next));
        // If this task has already finished, the listeners are notified now rather than waiting
        // for a completion that has already happened.
        notifyIfComplete();
        return next;
    }

    /** The continuation runs on the main thread. */
    @Override
    public final Task continueWithTask(Continuation<Task, Task> continuation) {
        CompletableTask next = new CompletableTask();
        // Unlike continueWith, the executor here is fixed to the main thread.
        listeners.enqueue(new ContinuationTaskForwarder(Executors2.MAIN_THREAD, continuation, next));
        notifyIfComplete();
        return next;
    }

    /** Registers a listener that runs only when this task is canceled. */
    @Override
    public final void addOnCanceledListener(DirectExecutor directExecutor, OnCanceledListener onCanceledListener) {
        listeners.enqueue(new CanceledForwarder(directExecutor, onCanceledListener));
        notifyIfComplete();
    }

    /** The listener runs on the main thread. */
    @Override
    public final CompletableTask addOnFailureListener(OnFailureListener onFailureListener) {
        return addOnFailureListener(Executors2.MAIN_THREAD, onFailureListener);
    }

    @Override
    public final CompletableTask addOnFailureListener(Executor executor, OnFailureListener onFailureListener) {
        listeners.enqueue(new FailureForwarder(executor, onFailureListener));
        notifyIfComplete();
        return this;
    }

    /** The listener runs on the main thread. */
    @Override
    public final CompletableTask addOnSuccessListener(OnSuccessListener onSuccessListener) {
        return addOnSuccessListener(Executors2.MAIN_THREAD, onSuccessListener);
    }

    @Override
    public final CompletableTask addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener) {
        listeners.enqueue(new SuccessForwarder(executor, onSuccessListener));
        notifyIfComplete();
        return this;
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Throws IllegalStateException before completion, CancellationException after a cancel, and
     * TaskRuntimeException wrapping the failure of a failed task.
     */
    @Override
    public final Object getResult() {
        synchronized (lock) {
            // Checks run in order: not complete, then canceled, then failed. Only a successful
            // task returns its result, which may be null.
            if (!completed) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new TaskRuntimeException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A canceled task is complete but not successful.
            return completed && !canceled && exception == null;
        }
    }

    /** Completes the task with a result; a second completion throws TaskStateException. */
    public final void completeWithResult(Object value) {
        synchronized (lock) {
            // checkNotComplete runs inside the lock, so two racing completions cannot both pass
            // it.
            checkNotComplete();
            completed = true;
            result = value;
        }
        // Notification happens after the lock is released, so listener code runs without holding
        // it.
        listeners.notifyListeners(this);
    }

    /** Completes the task with a failure; a second completion throws TaskStateException. */
    public final void completeWithException(Exception e) {
        // Checked before the lock, so a null is rejected without touching any state.
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            checkNotComplete();
            completed = true;
            exception = e;
        }
        listeners.notifyListeners(this);
    }

    /** Cancels the task unless it already finished; returns whether it did. */
    public final boolean cancel() {
        synchronized (lock) {
            // A cancel after any completion, including an earlier cancel, returns false and
            // notifies no one.
            if (completed) {
                return false;
            }
            completed = true;
            canceled = true;
        }
        listeners.notifyListeners(this);
        return true;
    }

    /**
     * Called with the lock held. The message names the earlier outcome, for example "Complete
     * with: result 42", and a stored failure is passed on as the cause.
     */
    private void checkNotComplete() {
        if (completed) {
            Exception failure = exception;
            String outcome;
            if (failure != null) {
                outcome = "failure";
            } else if (canceled) {
                outcome = "cancellation";
            } else {
                outcome = "result " + result;
            }
            throw new TaskStateException("Complete with: " + outcome, failure);
        }
    }

    /** Listeners added after completion run at once. */
    private void notifyIfComplete() {
        // Only the check holds the lock; notifying happens outside it, as in the completion
        // methods.
        synchronized (lock) {
            if (!completed) {
                return;
            }
        }
        listeners.notifyListeners(this);
    }
}
