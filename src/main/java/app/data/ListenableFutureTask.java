/*
 * FutureTask that lets callers register listeners, each with an executor, and hands them over once
 * the task completes. Listeners are pushed onto a linked stack under the list's lock until done()
 * marks it executed. After that, new listeners are handed over straight away.
 */
package app.data;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureTask extends FutureTask implements ListenableFuture {

    public final ListenerList listeners = new ListenerList();

    public ListenableFutureTask() {
        super(FutureDefaults.NOOP);
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        ListenerList listeners = this.listeners;
        if (runnable == null) {
            throw new NullPointerException("Runnable was null.");
        }
        if (executor == null) {
            throw new NullPointerException("Executor was null.");
        }
        // Checking executed and pushing under the same lock means a listener is either queued
        // before done() drains the list or handled directly afterwards.
        synchronized (listeners) {
            if (!listeners.executed) {
                listeners.head = new ListenerEntry(runnable, executor, listeners.head);
                return;
            }
        }
        ListenerList.executeListener(runnable, executor);
    }

    @Override
    public final void done() {
        ListenerList listeners = this.listeners;
        ListenerEntry list;
        ListenerEntry reversed;
        synchronized (listeners) {
            if (listeners.executed) {
                return;
            }
            // The stack is detached and marked executed inside the lock, but the listeners are
            // handed over after the lock is released.
            listeners.executed = true;
            list = listeners.head;
            reversed = null;
            listeners.head = null;
        }
        // Reverse the stack so listeners run in the order they were added.
        ListenerEntry next;
        for (; list != null; list = next) {
            next = list.next;
            list.next = reversed;
            reversed = list;
        }
        for (; reversed != null; reversed = reversed.next) {
            ListenerList.executeListener(reversed.runnable, reversed.executor);
        }
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws TimeoutException, InterruptedException, ExecutionException {
        long timeoutNanos = unit.toNanos(timeout);
        // Timeouts above 2147483647999999999 nanoseconds are clamped to that value. Because
        // toNanos saturates at Long.MAX_VALUE, even a huge timeout in days ends up at that many
        // nanoseconds.
        if (timeoutNanos <= 2147483647999999999L) {
            return super.get(timeout, unit);
        }
        return super.get(Math.min(timeoutNanos, 2147483647999999999L), TimeUnit.NANOSECONDS);
    }
}
