/*
 * Holds pending completion listeners and drains them in insertion order once a task finishes. Only
 * one thread drains at a time. Listeners are called outside the lock, so they can enqueue more,
 * and the same drain then picks those up.
 */
package app.tasks;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue {

    public final Object lock = new Object();

    @GuardedBy("mLock")
    public boolean dispatching;

    @GuardedBy("mLock")
    public ArrayDeque pendingListeners;

    public final void enqueue(OnCompleteListener listener) {
        synchronized (lock) {
            if (pendingListeners == null) {
                pendingListeners = new ArrayDeque();
            }
            pendingListeners.add(listener);
        }
    }

    public final void notifyListeners(Task task) {
        synchronized (lock) {
            // Returns if nothing was ever enqueued or another thread is already draining. That
            // thread also delivers any listeners added in the meantime.
            if (pendingListeners == null || dispatching) {
                return;
            }
            dispatching = true;
        }
        while (true) {
            OnCompleteListener listener;
            synchronized (lock) {
                // poll removes each listener, so each is called once. The flag is cleared in the
                // same locked step that finds the queue empty.
                listener = (OnCompleteListener) pendingListeners.poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }
            listener.onComplete(task);
        }
    }
}
