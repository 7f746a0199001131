/*
 * Runnable whose run returns at once without doing anything.
 */
package app.data;

public final class NoOpRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
    }
}
