/*
 * File helpers that create directories, write bitmaps and streams to disk, download URLs on a
 * background pool, cut file names out of paths and URLs, and turn an Android Uri into a filesystem
 * path. A download runs downloadAsync, which takes the name from the URL, then on a pool thread
 * runs the request, ensureDirectory and saveStreamToFile. saveStreamToFile hands the written path,
 * or an empty string on failure, to a PathCallback. The only shared state is the static executor.
 * getFilePathByUri needs the activity from AppInitializer and relies on UriPathResolver to query
 * provider rows or copy content into the cache.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;

import com.fentedex.baselib.net.DataService;

import app.init.AppInitializer;
import app.core.Preconditions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileUtils {
    /**
     * Pool shared by every downloadAsync call. It is created lazily, and because the field is
     * public it can be shut down or replaced elsewhere, in which case the next download builds a
     * fresh cached pool.
     */
    public static ExecutorService executor;

    /**
     * Receives the resulting file path. The methods here pass an empty string when saving or
     * downloading fails.
     */
    public interface PathCallback {
        void onPath(String str);
    }

    public interface DownloadListener {}

    public interface ProgressListener {
        void onProgress(long bytesWritten, long totalLength);
    }

    /**
     * Callback kept with a file download request.
     */
    public interface SpareCallback {}

    /**
     * Marks holders of a saved screenshot file.
     */
    public interface SpareMarker {}

    /**
     * Returns true only when the path already is a directory or mkdirs creates it. It returns
     * false for a null or blank path, for an existing regular file such as "/sdcard/a.txt", or
     * when creation fails.
     */
    public static boolean ensureDirectory(String path) {
        File file = toFileOrNull(path);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isDirectory();
        }
        return file.mkdirs();
    }

    //将图片保存成路径
    public static void saveBitmapAsPng(Bitmap image, String saveFile, PathCallback pathCallback) {
        // Any old file is deleted first so the new PNG never mixes with stale bytes. The quality
        // value 100 is ignored by Bitmap.compress for lossless PNG.
        File file = new File(saveFile);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        // Tracks whether the write finished so that finally reports the path only for a completed
        // write and the callback gets a single result.
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            saved = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to open or compress is reported here. saved stays false, so finally adds
            // no second callback.
            pathCallback.onPath("");
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                // The path is reported only after close succeeds. If close throws, the catch below
                // reports an empty string instead.
                if (saved) {
                    pathCallback.onPath(saveFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (saved) {
                    pathCallback.onPath("");
                }
            }
        }
    }

    public static void downloadAsync(String urlString, String savePath, PathCallback pathCallback) {
        String fileName = FileUtils.getFileNameWithoutQuery(urlString);
        // Recreates the pool when it was never built or has been shut down, because execute on a
        // shut-down executor would reject the task.
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(() -> {
            // Downloads on the pool thread and writes the file as savePath/fileName; a failed
            // request reports an empty path.
            try {
                Response response = DataService.getOkHttpClient()
                        .newCall(new Request.Builder().url(urlString).build()).execute();
                ResponseBody body = response.body();
                // isSuccessful covers only HTTP codes 200 to 299. A null body is treated as
                // failure too.
                if (response.isSuccessful() && body != null) {
                    // The boolean result is ignored. If the directory cannot be made,
                    // createNewFile in saveStreamToFile throws, and that method reports an empty
                    // string.
                    ensureDirectory(savePath);
                    saveStreamToFile(savePath, fileName, body.byteStream(), pathCallback);
                    // saveStreamToFile has already called the callback, so returning here keeps
                    // the failure report below from running a second time.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a non-2xx code, a null body or a request exception, so the caller
            // still hears back once.
            if (pathCallback != null) {
                pathCallback.onPath("");
            }
        });
    }

    /**
     * Replaces the file at pathname with the stream's bytes. Nothing is reported back, and errors
     * are only printed. The stream is read to its end but is not closed here.
     */
    public static void saveStream(String pathname, final InputStream is) {
        File file = new File(pathname);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();//创建文件
            FileOutputStream fos = new FileOutputStream(file);//保存数据到文件
            byte[] buf = new byte[1024];
            int n;
            // read returns -1 at end of stream, and only the n bytes actually read are written. A
            // 2500-byte stream is written as 1024, 1024 and then 452 bytes.
            while ((n = is.read(buf)) != -1) {
                fos.write(buf, 0, n);
            }
            fos.close();
            Log.e("zzz", "downloadFileStream:下载成功 " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same copy loop as saveStream, but the target is dirPath/fileName and the outcome goes to the
     * callback. result stays empty unless every step up to fos.close succeeded.
     */
    public static void saveStreamToFile(String dirPath, String fileName, InputStream inputStream, PathCallback pathCallback) {
        File file = new File(dirPath, fileName);
        String result = "";
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int n;
            while ((n = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, n);
            }
            fos.close();
            result = file.getPath();
            Log.e("zzz", "downloadFileStream:下载成功 " + file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the callback is called exactly once whether the copy succeeded
            // or threw.
            if (pathCallback != null) {
                // Locking on the callback makes downloads that share one callback deliver their
                // results one at a time.
                synchronized (pathCallback) {
                    pathCallback.onPath(result);
                }
            }
        }
    }

    /**
     * Returns null for null, empty or all-whitespace input, such as "  ". Other text is not
     * trimmed, so " a" becomes a File named " a".
     */
    public static File toFileOrNull(String path) {
        if (path == null) {
            return null;
        }
        boolean blank = true;
        int length = path.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(path.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            return null;
        }
        return new File(path);
    }

    /**
     * Returns the text after the last separator, so "dir/a.txt" gives "a.txt". split drops
     * trailing empty strings, so "dir/" gives "dir" and "" gives "". Null input throws.
     */
    public static String getFileName(String str) {
        String[] split = str.split(File.separator + "");
        return split[split.length - 1];
    }

    public static String getFileNameWithoutQuery(String str) {
        // The "?" is escaped because split takes a regex. Only the part before the first "?" is
        // kept, so "a/b.png?x=1?y" gives "b.png".
        if (str.contains("?")) {
            str = str.split("\\?")[0];
        }
        String[] split = str.split(File.separator + "");
        return split[split.length - 1];
    }

    /**
     * Resolution order is as follows. A file scheme returns its path. Paths under /storage or
     * /external_files return as they are. Content Uris are resolved by document authority or by an
     * _ID lookup, with a copy into the cache as fallback. Any other scheme returns null.
     */
    public static String getFilePathByUri(Uri uri) {
        String absolutePath = null;
        Activity mCurrentActivity = AppInitializer.getCurrentActivity();

        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }

        boolean isUrl = false;
        if (uri.getPath() != null) {
            // A content Uri whose path is like "/storage/emulated/0/a.jpg" is taken as a real path
            // without any provider query.
            isUrl = uri.getPath().startsWith("/storage") || uri.getPath().startsWith("/external_files");

        }
        if (isUrl) {
            return uri.getPath();
        }

        if ("content".equals(uri.getScheme())) {
            if (DocumentsContract.isDocumentUri(mCurrentActivity, uri)) {
                if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                    // An id like "primary:DCIM/a.jpg" maps to the external storage root plus
                    // "/DCIM/a.jpg". "primary:" splits to one element and yields the root followed
                    // by "/". Other volumes leave the result null.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        if (split.length > 1) {
                            absolutePath = Environment
                                    .getExternalStorageDirectory() + "/" + split[1];
                        } else {
                            absolutePath = Environment
                                    .getExternalStorageDirectory() + "/";
                        }
                    }
                } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                    // The downloads provider is queried only when its package is enabled or in its
                    // default state. Otherwise the result stays null.
                    int state = mCurrentActivity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                    if ((state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {

                        String id = DocumentsContract.getDocumentId(uri);
                        // A "raw:" id carries the path itself, so
                        // "raw:/storage/emulated/0/Download/a.pdf" yields
                        // "/storage/emulated/0/Download/a.pdf".
                        if (id.startsWith("raw:")) {
                            absolutePath = id.replaceFirst("raw:", "");
                        } else {
                            // An id like "msf:123" is reduced to "123" so it can be appended as a
                            // numeric row id.
                            if (id.contains(":")) {
                                String[] split = id.split(":");
                                if (split.length > 1) {
                                    id = split[1];
                                }
                            }

                            Uri contentUri = Uri.parse("content://downloads/public_downloads");
                            Log.e("dev","测试打印Uri: "+uri);
                            try {
                                // A non-numeric id throws here, and the bare public_downloads Uri
                                // is then queried unchanged.
                                contentUri = ContentUris.withAppendedId(contentUri, Long.parseLong(id));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            absolutePath = UriPathResolver.queryDataColumn(mCurrentActivity,contentUri, null, null);

                            // When no data column is found, the path is rebuilt under the public
                            // Download folder. Before Android Q the relative path is empty, so
                            // display name "a.pdf" gives "<external root>/Download/a.pdf". If that
                            // file does not exist, the content is copied into the cache.
                            if (null == absolutePath) {
                                String destinationDir = null;
                                String destinationFileNameWithDir = null;
                                String displayName = null;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    String[] projection = {MediaStore.MediaColumns.RELATIVE_PATH};
                                    try (Cursor cursor = mCurrentActivity.getContentResolver().query(uri, projection, null, null, null)) {
                                        if (cursor != null && cursor.moveToFirst()) {
                                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH);
                                            destinationDir = cursor.getString(columnIndex);
                                        }
                                    }
                                }
                                if (null != destinationDir)displayName = destinationDir;// 相对路径
                                else displayName = "";
                                String[] projection = {OpenableColumns.DISPLAY_NAME};
                                // 通过 ContentResolver 来查询 URI 对应的文件名
                                try (Cursor cursor = mCurrentActivity.getContentResolver().query(uri, projection, null, null, null)) {
                                    if (cursor != null && cursor.moveToFirst()) {
                                        int index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                                        displayName = displayName + cursor.getString(index); // 获取文件名
                                    } else {
                                        // With no row for the Uri the name is unknown, so the
                                        // result becomes null and nothing is copied.
                                        displayName = null;
                                    }
                                }

                                if (null != displayName) {
                                    String downloadDir = "/Download/";
                                    destinationFileNameWithDir = Environment.getExternalStorageDirectory().toString() + downloadDir + displayName;
                                    absolutePath = destinationFileNameWithDir;
                                    File destinationFile = new File(destinationFileNameWithDir);
                                    if (!destinationFile.exists()) {
                                        //  复制文件到缓存目录
                                        absolutePath = UriPathResolver.copyUriToCache(mCurrentActivity, uri);
                                    }
                                } else {
                                    absolutePath = null;
                                }
                            }
                        }
                    }
                } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                    // An id like "image:42" selects the Images table and looks up _ID 42. Types
                    // other than image, video or audio use the general Files table.
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");

                    String type = split[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }

                    // _ID is the same column name in every MediaStore table, so the Images
                    // constant works whichever table contentUri points to.
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{split[1]};
                    absolutePath = UriPathResolver.queryDataColumn(mCurrentActivity,contentUri, selection, selectionArgs);
                    if (null == absolutePath) {
                        absolutePath = UriPathResolver.copyUriToCache(mCurrentActivity, uri);
                    }
                }
            } else {
                String selection = null;
                String[] selectionArgs = null;
                String fileName = "";
                String filePath = uri.getPath();
                if (null != filePath) {
                    String[] split = filePath.split("/");
                    fileName = split[split.length - 1];
                }
                selection = MediaStore.Images.Media._ID + "=?";
                selectionArgs = new String[]{fileName};
                Uri contentUri = MediaStore.Files.getContentUri("external");
                absolutePath = UriPathResolver.queryDataColumn(mCurrentActivity,contentUri, selection, selectionArgs);
                if (null == absolutePath) {
                    absolutePath = UriPathResolver.copyUriToCache(mCurrentActivity, uri);
                }
            }
        }
        Log.e("dev", "getFilePathByUri_API19获取到的路径为：" + absolutePath);

        return absolutePath;
    }

    /**
     * Returns the app-specific external directory "keybord/<guid>", creating it if needed.
     * getExternalFilesDir returns null when shared storage is unavailable, and the external cache
     * directory is used in that case.
     */
    public static String getKeyboardCacheDir(Context context, String guid) {
        Context context1 = (Context) Preconditions.checkNotNull(context);
        File dir = context1.getExternalFilesDir("keybord/" + guid);
        if (dir == null) {
            dir = context1.getExternalCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
