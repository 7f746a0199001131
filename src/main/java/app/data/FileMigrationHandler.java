/*
 * Routes each FileGroupStore operation by the ordinal of the current migration state, read again
 * on every call: ordinal 1 goes to the legacy store alone, ordinal 3 to the migrated store alone,
 * and any ordinal other than 1, 2 or 3 yields a failed future. Under ordinal 2, read, write,
 * remove, exists, replace and flush first run the legacy operation, pass its result through
 * wrapFuture so that success and failure both arrive as an Outcome, and then hand that outcome to
 * a per-operation callback on the executor. compareResults turns an outcome back into a plain
 * future, and cleanup deletes primaryUri, secondaryUri or both depending on the state.
 */
package app.data;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Executor;

import concurrent.ResponseBodyReader;

public final class FileMigrationHandler implements FileGroupStore {
    public final MigratedFileGroupStore shadowStore;
    public final LegacyFileGroupStore legacyStore;
    public final MigratedFileGroupStore migratedStore;
    public final Uri primaryUri;
    public final Executor executor;
    public final FileStorage fileStorage;
    public final MigrationMonitor monitor;
    public final Uri secondaryUri;
    public final MigrationStateReader migrationState;

    /**
     * A missing file is not an error; an IOException from exists or deleteFile reaches the caller.
     */
    public final void deleteUri(Uri uri) throws IOException {
        if (this.fileStorage.exists(uri)) {
            this.fileStorage.deleteFile(uri);
        }
    }

    // Turns the result into an outcome; any exception becomes a failed outcome.
    public final CatchingFuture wrapFuture(FutureResult future) {
        // The CatchingFuture is registered as a listener on the transformed future, so it
        // completes only after that future does; the listener runs through
        // ResponseBodyReader.propagatingExecutor wrapped around the executor.
        Executor executor = this.executor;
        ToSuccessOutcome toSuccess = ToSuccessOutcome.INSTANCE;
        BaseFuture transformed = FutureUtils.transform(future, LabelUpdateRunnable.wrapTransform(toSuccess), executor);
        ToFailureOutcome toFailure = ToFailureOutcome.INSTANCE;
        Executor executor2 = this.executor;
        TracedTransform fallback = LabelUpdateRunnable.wrapTransform(toFailure);
        CatchingFuture catching = new CatchingFuture(transformed, Exception.class, fallback);
        transformed.addListener(catching, ResponseBodyReader.propagatingExecutor(executor2, catching));
        return catching;
    }

    /**
     * Returned rather than thrown, so callers see the bad state through the future like any other
     * failure.
     */
    public static FailedFuture unexpectedStateFailure() {
        IllegalStateException illegalStateException = new IllegalStateException("Migration flag had unexpected state");
        return new FailedFuture(illegalStateException);
    }

