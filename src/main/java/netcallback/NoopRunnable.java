/*
 * Runnable with an empty run method, posted by HttpCallbackDispatcher on request failure.
 */
package netcallback;

// 空操作Runnable
public final class NoopRunnable implements Runnable {
    @Override
    public final void run() {}
}
