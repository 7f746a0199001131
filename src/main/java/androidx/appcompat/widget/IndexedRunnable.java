/*
 * Loads the device's image list on whatever thread runs it. It queries the media store and turns
 * each row into a LocalPictureVideoResult, which it appends to the loader's listeners list. It
 * then sends message 1 to the loader's handler so the receiving side can read the list. The loader
 * supplies the context, the target list and the handler, so these must be set before run is
 * called.
 */
package androidx.appcompat.widget;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.fentedex.baselib.entities.LocalPictureVideoResult;

import app.core.PictureLoader;

/**
 * The app's picture loading task (filed under this package by the shrinker): reads the device's
 * images from the media store into the loader's list, oldest first, then sends message 1 to the
 * loader's handler. The kind passed by the picture screen is always 2.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final PictureLoader loader;

    public IndexedRunnable(int kind, PictureLoader loader) {
        this.kind = kind;
        this.loader = loader;
    }

    @Override
    public void run() {
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED
        };
        // try-with-resources closes the cursor even if reading a row throws; a null cursor is
        // allowed here and checked below.
        try (Cursor cursor = loader.context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " ASC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    LocalPictureVideoResult result = new LocalPictureVideoResult();
                    // Columns are read by position, so their order must match the projection
                    // array: id, path, name, size, date added.
                    long id = cursor.getLong(0);
                    // The row id is narrowed to int for pId, while the full long id is used to
                    // build the content uri.
                    result.pId = (int) id;
                    result.filePath = cursor.getString(1);
                    result.fileName = cursor.getString(2);
                    result.size = cursor.getLong(3);
                    // DATE_ADDED holds seconds since the epoch and is kept here as decimal text.
                    result.date = String.valueOf(cursor.getLong(4));
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    result.uri = uri;
                    loader.listeners.add(result);
                }
            }
        }
        Handler handler = loader.handler;
        // The message is sent only after the loop, so the receiver sees every row. If the query
        // throws, no message is sent; with no handler, the list is filled without any signal.
        if (handler != null) {
            handler.sendEmptyMessage(1);
        }
    }
}
