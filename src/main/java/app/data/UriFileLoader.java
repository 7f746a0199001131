/*
 * Interface for loading a Uri's file asynchronously and making download handlers from errors.
 */
package app.data;

import android.net.Uri;

public interface UriFileLoader {
    DownloadHandler createDownloadHandler(RequestException requestException);

    CallbackFuture loadFileAsync(Uri uri);
}
