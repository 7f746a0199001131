/*
 * Abstract task contract covering state queries, access to the result and exception, a listener
 * for each outcome, and chaining through continuations. It also has a static helper that labels
 * tag classes.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.data.ContinuationExecutor;
import app.data.ContinuationSpec;

public abstract class Task {

    // Formats a tag class and number, e.g. "[CONTEXT 3]".
    public static String tagToString(int tagClass, int tagNumber) {
        StringBuilder sb;
        String str;
        // Only 64, 128 and 192 get their own labels. Any other value, 0 included, falls through to
        // UNIVERSAL, so tagToString(192, 5) gives "[PRIVATE 5]" and tagToString(7, 1) gives
        // "[UNIVERSAL 1]".
        if (tagClass != 64) {
            if (tagClass != 128) {
                if (tagClass != 192) {
                    sb = new StringBuilder();
                    str = "[UNIVERSAL ";
                } else {
                    sb = new StringBuilder();
                    str = "[PRIVATE ";
                }
            } else {
                sb = new StringBuilder();
                str = "[CONTEXT ";
            }
        } else {
            sb = new StringBuilder();
            str = "[APPLICATION ";
        }
        sb.append(str);
        sb.append(tagNumber);
        sb.append("]");
        return sb.toString();
    }

    public abstract Task continueWith(ContinuationExecutor continuationExecutor, ContinuationSpec continuationSpec);

    public abstract Task continueWithTask(Continuation<Task, Task> continuation);

    public abstract void addOnCanceledListener(DirectExecutor directExecutor, OnCanceledListener onCanceledListener);

    public abstract CompletableTask addOnFailureListener(OnFailureListener onFailureListener);

    public abstract CompletableTask addOnFailureListener(Executor mainThreadExecutor, OnFailureListener onFailureListener);

    public abstract CompletableTask addOnSuccessListener(OnSuccessListener onSuccessListener);

    public abstract CompletableTask addOnSuccessListener(Executor mainThreadExecutor, OnSuccessListener onSuccessListener);

    /**
     * Tasks.getResultOrThrow reads getException and getResult only after checking isSuccessful and
     * isCanceled.
     */
    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    /**
     * Code in this package treats a task that is neither successful nor canceled as failed.
     */
    public abstract boolean isSuccessful();
}
