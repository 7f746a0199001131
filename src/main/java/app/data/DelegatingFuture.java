/*
 * Adapts a ListenableFuture to the FluentFutureBase type by passing every listener, cancel, get,
 * status and toString call straight to the wrapped future, so the result, cancellation and
 * completion all come from the delegate.
 */
package app.data;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingFuture extends FluentFutureBase {
	public DelegatingFuture(ListenableFuture listenableFuture) {
		// Throws a NullPointerException at construction when no future is given, rather than
		// failing later on the first forwarded call.
		listenableFuture.getClass();
		this.delegate = listenableFuture;
	}

	@Override
	public final void addListener(Runnable listener, Executor executor) {
		this.delegate.addListener(listener, executor);
	}

	@Override
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return this.delegate.cancel(mayInterruptIfRunning);
	}

	@Override
	public final Object get() throws InterruptedException, ExecutionException {
		return this.delegate.get();
	}

	@Override
	public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		return this.delegate.get(timeout, unit);
	}

	@Override
	public final boolean isCancelled() {
		return this.delegate.isCancelled();
	}

	@Override
	public final boolean isDone() {
		return this.delegate.isDone();
	}

	@Override
	public final String toString() {
		return this.delegate.toString();
	}

	public final ListenableFuture delegate;
}
