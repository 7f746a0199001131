/*
 * Immutable bundle of the context, executor, holder, download config and options that one setup
 * step needs, built through SetupSteps.create.
 */
package app.data;

import android.content.Context;

/**
 * A step run on a stored-data file when it is opened, with what it needs to run.
 */
public final class SetupStep {

    public final Context context;
    public final ContinuationExecutor executor;
    public final EmptyHolder holder;
    public final DownloadConfig config;
    public final SetupOptions options;

    /**
     * Keeps each reference as given, without copying it or checking it for null.
     */
    public SetupStep(Context context, ContinuationExecutor executor, EmptyHolder holder, DownloadConfig config, SetupOptions options) {
        this.context = context;
        this.executor = executor;
        this.holder = holder;
        this.config = config;
        this.options = options;
    }
}
