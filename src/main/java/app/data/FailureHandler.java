/*
 * Async failure callback that reports the incoming error together with its stored session, then
 * returns an already completed null future.
 */
package app.data;

import java.io.IOException;

import reporting.FailureReporter;

public final class FailureHandler implements AsyncFunction {
    public final RequestException session;

    @Override
    public final ListenableFuture apply(Object e) {
        // The cast requires the failure to be an IOException; anything else throws
        // ClassCastException here.
        FailureReporter.report(this.session, (IOException) e);
        return ImmediateFuture.NULL;
    }

    public FailureHandler(RequestException session) {
        this.session = session;
    }
}
