/*
 * Supplier that calls its delegate once and then returns the cached result. The delegate field
 * also acts as the done flag: it is replaced with ComputedMarker.INSTANCE after the call.
 */
package app.data;

import java.util.Objects;
import javax.annotation.CheckForNull;

public final class MemoizingSupplier implements Supplier {
  /**
   * Volatile, so the check made without the lock sees the swap to the marker.
   */
  public volatile Supplier delegate;

  @CheckForNull public Object value;

  public MemoizingSupplier(Supplier delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public final Object get() {
    // A 2-field variant of Double Checked Locking.
    if (delegate != ComputedMarker.INSTANCE) {
      synchronized (this) {
        if (delegate != ComputedMarker.INSTANCE) {
          Object t = delegate.get();
          value = t;
          // value is written before the volatile write to delegate, so a thread that sees the
          // marker also sees value.
          delegate = ComputedMarker.INSTANCE;
          return t;
        }
      }
    }
    // A null result is cached as well, because completion is judged by the marker and not by
    // value.
    return value;
  }

  @Override
  public final String toString() {
    Object delegate = this.delegate;
    // Before the first get() this shows the delegate; after it, it shows the cached value.
    return "Suppliers.memoize("
        + ((delegate == ComputedMarker.INSTANCE) ? ("<supplier that returned " + value + ">") : delegate)
        + ")";
  }
}
