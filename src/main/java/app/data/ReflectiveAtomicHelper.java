/*
 * Implements AccessHelper's atomic operations on AbstractFutureState through field updaters
 * supplied by the caller. A reference updater is used for the seen-exceptions set and an integer
 * updater for a counter, so each update is a lock-free atomic operation on the target object.
 */
package app.data;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import support.AccessHelper;

public final class ReflectiveAtomicHelper extends AccessHelper {
  public final AtomicReferenceFieldUpdater waitersUpdater;
  public final AtomicIntegerFieldUpdater counterUpdater;

  public ReflectiveAtomicHelper(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, AtomicIntegerFieldUpdater atomicIntegerFieldUpdater) {
    super(0);
    this.waitersUpdater = atomicReferenceFieldUpdater;
    this.counterUpdater = atomicIntegerFieldUpdater;
  }

  @Override
  public final int decrementWaiterCount(AbstractFutureState abstractFutureState) {
    // Atomically decrements the counter and returns the new value, so each result, such as 0, is
    // seen by exactly one caller.
    return this.counterUpdater.decrementAndGet(abstractFutureState);
  }

  @Override
  public final void setSeenExceptions(AbstractFutureState abstractFutureState, Set set) {
    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = this.waitersUpdater;
    while (true) {
      boolean done;
      // Installs the set only while the field is still null, and a set already stored by another
      // thread is kept. If the compare fails and the field then reads null, the loop retries; if
      // it reads non-null, the method returns without changing anything.
      boolean swapped = atomicReferenceFieldUpdater.compareAndSet(abstractFutureState, null, set);
      if (swapped) {
        done = true;
      } else {
        Object obj = atomicReferenceFieldUpdater.get(abstractFutureState);
        if (obj == null) {
          continue;
        }
        done = false;
      }
      if (done || atomicReferenceFieldUpdater.get(abstractFutureState) != null) {
        return;
      }
    }
  }
}
