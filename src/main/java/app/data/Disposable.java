/*
 * A Closeable whose close declares no checked exception, plus a separate release operation.
 */
package app.data;

import java.io.Closeable;

public interface Disposable extends Closeable {
    @Override
    void close();

    void release();
}
