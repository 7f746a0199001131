/*
 * Performs the atomic updates for future and waiter nodes through sun.misc.Unsafe, using field
 * offsets resolved once in the static initializer. The three cas methods compare-and-swap the
 * value, listener and waiter fields. The two exchange methods loop on those to install a new value
 * and return the old one. The two setters write waiter-node fields directly.
 */
package app.data;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.annotation.CheckForNull;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper2 extends AtomicHelper {
  public static final Unsafe unsafe;
  public static final long listenersOffset;
  public static final long valueOffset;
  public static final long waitersOffset;
  public static final long waiterNextOffset;
  public static final long waiterThreadOffset;

  @Override
  public final boolean casValue(FutureNode node, @CheckForNull Object expect, Object update) {
    return CasHelper.compareAndSwapObject(unsafe, node, valueOffset, expect, update);
  }

  @Override
  public final boolean casListeners(FutureNode node, @CheckForNull ListenerSet expect, ListenerSet update) {
    return CasHelper.compareAndSwapObject(unsafe, node, listenersOffset, expect, update);
  }

  @Override
  public final boolean casWaiters(FutureNode node, @CheckForNull WaiterNode expect, @CheckForNull WaiterNode update) {
    return CasHelper.compareAndSwapObject(unsafe, node, waitersOffset, expect, update);
  }

  @Override
  public final void setWaiterNext(WaiterNode node, @CheckForNull WaiterNode newValue) {
    // putObject is a plain store, not a volatile or compare-and-swap write.
    unsafe.putObject(node, waiterNextOffset, newValue);
  }

  @Override
  public final void setWaiterThread(WaiterNode node, Thread newValue) {
    unsafe.putObject(node, waiterThreadOffset, newValue);
  }

  @Override
  public final ListenerSet exchangeListeners(FutureNode node, ListenerSet newValue) {
    ListenerSet oldValue;
    do {
      oldValue = node.listeners;
      // Returning early when the slot already holds newValue skips the CAS; otherwise the loop
      // retries until no other thread changed the field in between.
      if (newValue == oldValue) return oldValue;
    } while (!this.casListeners(node, oldValue, newValue));
    return oldValue;
  }

  @Override
  public final WaiterNode getWaiters(FutureNode node) {
    WaiterNode oldValue;
    WaiterNode newValue;
    // Swaps in WaiterNode.TOMBSTONE and returns the previous waiter list; if the tombstone is
    // already there, it is returned instead of a list.
    newValue = WaiterNode.TOMBSTONE;
    do {
      oldValue = node.waiters;
      if (newValue == oldValue) return oldValue;
    } while (!this.casWaiters(node, oldValue, newValue));
    return oldValue;
  }

  static {
    Unsafe unsafeInstance;
    try {
      unsafeInstance = Unsafe.getUnsafe();
    } catch (SecurityException tryHardReflection) {
      try {
        unsafeInstance = (Unsafe) AccessController.doPrivileged(new PrivilegedExceptionAction() {
          @Override
          public final Object run() throws Exception {
            return findUnsafeByReflection();
          }

          public static final Unsafe findUnsafeByReflection() throws Exception {
            // Returns the first declared field of Unsafe whose value is an Unsafe, or fails with
            // NoSuchFieldError when none is found.
            for (Field f : Unsafe.class.getDeclaredFields()) {
              f.setAccessible(true);
              Object x = f.get(null);
              if (Unsafe.class.isInstance(x)) return Unsafe.class.cast(x);
            }
            throw new NoSuchFieldError("the Unsafe");
          }
        });
      } catch (PrivilegedActionException e) {
        throw new RuntimeException("Could not initialize intrinsics", e.getCause());
      }
    }
    // Offsets are resolved before unsafe is assigned, so a missing field fails class
    // initialization with a RuntimeException.
    try {
      waitersOffset = unsafeInstance.objectFieldOffset(FutureNode.class.getDeclaredField(""));
      listenersOffset = unsafeInstance.objectFieldOffset(FutureNode.class.getDeclaredField(""));
      valueOffset = unsafeInstance.objectFieldOffset(FutureNode.class.getDeclaredField(""));
      waiterThreadOffset = unsafeInstance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
      waiterNextOffset = unsafeInstance.objectFieldOffset(WaiterNode.class.getDeclaredField(""));
      unsafe = unsafeInstance;
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (RuntimeException e) {
      throw e;
    }
  }
}
