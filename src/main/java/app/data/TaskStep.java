/*
 * An async step whose behavior is chosen by kind. Kind 0 fetches the current result from the
 * controller's fetcher and submits a deduplicating task to that fetcher's sequencer. Any other
 * kind adds the incoming record's entry to a builder, builds it, and returns an empty future that
 * is already done. The fields are typed per kind and cast inside apply.
 */
package app.data;

import java.util.concurrent.Executor;

public final class TaskStep implements AsyncFunction {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object extra;

    public TaskStep(Object target, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        switch (kind) {
        case 0:
            // For kind 0, target, callback and extra must be a SyncTaskController, an
            // AsyncFunction and an Executor, or these casts throw ClassCastException.
            SyncTaskController controller = (SyncTaskController) target;
            AsyncFunction function = (AsyncFunction) callback;
            Executor executor = (Executor) extra;
            MostRecentResourceFetcher fetcher = (MostRecentResourceFetcher) controller.source;
            ListenableFuture current = fetcher.fetch();
            return fetcher.sequencer.submit(
                    CallbackWrapper.wrap(new DedupTracker(fetcher, current, function, executor)), SameThreadExecutor.INSTANCE);
        default:
            RecordBuilder builder = (RecordBuilder) callback;
            RequestException requestException = (RequestException) extra;
            SourceRecord source = (SourceRecord) obj;
            // A null input skips adding an entry, but the builder still builds.
            if (source != null) {
                builder.addEntry(source.toEntry());
            }
            // getClass throws NullPointerException when status is null, before anything is built.
            requestException.status.getClass();
            Record built = (Record) builder.build();
            return DoneFuture.EMPTY;
        }
    }


}