    @Override // FileGroupStore
    public final FutureResult read(GroupKey key) {
        // Example: with ordinal 2 the legacy store is read, the result is wrapped as an Outcome
        // and passed, with this handler and the key, to ReadComparison on the executor; ordinal 0
        // or 4 gets unexpectedStateFailure.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            return this.legacyStore.read(key);
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.read(key);
        }
        CatchingFuture wrapped = wrapFuture(this.legacyStore.read(key));
        ReadComparison comparison = new ReadComparison(this, key);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(comparison), executor);
    }

    @Override // FileGroupStore
    public final FutureResult write(GroupKey key) {
        // Same routing as read; under ordinal 2 the legacy outcome goes to a StoreCallback built
        // with 0, this handler and the key.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            return this.legacyStore.write(key);
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.write(key);
        }
        CatchingFuture wrapped = wrapFuture(this.legacyStore.write(key));
        StoreCallback callback = new StoreCallback(0, this, key);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(callback), executor);
    }

    @Override // FileGroupStore
    public final FutureResult remove(DataFileGroup fileGroup) {
        // Under ordinal 2 the legacy outcome goes to RemoveComparison together with the group
        // being removed.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            return this.legacyStore.remove(fileGroup);
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.remove(fileGroup);
        }
        CatchingFuture wrapped = wrapFuture(this.legacyStore.remove(fileGroup));
        RemoveComparison comparison = new RemoveComparison(this, fileGroup);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(comparison), executor);
    }

    @Override // FileGroupStore
    public final FutureResult exists(GroupKey key) {
        // Under ordinal 2 the legacy outcome goes to a KeyedCallback built with 1, this handler
        // and the key.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            return this.legacyStore.exists(key);
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.exists(key);
        }
        CatchingFuture wrapped = wrapFuture(this.legacyStore.exists(key));
        KeyedCallback callback = new KeyedCallback(1, this, key);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(callback), executor);
    }

    @Override // FileGroupStore
    public final FutureResult replace(GroupKey key, DataFileGroup fileGroup) {
        // Under ordinal 2 the legacy outcome goes to a StoreGroupCallback carrying both the key
        // and the new group.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            return this.legacyStore.replace(key, fileGroup);
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.replace(key, fileGroup);
        }
        CatchingFuture wrapped = wrapFuture(this.legacyStore.replace(key, fileGroup));
        StoreGroupCallback callback = new StoreGroupCallback(this, key, fileGroup, 1);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(callback), executor);
    }

    public FileMigrationHandler(LegacyFileGroupStore legacyStore, MigratedFileGroupStore shadowStore, MigratedFileGroupStore migratedStore, Uri primaryUri, Uri secondaryUri, MigrationStateReader migrationState, FileStorage fileStorage, Executor executor, MigrationMonitor monitor) {
        this.legacyStore = legacyStore;
        this.shadowStore = shadowStore;
        this.migratedStore = migratedStore;
        this.primaryUri = primaryUri;
        this.secondaryUri = secondaryUri;
        this.migrationState = migrationState;
        this.fileStorage = fileStorage;
        this.executor = executor;
        this.monitor = monitor;
    }

    /**
     * Records a comparison on every call, then reproduces outcome as a future: its value if it
     * succeeded, otherwise a failure with its error.
     */
    public final FutureResult compareResults(Outcome outcome, Outcome other) {
        this.monitor.recordComparison();
        // Sampled equality check; its result is not used.
        if (Logs.random.nextLong() % 10000 == 0) {
            outcome.equals(other);
        }
        if (outcome.succeeded) {
            return FutureUtils.succeeded(outcome.getValue());
        }
        Throwable error = (Throwable) outcome.getError();
        // Throws NullPointerException if a failed outcome carries no error.
        error.getClass();
        return new FailedFuture(error);
    }

    @Override // FileGroupStore
    public final FutureResult cleanup() {
        int ordinal = this.migrationState.getState().ordinal();
        // Ordinal 1 removes both files, ordinal 2 only secondaryUri, and ordinal 3 only
        // primaryUri.
        if (ordinal == 1) {
            // Both uris are deleted; the second one even when deleting the first one fails.
            IOException failure;
            deletion: {
                try {
                    deleteUri(this.primaryUri);
                } catch (Throwable t) {
                    try {
                        deleteUri(this.secondaryUri);
                        throw t;
                    } catch (IOException e) {
                        failure = e;
                        break deletion;
                    }
                }
                try {
                    deleteUri(this.secondaryUri);
                    // Reached only when both deletions succeeded.
                    return CompletedFuture.NULL_RESULT;
                } catch (IOException e) {
                    failure = e;
                }
            }
            return new FailedFuture(failure);
        }
        if (ordinal != 2) {
            if (ordinal != 3) {
                return unexpectedStateFailure();
            }
            try {
                deleteUri(this.primaryUri);
                return CompletedFuture.NULL_RESULT;
            } catch (IOException e) {
                return new FailedFuture(e);
            }
        }
        try {
            deleteUri(this.secondaryUri);
            return CompletedFuture.NULL_RESULT;
        } catch (IOException e) {
            return new FailedFuture(e);
        }
    }

    @Override // FileGroupStore
    public final FutureResult flush() {
        // Under ordinal 1 the legacy flush is called and NULL_RESULT is returned directly.
        int ordinal = this.migrationState.getState().ordinal();
        if (ordinal == 1) {
            this.legacyStore.flush();
            return CompletedFuture.NULL_RESULT;
        }
        if (ordinal != 2) {
            return ordinal != 3 ? unexpectedStateFailure() : this.migratedStore.flush();
        }
        // The legacy flush is called first, then an already completed NULL_RESULT is wrapped so
        // that FlushComparison receives a success outcome.
        this.legacyStore.flush();
        CatchingFuture wrapped = wrapFuture(CompletedFuture.NULL_RESULT);
        FlushComparison comparison = new FlushComparison(this);
        Executor executor = this.executor;
        return FutureUtils.transformAsync(wrapped, LabelUpdateRunnable.wrapAsync(comparison), executor);
    }
}
