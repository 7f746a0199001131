/*
 * Runnable that reacts to the owned future finishing. If the owned future is already done, it
 * dispatches the listener future through the handler. Otherwise, if the cancel future was
 * cancelled, it cancels the owned future, guarded by the shared run state.
 */
package app.data;

public final class CancellationListenerTask implements Runnable {
    public final CallableOwner future;
    public final ForwardingHandler executor;
    public final ListenableFuture listener;
    public final ListenableFuture cancelFuture;
    public final RunStateRef runState;

    public CancellationListenerTask(CallableOwner callableOwner, ForwardingHandler forwardingHandler, ListenableFuture listenableFuture1, ListenableFuture listenableFuture2, RunStateRef atomicReference) {
        future = callableOwner;
        executor = forwardingHandler;
        listener = listenableFuture1;
        cancelFuture = listenableFuture2;
        runState = atomicReference;
    }

    @Override
    public final void run() {
        CallableOwner callableOwner = future;
        ForwardingHandler forwardingHandler = executor;
        ListenableFuture listenableFuture1 = listener;
        ListenableFuture listenableFuture2 = cancelFuture;
        RunStateRef atomicReference = runState;
        // Completion takes priority: a done future is always dispatched, and the cancellation
        // branch is skipped.
        if (callableOwner.isDone()) {
            forwardingHandler.dispatch(listenableFuture1);
                return;
        }
        if (listenableFuture2.isCancelled()) {
            // Only a caller that moves the state from NOT_RUN to CANCELLED cancels the future; if
            // the state is already something else, nothing happens.
            if (atomicReference.compareAndSet(RunState.NOT_RUN, RunState.CANCELLED)) {
                callableOwner.cancel(false);
            }
        }
    }
}
