/*
 * Static helpers that chain work onto CallbackFuture instances. Each helper builds a derived
 * future, registers it as a listener on the source and returns it, so the derived work runs once
 * the source completes. getDone reads an already finished result without losing an interrupt.
 */
package app.data;

import util.ResponseBodyReader;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class FutureUtils {
    /**
     * The fallback future listens on future through the executor as wrapped by
     * ResponseBodyReader.propagatingExecutor together with that fallback.
     */
    public static FallbackFuture catching(CallbackFuture future, Class region, InputTask callback, Executor executor) {
        FallbackFuture fallback = new FallbackFuture(future, region, callback);
        future.addListener(fallback, ResponseBodyReader.propagatingExecutor(executor, fallback));
        return fallback;
    }

    /**
     * A null value maps to the shared NULL_RESULT, so no new object is made for it.
     */
    public static CompletedFuture immediateFuture(Object object) {
        return object == null ? CompletedFuture.NULL_RESULT : new CompletedFuture(object);
    }

    /**
     * A finished future is returned unchanged; otherwise the wrapper listens inline on the
     * completing thread and is returned in its place.
     */
    public static CallbackFuture wrapNonCancellable(CallbackFuture future) {
        if (future.isDone()) {
            return future;
        } else {
            NonCancellableFuture wrapper = new NonCancellableFuture(future);
            future.addListener(wrapper, InlineExecutor.INSTANCE);
            return wrapper;
        }
    }

    public static TransformFuture transform(CallbackFuture future, ProgressRunnable callback, Executor executor) {
        TransformFuture transformed = new TransformFuture(future, callback);
        future.addListener(transformed, ResponseBodyReader.propagatingExecutor(executor, transformed));
        return transformed;
    }

    /**
     * executor.getClass() fails with NullPointerException on a null executor before any listener
     * is registered.
     */
    public static ChainedAsyncFunction transformAsync(CallbackFuture future, AsyncTransform callback, Executor executor) {
        int initMarker = TransformBase.INIT;
        executor.getClass();
        ChainedAsyncFunction chained = new ChainedAsyncFunction(future, callback);
        future.addListener(chained, ResponseBodyReader.propagatingExecutor(executor, chained));
        return chained;
    }

    /**
     * Requires a finished future, otherwise it throws IllegalStateException, so get does not
     * block. Interruptions during get are retried and the interrupt flag is set again before
     * returning or throwing, so callers still see it; an ExecutionException from a failed future
     * passes through.
     */
    public static Object getDone(Future future) throws ExecutionException {
        boolean done = future.isDone();
        boolean interrupted = false;
        if (!done) {
            throw new IllegalStateException(Formats.format("Future was expected to be done: %s", future));
        }
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = true;
                continue;
            } catch (Throwable e) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    /**
     * The listener is a kind-0 CallbackRunnable holding the future and handler, run on executor.
     */
    public static void addCallback(CallbackFuture future, ResultHandler handler, Executor executor) {
        future.addListener(new CallbackRunnable(0, future, handler), executor);
    }
}
