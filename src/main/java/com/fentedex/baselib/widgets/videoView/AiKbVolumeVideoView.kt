/*
 * Wraps a VideoView with a cover image, a play button and a volume control, and drives them all
 * from one set of player callbacks. playVideo picks a source (a cached file, a remote URI or a
 * local path), registers this view as the prepared, completion and error listener, and then either
 * starts playback at once or shows the cover and play button, depending on a flag kept in the
 * persisted user bean. onPrepared hands the player to the volume control and hides the cover 400
 * ms later. Taps go through onClick to togglePlayback or pausePlayback, which write that same
 * persisted flag back. Hide tasks are posted on a main-looper Handler, so playVideo and
 * togglePlayback can cancel pending ones first.
 */
package com.fentedex.baselib.widgets.videoView

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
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

import libbinding.VolumeVideoViewBinding

import com.fentedex.baselib.utils.AppConfig

import java.io.File

import views.ViewFinder

class AiKbVolumeVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener {
    /**
     * Set by playVideo and togglePlayback and cleared only by pausePlayback; onClick reads it to
     * choose between pausing and toggling on taps on the video.
     */
    private var isPlaying: Boolean = false
    var needVoice: Boolean = false
    var loop: Boolean = false
    var mediaPlayer: MediaPlayer? = null
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    var canToggle = true

    private val binding: VolumeVideoViewBinding
    val videoView: VideoView
    private val coverImage: ImageView
    private val playButton: ImageView
    private val volumeControl: AiKbVolumeControl

    /**
     * Posted 400 ms after prepare or toggle; playVideo and togglePlayback remove pending copies
     * first, so a stale hide cannot fire later.
     */
    private val hideRunnable = Runnable { coverImage.setVisibility(View.GONE) }

    interface VideoPlayedCallback {
        fun onVideoPlayed()
    }

    var onVideoPlayedCallback: VideoPlayedCallback?
        get() = null
        set(value) {}

    init {
        // The layout is inflated without attaching so each child can be looked up and checked
        // first; a missing child throws a NullPointerException naming its resource, and the root
        // is added only after the click listeners are set.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_ai_kb_volume_video_view, this, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        volumeControl = ViewFinder.findChildViewById(R.id.ai_volume, root) as AiKbVolumeControl?
            ?: throw missingView(R.id.ai_volume)
        coverImage = ViewFinder.findChildViewById(R.id.img_first_frame, root) as ImageView?
            ?: throw missingView(R.id.img_first_frame)
        playButton = ViewFinder.findChildViewById(R.id.img_play, root) as ImageView?
            ?: throw missingView(R.id.img_play)
        videoView = ViewFinder.findChildViewById(R.id.video_view, root) as VideoView?
            ?: throw missingView(R.id.video_view)
        val layout = root as ConstraintLayout
        binding = VolumeVideoViewBinding(layout, volumeControl, coverImage, playButton, videoView)
        coverImage.setOnClickListener(this)
        videoView.setOnClickListener(this)
        addView(layout)
    }

    val viewBinding: VolumeVideoViewBinding
        get() = binding

    @JvmOverloads
    fun playVideo(pathOrUrl: String) {
        volumeControl.setImageResource(R.mipmap.pay_audio)
        // Cancels a hide left over from an earlier prepare or toggle, so it cannot hide the cover
        // that this call may show below.
        mainHandler.removeCallbacks(hideRunnable)
        needVoice = true
        onPreparedListener = null
        var netIsAvailable = AppUtils.isNetworkAvailable(context)
        // When offline the call returns before touching the VideoView, so the current source and
        // listeners stay unchanged.
        if (!netIsAvailable) return
        val videoView = videoView
        if (TextUtils.isEmpty(pathOrUrl)) {
            // 不需要播放的Video
            if (videoView.isPlaying) {
                videoView.stopPlayback()
            }
        } else {
            if (isPlaying) {
                videoView.pause()
            } else if (videoView.isPlaying) {
                videoView.start()
            }
            // For http(s) URLs, a cached copy under download_resources, named by
            // getFileNameWithoutQuery, is used when DownloadQueue reports it large enough;
            // otherwise the URL is streamed.
            if (pathOrUrl.startsWith("https") || pathOrUrl.startsWith("http")) {
                val cacheParentDir = FileUtils.getKeyboardCacheDir(videoView.context, "download_resources")
                val cacheFileName = FileUtils.getFileNameWithoutQuery(pathOrUrl)
                val cacheFile = File(cacheParentDir, cacheFileName)
                val isEnough = DownloadQueue.isLargeEnoughFile(cacheFile.path)
                if (isEnough) {
                    videoView.setVideoPath(cacheFile.path)
                    Log.d("AiKbVolumeVideoView", "fileQueue_自定义控件使用本地视频播放 filePath=${cacheFile.path}")
                } else {
                    videoView.setVideoURI(Uri.parse(pathOrUrl))
                }
            } else {
                videoView.setVideoPath(pathOrUrl)
            }
            videoView.setOnPreparedListener(this)
            videoView.setOnCompletionListener(this)
            videoView.setOnErrorListener(this)
            // The persisted flag carries the user's last choice: togglePlayback sets it true and
            // pausePlayback sets it false, so a user who paused gets the cover and play button
            // instead of autoplay.
            if (AppConfig.getUserBean().hadIsVideoPlay) {
                videoView.start()
            } else {
                coverImage.setVisibility(View.VISIBLE)
                playButton.setVisibility(View.VISIBLE)
            }
            isPlaying = true
        }
    }

