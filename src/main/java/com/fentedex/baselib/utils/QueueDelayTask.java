/*
 * TimerTask that moves a DownloadQueue on. It removes the head entry, the one processNext last
 * handed to a download, then calls processNext to start the next entry or to log that the queue is
 * empty.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import java.util.Map;
import java.util.TimerTask;

public final class QueueDelayTask extends TimerTask {
    private final DownloadQueue downloadQueue;

    public QueueDelayTask(DownloadQueue queue) {
        this.downloadQueue = queue;
    }

    @Override
    public final void run() {
        ErrorReporter.debug("fileQueue_等待2秒开启下一个任务下载");
        DownloadQueue downloadQueue = this.downloadQueue;
        Map task = null;
        if (downloadQueue.queue.size() > 0) {
            task = (Map) downloadQueue.queue.get(0);
        }
        // Removing the head before processNext is what moves the queue forward; without it the
        // same url would be started again.
        if (task != null) {
            downloadQueue.queue.remove(task);
        }
        this.downloadQueue.processNext();
    }
}
