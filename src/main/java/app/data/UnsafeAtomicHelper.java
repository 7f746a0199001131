/*
 * Implements the FutureAtomics field updates on BaseFuture by locking the future's monitor, so
 * each compare-and-set or get-and-set on listeners, waiters and value is atomic against every
 * other call that locks the same future. The comparisons use reference identity, not equals.
 */
package app.data;

import javax.annotation.CheckForNull;

public final class UnsafeAtomicHelper extends FutureAtomics {

    @Override // FutureAtomics
    public final ListenerNode getAndSetListeners(BaseFuture future, ListenerNode update) {
        synchronized (future) {
            ListenerNode old = future.listeners;
            // Skips the write when the field already holds update, but still returns the old
            // value.
            if (old != update) {
                future.listeners = update;
            }
            return old;
        }
    }

    @Override // FutureAtomics
    public final WaiterNode getAndSetWaiters(BaseFuture future) {
        // Swaps in the shared TOMBSTONE node and returns the previous waiter list, which is
        // TOMBSTONE itself if the swap had already been done.
        WaiterNode tombstone = WaiterNode.TOMBSTONE;
        synchronized (future) {
            WaiterNode old = future.waiters;
            if (old != tombstone) {
                future.waiters = tombstone;
            }
            return old;
        }
    }

    @Override // FutureAtomics
    public final boolean casListeners(BaseFuture future, @CheckForNull ListenerNode expect, ListenerNode update) {
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override // FutureAtomics
    public final boolean casValue(BaseFuture future, @CheckForNull Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override // FutureAtomics
    public final boolean casWaiters(BaseFuture future, @CheckForNull WaiterNode expect, @CheckForNull WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override // FutureAtomics
    public final void setWaiterNext(WaiterNode waiter, @CheckForNull WaiterNode next) {
        waiter.next = next;
    }

    @Override // FutureAtomics
    public final void setWaiterThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }
}
