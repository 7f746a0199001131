/*
 * Two fallbacks for getFilePathByUri. queryDataColumn reads a file path from a provider's DATA
 * column, and copyUriToCache copies the Uri's content into the app's cache folder and returns the
 * copy's path. Both return null when they fail.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class UriPathResolver {
    //从contentProvider中查询出资源绝对路径
    public static String queryDataColumn(Activity context, Uri uri, String selection,
                                              String[] selectionArgs) {
        // Only the first matching row is used. An IllegalArgumentException, for example from a
        // missing column, is caught and gives null; other exceptions reach the caller.
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection,
                selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                return cursor.getString(columnIndex);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    //将资源拷贝到缓存目录
    public static String copyUriToCache(Activity context, Uri contentUri) {
        try {
            ContentResolver cr = context.getContentResolver();
            // The display name from the first row becomes the cache file's name, and an existing
            // cache file with that name is overwritten.
            Cursor cursor = cr.query(contentUri, null, null, null, null);
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            cursor.moveToFirst();
            // 只取文件名部分，避免写出缓存目录
            String fileName = new File(cursor.getString(nameIndex)).getName();
            File file = new File(context.getCacheDir(), fileName);

            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
            FileOutputStream outputStream = new FileOutputStream(file);
            int maxBufferSize = 1024 * 1024; //1M缓存
            byte[] buffer;
            // available() is only an estimate. A value between 1 and 1MB sizes the buffer to it,
            // so 300 gives a 300-byte buffer; 0 or anything larger gives 1MB. The read loop copies
            // the whole stream either way.
            int available = inputStream.available();
            if (available > 0 && available < maxBufferSize) {
                buffer = new byte[available];
            } else {
                buffer = new byte[maxBufferSize];
            }
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
            cursor.close();
            inputStream.close();
            outputStream.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