    /** Video that startPlayback plays, set by setVideoUrl. */
    private var pendingUrl: String? = null

    /**
     * Shows the given image as the cover; it is hidden once the video is prepared.
     */
    fun showCover(resId: Int) {
        coverImage.setImageResource(resId)
        coverImage.setVisibility(View.VISIBLE)
    }

    /**
     * Sets the video that startPlayback plays.
     */
    fun setVideoUrl(url: String) {
        pendingUrl = url
    }

    /**
     * Plays the video given to setVideoUrl (see playVideo).
     */
    fun startPlayback() {
        // With no URL set, the empty string makes playVideo stop a running video (when online)
        // instead of loading one.
        playVideo(pendingUrl ?: "")
    }

    fun pausePlayback() {
        val videoView = videoView
        videoView.pause()
        playButton.setVisibility(View.VISIBLE)
        isPlaying = false
        AppConfig.getUserBean().hadIsVideoPlay = false
        AppConfig.saveUserBean()
    }

    override fun onClick(v: View) {
        if (v == coverImage) {
            // Cover taps always toggle, even while canToggle is false.
            togglePlayback(this)
        } else if (v == videoView) {
            // Taps on the video are ignored while canToggle is off.
            if (!canToggle) return
            if (isPlaying) {
                pausePlayback()
            } else {
                togglePlayback(this)
            }
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        if (loop) { // 视频可以被循环播放
            val netIsAvailable = AppUtils.isNetworkAvailable(context)
            // Offline, looping simply stops here, without showing the cover or the play button.
            if (!netIsAvailable) return
            coverImage.setVisibility(View.GONE)
            videoView.start()
        } else { // 视频重新播放到第一帧
            videoView.seekTo(0) // 重新显示第一帧
            coverImage.setVisibility(View.VISIBLE)
            playButton.setVisibility(View.VISIBLE)
        }
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        Log.e("AiKbVolumeVideoView", "视频控件 加载视频错误 onError -> $what  $extra")
        val p = "&what=$what"
        AppConfig.reportEvent("AiBoxVideoView-onError", "AiBoxVideoView onError intercept", p)
        // Returning true marks the error as handled, so the player does not go on to call
        // onCompletion.
        return true
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mediaPlayer = mp
        volumeControl.mediaPlayer = mp
        // Every playVideo call sets needVoice to true, so videos started there play at full volume
        // (1f on both channels); 0f would mute them.
        val volume = if (needVoice) 1f else 0f
        mp?.setVolume(volume, volume)
        mainHandler.postDelayed(hideRunnable,400)
        // The external listener runs after this view's own setup; playVideo clears it, so it has
        // to be set after playVideo to be called.
        if (onPreparedListener != null) {
            onPreparedListener!!.onPrepared(mp)
        }
    }

    fun getIsVideoPlay(): Boolean {
        return videoView.isPlaying
    }

    companion object {
        /**
         * Restarts the 400 ms cover hide, marks the view as playing and hides the play button;
         * when the video is not yet playing, it starts it, stores the persisted flag as true and
         * notifies onVideoPlayedCallback.
         */
        fun togglePlayback(aiKbVolumeVideoView: AiKbVolumeVideoView) {
            aiKbVolumeVideoView.mainHandler.removeCallbacks(aiKbVolumeVideoView.hideRunnable)
            aiKbVolumeVideoView.mainHandler.postDelayed(aiKbVolumeVideoView.hideRunnable, 400)

            aiKbVolumeVideoView.isPlaying = true
            aiKbVolumeVideoView.playButton.setVisibility(View.GONE)
            if (aiKbVolumeVideoView.getIsVideoPlay()) {
                aiKbVolumeVideoView.videoView.resume()
            } else {
                aiKbVolumeVideoView.videoView.start()
                AppConfig.getUserBean().hadIsVideoPlay = true
                AppConfig.saveUserBean()
                aiKbVolumeVideoView.onVideoPlayedCallback?.onVideoPlayed()
            }
        }
    }
}
