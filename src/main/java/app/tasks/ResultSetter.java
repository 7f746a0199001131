package app.tasks;

/**
 * Ignores the result value and only triggers cancellation of the source's task.
 */
public final class ResultSetter implements OnSuccessListener {

    public final CompletionHolder holder;

    public ResultSetter(CompletionHolder holder) {
        this.holder = holder;
    }

    // Cancels the source's task once the holder's task succeeds.
    @Override
    public void onSuccess(Object obj) {
        holder.source.task.cancel();
    }
}
