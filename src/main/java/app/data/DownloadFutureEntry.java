/*
 * Deferred step that records one download future in a DownloadFutureMap under its key and reports
 * the outcome as a future.
 */
package app.data;

import java.util.Objects;

public final class DownloadFutureEntry implements FutureSupplier {
    public final DownloadFutureMap futureMap;
    public final PendingFuture future;
    public final String key;

    public DownloadFutureEntry(DownloadFutureMap futureMap, String key, DownloadTaskFuture future) {
        this.futureMap = futureMap;
        this.key = key;
        this.future = future;
    }

    @Override
    public final PendingFuture call() {
        DownloadFutureMap futureMap = this.futureMap;
        String key = this.key;
        PendingFuture future = this.future;
        Objects.requireNonNull(futureMap);
        try {
            futureMap.futures.size();
            // The callback runs before the put, so if it throws, the future is not stored. Any
            // exception is logged with the key and returned as a FailedFuture instead of
            // propagating.
            futureMap.callback.invoke();
            futureMap.futures.put(key, future);
        } catch (Exception e) {
            LogUtil.logError("%s: Failed to add download future (%s) to map", e, "DownloadFutureMap", key);
            return new FailedFuture(e);
        }
        return CompletedFuture.SUCCESS;
    }
}
