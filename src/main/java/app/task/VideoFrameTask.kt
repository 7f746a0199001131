/*
 * Runnable that, outside type 0, finds the first frame of a video given as a path or URL string,
 * using a shared FrameCache keyed by that string. A frame missing from the cache is read with
 * MediaMetadataRetriever and stored, and any frame found is handed to VideoFrameShowTask on the
 * VideoView's handler, so the read happens on the calling thread while display happens on the
 * handler's thread.
 */
package app.task

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.widget.VideoView
import androidx.appcompat.app.ErrorReporter
import com.fentedex.baselib.widgets.videoView.AiKbControlVideoView
import picker.SqlQuery
import app.core.FrameCache

// type: 0=QueryCallbackAdapter（实现已被裁剪，直接抛出）, 其余=读取视频第一帧（带缓存）并交给 VideoView 显示
class VideoFrameTask(
    val first: Any,
    val second: Any,
    val third: Any,
    val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                first as QueryCallbackAdapter
                val query = second as SqlQuery
                third as QueryInterceptorAdapter
                query.getSql()
                throw NullPointerException()
            }
            else -> {
                val pathOrUrl = first as String
                val videoView = second as VideoView
                val controlView = third as AiKbControlVideoView
                // Double-checked creation: the outer test skips the lock once the cache exists,
                // and the inner test under the class lock stops two threads from each creating
                // one.
                if (FrameCache.instance == null) {
                    synchronized(FrameCache::class.java) {
                        if (FrameCache.instance == null) {
                            FrameCache.instance = FrameCache()
                        }
                    }
                }
                val frameCache = FrameCache.instance
                var bitmap: Bitmap? = frameCache.bitmaps.get(pathOrUrl)
                ErrorReporter.log("获取第一帧 - cache=$bitmap")
                ErrorReporter.log("获取第一帧 - 路径=$pathOrUrl")
                ErrorReporter.log("获取第一帧 - 线程=" + Thread.currentThread().name)
                if (bitmap == null) run loadFrame@{
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(pathOrUrl)
                        // getFrameAtTime(0L) asks for the frame at the very start of the video.
                        bitmap = retriever.getFrameAtTime(0L)
                        ErrorReporter.log("获取第一帧 - bitmap = $bitmap")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bitmap = null
                        // 读取失败时不写入缓存
                        return@loadFrame
                    } finally {
                        // release runs on success and failure alike, so the retriever is freed
                        // before the failed path returns as well.
                        retriever.release()
                    }
                    frameCache.bitmaps.put(pathOrUrl, bitmap)
                }
                bitmap?.let {
                    // A null bitmap posts nothing, so the cover keeps its current content.
                    videoView.handler.post(VideoFrameShowTask(videoView, controlView, it, 1))
                }
            }
        }
    }
}
