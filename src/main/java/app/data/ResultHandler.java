/*
 * Async transform whose behavior depends on kind. Kind 0 ignores its input and rethrows the stored
 * exception; any other kind treats the payload as an MddManager. For that manager, a false Boolean
 * input logs a warning when logging is enabled and returns the manager's clear future, while true
 * returns an already completed null result.
 */
package app.data;

import android.util.Log;

import java.util.Locale;
import java.util.Random;

public final class ResultHandler implements AsyncTransform {

    public final int kind;
    public final Object payload;

    public ResultHandler(final int arg1, final Object arg2) {
        this.kind = arg1;
        this.payload = arg2;
    }

    @Override
    public final FutureResult apply(final Object arg0) {
        switch (this.kind) {
            case 0: {
                // The outer throw is never reached, because sneakyThrow itself throws the payload
                // unchanged, checked exceptions included.
                throw ResultHandler.<RuntimeException>sneakyThrow((Exception)this.payload);
            }
            default: {
                MddManager manager = (MddManager)this.payload;
                manager.getClass();
                // The input must be a Boolean; null would throw NullPointerException when unboxed.
                if (!((Boolean)arg0)) {
                    final Random random = LogUtil.RANDOM;
                    // Level 5 is Android's Log.WARN, so the message is formatted only when
                    // warnings are loggable for the tag.
                    if (Log.isLoggable("", 5)) {
                        final Object[] args = {"MDDManager"};
                        Log.w("", String.format(Locale.US, "%s Clearing MDD since FileManager failed or needs migration.", args));
                    }
                    return manager.clear();
                }
                return ImmediateFuture.NULL_RESULT;
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
