/*
 * Async function with two behaviours. Kind 0 returns a holder's pending future, read under the
 * holder's lock. Any other kind turns a Boolean commit result into either a completed future or a
 * failed one.
 */
package app.data;

import java.io.IOException;

/**
 * Async function whose behaviour is chosen by {@code kind}.
 */
public final class DualModeFunction implements AsyncFunction {

  public final int kind;
  public final Object target;


  public DualModeFunction(int kind, Object target) {
    this.kind = kind;

    this.target = target;
  }


  @Override
  public final ListenableFuture apply(Object input) {

    switch (this.kind) {
      case 0: {
        CachedFutureHolder holder = (CachedFutureHolder) target;
        // Reading under holder.lock gives the future as last set by code that holds the same lock.
        synchronized (holder.lock) {
          return holder.pendingFuture;
        }
      }
      default: {
        ListenableFuture result;
        // False gives a failed future carrying an IOException, true gives the shared null result,
        // and a null input throws NullPointerException when it is unboxed.
        if (!(Boolean) input) {
          IOException e = new IOException("Failed to commit new group metadata to disk.");
          result = new FailedFuture(e);
        } else {
          result = ImmediateFuture.NULL_RESULT;
        }
        return result;
      }
    }

  }


}
