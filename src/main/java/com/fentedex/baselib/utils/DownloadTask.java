/*
 * Runs one download of a queue on whatever thread executes it. It skips the transfer when
 * DownloadQueue already finds the saved file large enough; otherwise it fetches the url with the
 * shared OkHttp client into a ".tmp" file beside the target and renames that into place. Whatever
 * the outcome, it then schedules a QueueDelayTask for the same queue two seconds later, so
 * failures do not stop the queue.
 */
package com.fentedex.baselib.utils;

import android.util.Log;

import com.fentedex.baselib.net.DataService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one queued file of a {@link DownloadQueue} to its save path, then starts the next
 * queued download two seconds later.
 */
public final class DownloadTask implements Runnable {
    public final DownloadQueue queue;
    public final String url;
    public final String savePath;

    public DownloadTask(DownloadQueue queue, String url, String savePath) {
        this.queue = queue;
        this.url = url;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        // A file already big enough is kept; otherwise it is downloaded to a temporary file that
        // replaces it only when complete.
        if (!DownloadQueue.isLargeEnoughFile(savePath)) {
            File target = new File(savePath);
            File temp = new File(savePath + ".tmp");
            try {
                // execute() blocks until the response arrives, so run must not be called on the
                // main thread.
                Response response = DataService.getOkHttpClient()
                        .newCall(new Request.Builder().url(url).build()).execute();
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    File dir = target.getParentFile();
                    // Creates missing parent folders, since FileOutputStream does not.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // Both streams close even when a read or write fails midway; the error then
                    // reaches the catch below, which deletes the partial temp file.
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                        }
                    }
                    // A failed rename removes the temp file, so no ".tmp" file is left beside the
                    // target.
                    if (!temp.renameTo(target)) {
                        temp.delete();
                    }
                    Log.d("DownloadTask", "fileQueue_下载完成 " + savePath);
                } else {
                    Log.d("DownloadTask", "fileQueue_下载失败 code=" + response.code());
                }
            } catch (Exception e) {
                temp.delete();
                Log.e("DownloadTask", "fileQueue_下载失败 " + e.getMessage());
            }
        }
        // Reached after success, failure and skip alike; each call creates a new Timer.
        new Timer().schedule(new QueueDelayTask(queue), 2000);
    }
}
