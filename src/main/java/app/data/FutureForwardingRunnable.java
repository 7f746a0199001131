/*
 * Runs when one input future finishes and reports that input to the combining output. A cancelled
 * input cancels the output, and a failure goes to handleFailure, unwrapped from its
 * ExecutionException.
 */
package app.data;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureForwardingRunnable implements Runnable {
	public FutureForwardingRunnable(CombiningFuture combiningFuture, ListenableFuture listenableFuture, int mode) {
		this.outputFuture = combiningFuture;
		this.inputFuture = listenableFuture;
	}


	@Override
	public final void run() {
        Throwable cause;
        MultiInputFuture output = this.outputFuture;
        Future input = this.inputFuture;
        output.getClass();
        try {
            if (input.isCancelled()) {
                // Clears the output's inputs field before cancelling it, so that field no longer
                // holds the inputs.
                output.inputs = null;
                output.cancel(false);
                return;
            }
            try {
                Futures.getDone(input);
            } catch (Error | ExecutionException | RuntimeException e) {
                if (e instanceof ExecutionException) {
                    cause = e.getCause();
                } else {
                    cause = e;
                }
                output.handleFailure(cause);
            }
        } finally {
            // Sits in finally, so the output counts this input as completed after a cancellation,
            // a failure or a success alike.
            output.onInputCompleted();
        }
    }

	public final MultiInputFuture outputFuture;
	public final ListenableFuture inputFuture;
}
