/*
 * Static factory, never instantiated, that builds a SetupStep from the same five arguments in the
 * same order.
 */
package app.data;

import android.content.Context;

/**
 * Creates the setup steps of stored-data files.
 */
public final class SetupSteps {

    private SetupSteps() {
    }

    public static SetupStep create(Context context, ContinuationExecutor executor, EmptyHolder holder, DownloadConfig config, SetupOptions options) {
        return new SetupStep(context, executor, holder, config, options);
    }
}
