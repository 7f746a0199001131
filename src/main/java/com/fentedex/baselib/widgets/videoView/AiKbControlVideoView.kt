/*
 * Wraps a VideoView in an inflated layout with a seek bar, a volume switch, a first-frame image, a
 * play icon and a VIP lock overlay, and drives playback through them. play() and the companion
 * playVideo() pick a source (a cached download when DownloadQueue accepts it, else the URL, or a
 * plain path) and submit a VideoFrameTask to a new single-thread executor. They then register this
 * view as the prepared, completion and error listener, and either start at once or show the first
 * frame and play icon, depending on the saved hadIsVideoPlay flag. startPlayback() and
 * pausePlayback() toggle playback, persist that flag, notify onVideoPlayedCallback, and post or
 * remove lockCheckTask on the main-thread handler. lockCheckTask polls the position every 10 ms to
 * feed the seek bar, and it pauses at lockThresholdMs when AppConfig.isVipLocked() returns false.
 * Seek-bar drags suspend that poll and seek the MediaPlayer captured in onPrepared.
 */
package com.fentedex.baselib.widgets.videoView

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.init.AppInitializer
import app.locale.ImageLoader
import app.payment.PayPageEnterType
import com.fentedex.baselib.R
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.DownloadQueue
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialVideoActivity
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel
import databinding.ControlVideoViewBinding
import com.fentedex.baselib.utils.AppConfig
import app.task.VideoFrameTask
import app.task.KeyboardLayoutTask
import views.ViewFinder
import java.io.File
import java.util.concurrent.Executors

/**
 * Acts as its own listener for the MediaPlayer events, the child-view clicks and the seek-bar
 * drags, so all of these callbacks run against the shared fields below.
 */
