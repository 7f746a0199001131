/*
 * Future wrapper that holds no state of its own, so results, completion and cancellation all come
 * from the wrapped future.
 */
package app.data;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Every call goes to the future held by the DelegatingFuture subclass.
public abstract class ForwardingFuture implements Future {

    /**
     * cancel is the only non-final method here, so subclasses can change cancellation while every
     * other call stays forwarded.
     */
    @Override
    public boolean cancel(boolean interrupt) {
        // The cast means any subclass other than DelegatingFuture throws ClassCastException on
        // each call.
        return ((DelegatingFuture) this).delegate.cancel(interrupt);
    }
    
    public final String describe() {
        return ((DelegatingFuture) this).delegate.toString();
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return ((DelegatingFuture) this).delegate.get();
    }

    @Override
    public final boolean isCancelled() {
        return ((DelegatingFuture) this).delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return ((DelegatingFuture) this).delegate.isDone();
    }

    /**
     * Waits at most timeout in the given unit; a TimeoutException from the delegate passes through
     * unchanged.
     */
    @Override
    public final Object get(long timeout, TimeUnit tu) throws InterruptedException, ExecutionException, TimeoutException {
        return ((DelegatingFuture) this).delegate.get(timeout, tu);
    }

    @Override
    public final String toString() {
        // Printing the wrapper gives the delegate's own text, via describe.
        return describe();
    }   
}
