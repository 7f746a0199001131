/*
 * Callable whose call always returns null, for tasks with no result.
 */
package app.data;

import java.util.concurrent.Callable;

public final class NullCallable implements Callable {
    @Override
    public final Object call() {
        return null;
    }
}
