/*
 * Abstract operations that subclasses implement to update a FutureBase's value, listener and
 * waiter fields through compare-and-set style calls that return a boolean, and to set a
 * WaiterNode's next link and thread.
 */
package app.data;

import javax.annotation.CheckForNull;

public abstract class AtomicAccess {
    public abstract ListenerNode exchangeListeners(FutureBase future, ListenerNode update);

    public abstract WaiterNode getWaiters(FutureBase future);

    public abstract void setWaiterNext(WaiterNode waiter, @CheckForNull WaiterNode next);

    public abstract void setWaiterThread(WaiterNode waiter, Thread thread);

    public abstract boolean casListeners(FutureBase future, @CheckForNull ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureBase future, @CheckForNull Object expect, Object update);

    public abstract boolean casWaiters(FutureBase future, @CheckForNull WaiterNode expect, @CheckForNull WaiterNode update);
}
