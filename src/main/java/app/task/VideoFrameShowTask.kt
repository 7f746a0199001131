/*
 * Runnable that, outside type 0, draws a video's first frame: the VideoView supplies the context,
 * the control view supplies imgFirstFrame as the target, and the Bitmap goes to
 * ImageLoader.loadBitmap. VideoFrameTask posts it with type 1 to the VideoView's handler, so it
 * runs on that handler's thread.
 */
package app.task

import android.graphics.Bitmap
import android.view.View
import android.widget.VideoView
import app.locale.ImageLoader
import com.fentedex.baselib.widgets.videoView.AiKbControlVideoView
import picker.SqlQuery

// type: 0=QueryCallbackAdapter（实现已被裁剪，直接抛出）, 其余=把第一帧图片显示到封面
class VideoFrameShowTask(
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
                val videoView: View = first as VideoView
                val controlView = second as AiKbControlVideoView
                val frame = third as Bitmap
                ImageLoader.loadBitmap(videoView.context, controlView.imgFirstFrame, frame)
            }
        }
    }
}
