/*
 * CommentPopTask implementation whose three methods never return: each executes throw null, which
 * raises a NullPointerException.
 */
package app.data;

import android.net.Uri;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public final class NoOpUriHandler implements CommentPopTask {
    @Override
    @Nullable
    public final Disposable getCache() {
        throw null;
    }

    @Override
    @Nullable
    public final UriResource getResource(Uri uri) {
        throw null;
    }

    @Override
    @Nullable
    public final UriResource getResourceOrNull(Uri uri) {
        throw null;
    }
}
