/*
 * Adapts a Callable to AbstractTask: call runs the wrapped Callable, while set, setException and
 * isDone are forwarded to the CallableOwner, so the outcome lives in the owner.
 */
package app.data;

import java.util.concurrent.Callable;

public final class CallableFuture extends AbstractTask {
  public final CallableOwner future;
  public final Callable callable;

  public CallableFuture(CallableOwner callableOwner, Callable callable) {
    super();
    this.future = callableOwner;
    // Dereferences callable so that a null argument throws NullPointerException here, before any
    // field is stored.
    callable.getClass();
    this.callable = callable;
  }

  @Override
  public final Object call() throws Exception {
    return this.callable.call();
  }

  @Override
  public final String pendingToString() {
    return this.callable.toString();
  }

  @Override
  public final void setException(Throwable th) {
    this.future.setException(th);
  }

  @Override
  public final void set(Object obj) {
    this.future.set(obj);
  }

  @Override
  public final boolean isDone() {
    return this.future.isDone();
  }
}
