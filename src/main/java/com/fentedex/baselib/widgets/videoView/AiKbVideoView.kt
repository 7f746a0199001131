/*
 * Plays a video in a VideoView beneath a first-frame image, and hides the image 400 ms after the
 * player is prepared. play() chooses a local path, a cached download, or, when no cached file
 * qualifies, starts FileUtils.downloadAsync with a VideoDownloadCallback. It then registers this
 * view as the prepared, completion and error listener and starts playback. onPrepared mutes the
 * player, because play() always clears volumeOn. onCompletion restarts the video while looping is
 * on, which is the default, and the network is available.
 */
package com.fentedex.baselib.widgets.videoView

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fentedex.baselib.R
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.DownloadQueue
import com.fentedex.baselib.utils.FileUtils
import databinding.VideoViewBinding
import com.fentedex.baselib.utils.AppConfig
import views.ViewFinder
import playback.VideoDownloadCallback
import java.io.File

/**
 * Has no playback controls. All state lives in the fields below and is changed only by play(), the
 * setters and the three MediaPlayer callbacks.
 */
class AiKbVideoView : FrameLayout, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    val viewBinding: VideoViewBinding
    /**
     * Becomes true after the first non-empty play(). From then on, each new play() pauses the
     * current video before switching source.
     */
    private var playStarted = false
    val videoView: VideoView
    val imgFirstFrame: ImageView

    private val handler = Handler(Looper.getMainLooper())
    private var looping: Boolean = true
    /**
     * Posted 400 ms after every prepare. play() removes a pending one first, so a new source keeps
     * the image shown until it is prepared.
     */
    private val hideTask = Runnable { imgFirstFrame.visibility = View.GONE }
    private var hasSource = false
    /**
     * Always false after play(), so onPrepared sets volume 0.0 on both channels.
     */
    private var volumeOn = false
    var mediaPlayer: MediaPlayer? = null

    @get:JvmName("getIsVideoPlay")
    val isVideoPlay: Boolean
        get() = videoView.isPlaying

    /**
     * Same lookup pattern as the control view: missingId is updated before each lookup, so the
     * throw names the first missing child. The root must be a ConstraintLayout.
     */
    @JvmOverloads
    constructor(context:Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):super(context,attrs,defStyleAttr) {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.layout_ai_camera_video_view, this, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.img_first_frame
        val imgFirstFrame = ViewFinder.find(
            R.id.img_first_frame,
            inflate
        ) as ImageView?
        if (imgFirstFrame != null) {
            missingId = R.id.video_view
            val videoView = ViewFinder.find(
                R.id.video_view,
                inflate
            ) as VideoView?
            if (videoView != null) {
                val constraintLayout = inflate as ConstraintLayout
                viewBinding =
                    VideoViewBinding(
                        constraintLayout,
                        imgFirstFrame,
                        videoView
                    )
                this.videoView = videoView
                this.imgFirstFrame = imgFirstFrame
                addView(constraintLayout)
                return
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${
                inflate.resources.getResourceName(
                    missingId
                )
            }"
        )
    }

    fun setClearData(clear: Boolean) {}

    /** Whether the video starts again when it completes. */
    fun setLooping(loop: Boolean) {
        looping = loop
    }

    /** Shows the given image as the first frame until the video plays. */
    fun setFirstFrameImg(resId: Int) {
        imgFirstFrame.setImageResource(resId)
    }

    /**
     * Runs when the network is available, or, offline, only for a non-empty path that does not
     * start with "http". A local file path therefore plays offline, while an "https" URL offline
     * does nothing. An empty path only stops a playing video.
     */
    @JvmOverloads
    fun play(pathOrUrl: String = "") {
        handler.removeCallbacks(hideTask)
        hasSource = true
        volumeOn = false
        if (AppUtils.isNetworkAvailable(context) ||
            (pathOrUrl.isNotEmpty() && !pathOrUrl.startsWith("http"))
        ) {
            val localVideoView = videoView
            if (pathOrUrl.isEmpty()) {
                if (localVideoView.isPlaying) {
                    localVideoView.stopPlayback()
                }
            } else {
                if (playStarted) {
                    localVideoView.pause()
                } else if (localVideoView.isPlaying) {
                    localVideoView.start()
                }
                if (pathOrUrl.startsWith("https") ||
                    pathOrUrl.startsWith("http")
                ) {
                    val downloadDir =
                        FileUtils.getKeyboardCacheDir(
                            localVideoView.context,
                            "download_resources"
                        )
                    val file = File(
                        downloadDir,
                        FileUtils.getFileNameWithoutQuery(pathOrUrl)
                    )
                    // When the cached file is not accepted, this branch sets no source on the
                    // VideoView itself, and start() below still runs on whatever source it already
                    // has.
                    if (DownloadQueue.isLargeEnoughFile(file.path)) {
                        localVideoView.setVideoPath(file.path)
                        Log.d(
                            "AiKbVideoView",
                            "fileQueue_自定义控件使用本地视频播放 filePath=" + file.path
                        )
                    } else {
                        FileUtils.downloadAsync(
                            pathOrUrl,
                            downloadDir,
                            VideoDownloadCallback(
                                localVideoView,
                                pathOrUrl
                            )
                        )
                    }
                } else {
                    localVideoView.setVideoPath(pathOrUrl)
                }
                localVideoView.setOnPreparedListener(this)
                localVideoView.setOnCompletionListener(this)
                localVideoView.setOnErrorListener(this)
                // Called right after the source is set. VideoView holds the start request until
                // the player is prepared.
                localVideoView.start()
                playStarted = true
            }
        }
    }

    /**
     * With looping off nothing happens, and the first-frame image stays hidden at the end.
     * Offline, a looping video stays stopped.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        if (looping) {
            if (!AppUtils.isNetworkAvailable(context)) {
                return
            }
            videoView.start()
        }
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and
     * onCompletion is not called. Only the first code is reported.
     */
    override fun onError(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
        Log.e("AiKbVideoView", "视频控件 加载视频错误 onError -> $i  $i2")
        AppConfig.reportError(
            "AiBoxVideoView-onError",
            "AiBoxVideoView onError intercept",
            "&what=$i"
        )
        return true
    }

    /**
     * Keeps the player for outside callers, applies the muted or full volume, then schedules
     * hideTask so the image stays visible briefly over the first frames.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
        val volumeLevel = (if (volumeOn) 1.0f else 0.0f).toFloat()
        mediaPlayer?.setVolume(volumeLevel, volumeLevel)
        handler.postDelayed(hideTask, 400L)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