class AiKbControlVideoView : FrameLayout, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, View.OnClickListener,
    AiKbVideoSeekBar.SeekBarDragListener {
    /**
     * Keeps the inflated root and its children, and onClick and lockCheckTask use it to reach
     * vipUnlockText and vipMask.
     */
    val viewBinding: ControlVideoViewBinding
    val videoView: VideoView
    val imgFirstFrame: ImageView
    val imgPlay: ImageView
    private val volumeControl: AiKbVolumeControl
    val seekBar: AiKbVideoSeekBar
    private val handler = Handler(Looper.getMainLooper())
    private var looping = false
    /**
     * Set to true by play(), playVideo() and startPlayback(), and set to false only by
     * pausePlayback(). A tap on the video view pauses when it is true and starts when it is false.
     */
    private var playRequested = false
    /**
     * startPlayback() and onPrepared post this with a delay, and both play paths remove any
     * pending post first, so a new source never inherits an earlier timer.
     */
    private val hideControlsTask = KeyboardLayoutTask(3, this)
    // Updates the seek bar while playing; past lockThresholdMs it pauses and shows the VIP lock
    private val lockCheckTask = object : Runnable {
        override fun run() {
            val pos = videoView.currentPosition
            // The lock branch does not repost itself, so polling ends here until onDragEnd or
            // startPlayback posts the task again. For example, with the 5000 ms threshold a
            // position of 5004 ms pauses playback, and 4990 ms only updates the bar.
            if (pos >= lockThresholdMs && !AppConfig.isVipLocked()) {
                pausePlayback()
                seekBar.setCurrentTimeAndProgress(pos.toLong())
                viewBinding.vipMask.visibility = VISIBLE
                // Only an AiKbTutorialVideoActivity.LockCallback may be set as
                // onLockStateCallback, because this cast throws ClassCastException for any other
                // implementation.
                if (onLockStateCallback != null) {
                    val lockCallback = onLockStateCallback as AiKbTutorialVideoActivity.LockCallback
                    lockCallback.activity.appConfig.markFunnel(
                        3,
                        FunnelReporter.getFunnelId1955()
                    )
                    lockCallback.activity.appConfig.markFunnel(
                        4,
                        FunnelReporter.getFunnelId1955()
                    )
                    lockCallback.activity.appConfig.logFunnel(
                        6,
                        FunnelReporter.getFunnelId1976()
                    )
                }
            } else {
                seekBar.setCurrentTimeAndProgress(pos.toLong())
                // The 10 ms repost on the main looper gives about 100 seek-bar updates a second
                // while the task is running.
                handler.postDelayed(this, 10)
            }
        }
    }
    /**
     * Nothing in this class reassigns it, so the lock point stays at 5000 ms (5 s) of playback.
     */
    private var lockThresholdMs = 5000
    /**
     * Stays null until the first onPrepared, so before then a drag end calls no seek.
     */
    var mediaPlayer: MediaPlayer? = null
    /**
     * Read in onPrepared to decide whether hideControlsTask is posted 400 ms after preparation.
     * play() clears it, and playVideo() takes it from its argument.
     */
    private var autoHideOnPrepare = false
    /**
     * Read in onPrepared to set the player volume to 1.0 or 0.0. play() always sets it to true.
     */
    private var soundEnabled = false
    var onVideoPlayedCallback: VideoPlayedCallback? = null
    var onLockStateCallback: LockStateCallback? = null
    /**
     * Both play paths reset this to null, so a listener has to be assigned after calling them to
     * be invoked by onPrepared.
     */
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null

    /**
     * The JvmName keeps the Java getter as getIsVideoPlay, not isVideoPlay. The value reflects the
     * VideoView state, not playRequested.
     */
    @get:JvmName("getIsVideoPlay")
    val isVideoPlay: Boolean
        get() = videoView.isPlaying

    /**
     * Inflates the layout without attaching it, then looks up each required child in turn.
     * missingId is updated before every lookup, so the final throw names the first child that is
     * absent. tv_vip_title must exist even though it is not kept, and view_vip_mask is checked on
     * its own with its own message.
     */
    @JvmOverloads
    constructor(context:Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):super(context,attrs,defStyleAttr) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_control_video_view, this, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.ai_kb_seek_bar
        val aiKbVideoSeekBar = ViewFinder.find(
            R.id.ai_kb_seek_bar,
            rootView
        ) as AiKbVideoSeekBar?
        if (aiKbVideoSeekBar != null) {
            missingId = R.id.ai_volume
            val aiVolumeControl = ViewFinder.find(
                R.id.ai_volume,
                rootView
            ) as AiKbVolumeControl?
            if (aiVolumeControl != null) {
                missingId = R.id.group_vip_lock
                val vipGroup = ViewFinder.find(
                    R.id.group_vip_lock,
                    rootView
                ) as Group?
                if (vipGroup != null) {
                    missingId = R.id.img_first_frame
                    val ivFirstFrame = ViewFinder.find(
                        R.id.img_first_frame,
                        rootView
                    ) as ImageView?
                    if (ivFirstFrame != null) {
                        missingId = R.id.img_play
                        val ivPlay = ViewFinder.find(
                            R.id.img_play,
                            rootView
                        ) as ImageView?
                        if (ivPlay != null) {
                            missingId = R.id.tv_vip_title
                            val tvTitle = ViewFinder.find(
                                R.id.tv_vip_title,
                                rootView
                            ) as TextView?
                            if (tvTitle != null) {
                                missingId = R.id.tv_vip_unlock
                                val tvVipUnlock = ViewFinder.find(
                                    R.id.tv_vip_unlock,
                                    rootView
                                ) as TextView?
                                if (tvVipUnlock != null) {
                                    missingId = R.id.video_view
                                    val videoPlayer = ViewFinder.find(
                                        R.id.video_view,
                                        rootView
                                    ) as VideoView?
                                    if (videoPlayer != null) {
                                        ViewFinder.find<View>(
                                            R.id.view_vip_mask,
                                            rootView
                                        ) ?: throw NullPointerException(
                                            "Missing required view with ID: ${
                                                rootView.resources.getResourceName(
                                                    R.id.view_vip_mask
                                                )
                                            }"
                                        )
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws.
                                        val constraintLayout = rootView as ConstraintLayout
                                        viewBinding =
                                            ControlVideoViewBinding(
                                                constraintLayout,
                                                aiKbVideoSeekBar,
                                                aiVolumeControl,
                                                vipGroup,
                                                ivFirstFrame,
                                                ivPlay,
                                                tvVipUnlock,
                                                videoPlayer
                                            )
                                        videoView = videoPlayer
                                        imgFirstFrame = ivFirstFrame
                                        imgPlay = ivPlay
                                        volumeControl = aiVolumeControl
                                        seekBar = aiKbVideoSeekBar
                                        // All four registrations route into onClick or the drag
                                        // callbacks of this same view, so every field they touch
                                        // is assigned above first.
                                        tvVipUnlock.setOnClickListener(this)
                                        seekBar.setOnSeekBarDragClickListener(this)
                                        imgFirstFrame.setOnClickListener(this)
                                        videoView.setOnClickListener(this)
                                        // Attached only after every child is found; the early
                                        // return skips the throw below.
                                        addView(constraintLayout)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ${
                rootView.resources.getResourceName(
                    missingId
                )
            }"
        )
    }

    /**
     * On API 26 and above, SEEK_CLOSEST seeks to the exact position rather than the nearest sync
     * frame. Below that, the Long is narrowed to Int. Polling restarts whether or not the video is
     * playing, so a drag that ends past the threshold locks on the next tick.
     */
    override fun onDragEnd(position: Long) {
        if (Build.VERSION.SDK_INT >= 26) {
            mediaPlayer?.let { it.seekTo(position, MediaPlayer.SEEK_CLOSEST) }
        } else {
            mediaPlayer?.seekTo(position.toInt())
        }
        this.handler.post(this.lockCheckTask)
    }

    /**
     * Stops the poll during a drag so it does not overwrite the position being dragged.
     */
    override fun onDragProgress() {
        this.handler.removeCallbacks(this.lockCheckTask)
    }

    /**
     * Same steps as the companion playVideo, with autoHideOnPrepare fixed to false and sound on.
     * When the network is reported unavailable nothing happens at all, even for a local path. An
     * empty path only stops a video that is playing.
     */
    @JvmOverloads
    fun play(pathOrUrl: String = "") {
        volumeControl.setImageResource(R.mipmap.pay_audio)
        handler.removeCallbacks(hideControlsTask)
        autoHideOnPrepare = false
        soundEnabled = true
        onPreparedListener = null
        if (AppUtils.isNetworkAvailable(context)) {
            val localVideoView = videoView
            if (TextUtils.isEmpty(pathOrUrl)) {
                if (localVideoView.isPlaying) {
                    localVideoView.stopPlayback()
                }
            } else {
                // With an earlier play request the current video is paused before the source
                // changes.
                if (playRequested) {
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
                    // Prefers the file in the download_resources cache, named by
                    // FileUtils.getFileNameWithoutQuery(pathOrUrl), when
                    // DownloadQueue.isLargeEnoughFile accepts it, and otherwise streams the URL
                    // directly.
                    if (DownloadQueue.isLargeEnoughFile(file.path)) {
                        localVideoView.setVideoPath(file.path)
                        Log.d(
                            "AiKbControlVideoView",
                            (("fileQueue_自定义控件使用本地视频播放 " +
                                    "filePath=") + file.path)
                        )
                    } else {
                        localVideoView.setVideoURI(Uri.parse(pathOrUrl))
                    }
                    // The frame task always receives the original pathOrUrl, even when playback
                    // uses the cached file.
                    val executorService = Executors.newSingleThreadExecutor()
                    executorService.submit(
                        VideoFrameTask(
                            pathOrUrl,
                            localVideoView,
                            this,
                            1
                        )
                    )
                } else {
                    localVideoView.setVideoPath(pathOrUrl)
                    Executors.newSingleThreadExecutor()
                        .submit(
                            VideoFrameTask(
                                pathOrUrl,
                                localVideoView,
                                this,
                                1
                            )
                        )
                }
                // Listeners are set after the source, and each call re-registers this view,
                // replacing any other listener on the VideoView.
                localVideoView.setOnPreparedListener(this)
                localVideoView.setOnCompletionListener(this)
                localVideoView.setOnErrorListener(this)
                // The persisted flag carries the last user choice. When it is true the video
                // starts and the callback reports true; when it is false the first frame and play
                // icon wait for a tap. lockCheckTask is not posted on either branch, so the seek
                // bar stays still until startPlayback or onDragEnd.
                if (AppConfig.getInstance().hadIsVideoPlay) {
                    localVideoView.start()
                    if (onVideoPlayedCallback != null) {
                        onVideoPlayedCallback!!.onVideoPlayed(true)
                    }
                } else {
                    imgFirstFrame.visibility = VISIBLE
                    imgPlay.visibility = VISIBLE
                }
                // Set to true even when playback did not start. In that case a tap on the video
                // view calls pausePlayback, while a tap on the first-frame image calls
                // startPlayback.
                playRequested = true
            }
        }
    }

    /**
     * Shows the seek bar and the volume switch over the video.
     */
    fun showControls() {
        seekBar.visibility = VISIBLE
        volumeControl.visibility = VISIBLE
    }

    /**
     * Clears looping, so onCompletion rewinds and shows the first frame instead of restarting.
     */
    fun disableLooping() {
        looping = false
    }

    /**
     * Besides pausing, this stores hadIsVideoPlay as false, so the next play() call does not
     * autoplay. It also removes the poll, so the seek bar freezes at its current value.
     */
    fun pausePlayback() {
        videoView.pause()
        imgPlay.visibility = VISIBLE
        playRequested = false
        AppConfig.getInstance().hadIsVideoPlay = false
        AppConfig.saveState()
        if (onVideoPlayedCallback != null) {
            onVideoPlayedCallback!!.onVideoPlayed(false)
        }
        handler.removeCallbacks(lockCheckTask)
    }

    /**
     * Sizing is delegated entirely to ScreenUtils.fitViewToRatio with this view placed in
     * containerView. fitHeight defaults to true for Java callers through the overloads.
     */
    @JvmOverloads
    fun attachToContainer(
        containerView: FrameLayout,
        widthRatio: Int,
        heightRatio: Int,
        fitHeight: Boolean = true
    ) {
        ScreenUtils.fitViewToRatio(containerView, this, widthRatio, heightRatio, fitHeight)
    }

    /**
     * A delay above zero replaces any pending hideControlsTask with a new one. A delay of zero or
     * less leaves any pending post untouched.
     */
    @JvmOverloads
    fun startPlayback(delayMillis: Long = 400) {
        if (delayMillis > 0) {
            handler.removeCallbacks(hideControlsTask)
            handler.postDelayed(hideControlsTask, delayMillis)
        }
        playRequested = true
        imgPlay.visibility = GONE
        // When the VideoView already reports playing, only resume() runs. The flag is not saved,
        // the callback is not notified and the poll is not posted.
        if (isVideoPlay) {
            videoView.resume()
            return
        }
        videoView.start()
        AppConfig.getInstance().hadIsVideoPlay = true
        AppConfig.saveState()
        if (onVideoPlayedCallback != null) {
            onVideoPlayedCallback!!.onVideoPlayed(true)
        }
        handler.post(lockCheckTask)
    }

    /**
     * Makes the first-frame image visible and loads obj into it through ImageLoader. It does not
     * hide the play icon or change playback.
     */
    fun loadFrameImage(obj: String) {
        imgFirstFrame.visibility = VISIBLE
        ImageLoader.loadImage(context, imgFirstFrame, obj)
    }

    /**
     * The first-frame image always starts playback, and the video view toggles it on
     * playRequested. The unlock text opens the pay page with an empty Intent whether or not
     * onLockStateCallback is set; the funnel logging and the click report run only when it is set.
     */
    override fun onClick(view: View) {
        if (view === imgFirstFrame) {
            startPlayback(400L)
        } else if (view === videoView) {
            if (playRequested) {
                pausePlayback()
            } else {
                startPlayback(400L)
            }
        } else if (view === viewBinding.vipUnlockText) {
            if (onLockStateCallback != null) {
                val lockCallback = onLockStateCallback as AiKbTutorialVideoActivity.LockCallback
                lockCallback.activity.appConfig.logFunnel(
                    5,
                    FunnelReporter.getFunnelId1955()
                )
                lockCallback.activity.appConfig.logFunnel(
                    7,
                    FunnelReporter.getFunnelId1976()
                )
                AiKbLoveTutorialViewModel.reportNotVipClick(lockCallback.activity.entity.id)
            }
            val wechatHelper = WeChatHelper.getInstance()
            AppConfig.recordEnterType(PayPageEnterType.KB_TUTORIAL_ENTER.fromType)
            wechatHelper.callback.startPayActivity(AppInitializer.getCurrentActivity(), Intent())
        }
    }

    /**
     * The seek bar resets to 0 on every completion. playRequested is left as it is, so after a
     * non-looping completion the next tap on the video view goes to pausePlayback.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        seekBar.setCurrentTimeAndProgress(0)
        if (looping) {
            // When offline, a looping video stays stopped at its end and the first frame is not
            // shown.
            if (!AppUtils.isNetworkAvailable(context)) {
                return
            }
            imgFirstFrame.visibility = GONE
            videoView.start()
            return
        }
        videoView.seekTo(0)
        imgFirstFrame.visibility = VISIBLE
        imgPlay.visibility = VISIBLE
        if (onVideoPlayedCallback != null) {
            onVideoPlayedCallback!!.onVideoPlayed(false)
        }
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and the
     * completion listener is not called. Only the first code is reported; both codes are logged.
     */
    override fun onError(mediaPlayer: MediaPlayer?, i: Int, i2: Int): Boolean {
        Log.e("AiKbControlVideoView", "视频控件 加载视频错误 onError -> $i  $i2")
        AppConfig.reportError(
            "AiBoxVideoView-onError",
            "AiBoxVideoView onError intercept",
            "&what=$i"
        )
        return true
    }

    /**
     * The duration falls back to 0 when no player is passed, giving the seek bar a zero total. The
     * volume follows soundEnabled, so playVideo(..., soundEnabled = false) starts muted.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        this.mediaPlayer = mediaPlayer
        val mediaPlayerDuration: Long = if (this.mediaPlayer != null) {
            this.mediaPlayer?.duration?.toLong() ?: 0
        } else {
            0
        }
        seekBar.setTotalTime(mediaPlayerDuration)
        volumeControl.setMediaPlayer(this.mediaPlayer)
        val volume = if (soundEnabled) 1.0f else 0.0f
        mediaPlayer?.setVolume(volume, volume)
        if (autoHideOnPrepare) {
            handler.postDelayed(hideControlsTask, 400L)
        }
        // Forwarded last, so an external listener sees the seek bar, the volume switch and the
        // volume already set.
        onPreparedListener?.onPrepared(mediaPlayer)
    }

    /**
     * Receives true from the starts in play, playVideo and startPlayback, and false from
     * pausePlayback and non-looping completion.
     */
    interface VideoPlayedCallback {
        /** Playback started (true) or stopped (false). */
        fun onVideoPlayed(played: Boolean)
    }

    /**
     * Declares no members. This class casts it to AiKbTutorialVideoActivity.LockCallback wherever
     * it is used.
     */
    interface LockStateCallback

    companion object {
        const val DEFAULT_VALUE: Int = 0
        /**
         * Static form of play() that exposes the auto-hide and sound flags. With the defaults, the
         * controls task is posted 400 ms after preparation and the sound is on. As a companion
         * member it can write the view's private state directly.
         */
        @JvmStatic
        @JvmOverloads
        fun playVideo(
            view: AiKbControlVideoView,
            pathOrUrl: String = "",
            autoHideOnPrepare: Boolean = true,
            soundEnabled: Boolean = true
        ) {
            view.volumeControl.setImageResource(R.mipmap.pay_audio)
            view.handler.removeCallbacks(view.hideControlsTask)
            view.autoHideOnPrepare = autoHideOnPrepare
            view.soundEnabled = soundEnabled
            view.onPreparedListener = null
            if (AppUtils.isNetworkAvailable(view.context)) {
                val videoView = view.videoView
                if (TextUtils.isEmpty(pathOrUrl)) {
                    if (videoView.isPlaying) {
                        videoView.stopPlayback()
                    }
                } else {
                    if (view.playRequested) {
                        videoView.pause()
                    } else if (videoView.isPlaying) {
                        videoView.start()
                    }
                    if (pathOrUrl.startsWith("https") ||
                        pathOrUrl.startsWith("http")
                    ) {
                        val cacheDir =
                            FileUtils.getKeyboardCacheDir(
                                videoView.context,
                                "download_resources"
                            )
                        val file = File(
                            cacheDir,
                            FileUtils.getFileNameWithoutQuery(pathOrUrl)
                        )
                        if (DownloadQueue.isLargeEnoughFile(file.path)) {
                            videoView.setVideoPath(file.path)
                            Log.d(
                            "AiKbControlVideoView",
                                (("fileQueue_自定义控件使用本地视频播放 " +
                                        "filePath=") + file.path)
                            )
                        } else {
                            videoView.setVideoURI(Uri.parse(pathOrUrl))
                        }
                        val service =
                            Executors.newSingleThreadExecutor()
                        service.submit(
                            VideoFrameTask(
                                pathOrUrl,
                                videoView,
                                view,
                                1
                            )
                        )
                    } else {
                        videoView.setVideoPath(pathOrUrl)
                        Executors.newSingleThreadExecutor()
                            .submit(
                                VideoFrameTask(
                                    pathOrUrl,
                                    videoView,
                                    view,
                                    1
                                )
                            )
                    }
                    videoView.setOnPreparedListener(view)
                    videoView.setOnCompletionListener(view)
                    videoView.setOnErrorListener(view)
                    if (AppConfig.getInstance().hadIsVideoPlay) {
                        videoView.start()
                        if (view.onVideoPlayedCallback != null) {
                            view.onVideoPlayedCallback!!
                                .onVideoPlayed(true)
                        }
                    } else {
                        view.imgFirstFrame.visibility = VISIBLE
                        view.imgPlay.visibility = VISIBLE
                    }
                    view.playRequested = true
                }
            }
        }
    }
}
