/*
 * Shared Runnable whose run always throws IllegalStateException, so any call to it fails at once.
 */
package app.data;

public final class ThrowingSpanEndSignal implements Runnable {
    public static final ThrowingSpanEndSignal INSTANCE = new ThrowingSpanEndSignal();

    @Override // java.lang.Runnable
    public final void run() {
        throw new IllegalStateException("Span was closed by an invalid call to SpanEndSignal.run()");
    }
}
