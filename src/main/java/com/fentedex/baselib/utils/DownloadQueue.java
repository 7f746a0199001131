/*
 * Serial download queue for resource files. Each entry is a one-pair map from url to save path,
 * and only the head entry is worked on. enqueueDownload skips non-VIP users and urls already
 * queued, adds the entry, and calls processNext only when the queue was empty. processNext hands
 * the head to a DownloadTask on a cached thread pool but leaves it in the list. QueueDelayTask
 * later removes the head and calls processNext again, so a url stays in the list, and is treated
 * as a duplicate, for as long as it downloads.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import android.text.TextUtils;

import common.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * DownloadQueue
 * 文件资源下载队列，二次封装增加存入队列和过滤重复数据等操作
 */
public final class DownloadQueue {
    // 队列集合
    public final ArrayList queue = new ArrayList<>();
    /**
     * Created by processNext the first time, and created again whenever the old one is shut down
     * or terminated.
     */
    public ExecutorService executor;
    public static DownloadQueue instance;

    /**
     * 获取文件大小是否不小于10KB
     * @param filePath (文件路径)
     * @return 文件大小是否不小于10KB
     */
    public static boolean isLargeEnoughFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        if (!new File(filePath).exists()) return false;
        long fileSize = new File(filePath).length();
        // 10240 bytes is 10KB; a file of exactly 10240 bytes counts as large enough.
        int mm = 10240;
        if (fileSize < mm) return false;
        return true;
    }

    public final void enqueueDownload(String url, String savePath) {
        // Non-VIP users are skipped with only a debug line, so nothing is queued for them.
        if (!Config.isVip()) {
            ErrorReporter.debug("fileQueue_非VIP用户不进行缓存资源文件");
            return;
        }
        // 检查资源是否已存在
        boolean exists = false;
        // Scans every entry's key; the url must match exactly to count as a duplicate.
        for (Object obj : queue) {
            if (((Map) obj).containsKey(url)) {
                exists = true;
                break;
            }
        }

        if (exists) {
            ErrorReporter.debug("fileQueue_已在队列中");
            return;
        }

        // Only an empty queue starts work at once; otherwise the entry waits for the running
        // download's next processNext call.
        boolean flg = queue.size() == 0;
        if (!flg) {
            HashMap hashMap = new HashMap();
            hashMap.put(url, savePath);
            queue.add(hashMap);
            ErrorReporter.debug("fileQueue_添加到队列等待处理 size=" + queue.size());
        }else {
            // 开始下载
            ErrorReporter.debug("fileQueue_队列无数据可直接下载 size=" + queue.size());

            HashMap hashMap = new HashMap();
            hashMap.put(url, savePath);
            queue.add(hashMap);

            processNext();
        }
    }

    public final void processNext() {
        try {
            Map task = null;
            if (queue.size() > 0) {
                task = (Map) queue.get(0);
            }
            if (task == null) {
                ErrorReporter.debug("fileQueue_已无需要下载的文件_终止下载行为");
                return;
            }
            String url = "";
            String savePath = "";
            // Each map holds one pair, so the loop ends holding that pair's url and path.
            for (Object obj : task.keySet()) {
                url = (String) obj;
                savePath = (String) task.get(url);
            }
            ErrorReporter.debug("fileQueue_url=" + url + ",savePath=" + savePath);

            // 下载文件并保存
            if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(new DownloadTask(this, url, savePath));
        }catch (Exception e){
            e.printStackTrace();
            // Any failure drops every queued entry, not just the head.
            queue.clear();
        }
    }
}
