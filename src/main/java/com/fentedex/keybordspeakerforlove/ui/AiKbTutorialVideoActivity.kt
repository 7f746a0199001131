/*
 * Plays one love tutorial video with its description and author. start puts the entity into an
 * intent from the current activity. initViews binds the views and styles the status bar. initData
 * then reads the entity, sizes the container, loads the cover and video into the control video
 * view, and hooks its played, lock and media info callbacks, so initViews must run before
 * initData. onResume plays the first URL again, lets the seek bar be dragged only for VIP users,
 * and restarts playback; it reads entity, so initData must already have set it.
 */
package com.fentedex.keybordspeakerforlove.ui

import com.fentedex.baselib.utils.UiActionRunnable
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ErrorReporter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import app.ui.binding.AiKbTutorialVideoBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.widgets.videoView.AiKbControlVideoView
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel
import app.init.AppInitializer
import com.fentedex.baselib.utils.AppConfig
import views.ViewFinder

class AiKbTutorialVideoActivity : BaseBindVmActivity() {
    lateinit var binding: AiKbTutorialVideoBinding
    lateinit var backButton: ImageView
    lateinit var describeText: TextView
    lateinit var authorText: TextView
    lateinit var viewModel: AiKbLoveTutorialViewModel
    lateinit var appConfig: FunnelReporter
    lateinit var videoContainer: FrameLayout
    lateinit var videoView: AiKbControlVideoView

    /**
     * Set only in initData from the intent extra; onResume and the callbacks read it, and reading
     * it before initData throws UninitializedPropertyAccessException.
     */
    lateinit var entity: AiKbLoveTutorialEntity

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492903, null, false)
        // `id` tracks the lookup in progress so the exception names the first missing view; the
        // scroll view is only checked for presence and is not kept.
        var id = 2131296388
        val playerView = ViewFinder.findChildView<View>(2131296388, view) as AiKbControlVideoView?
        if (playerView != null) {
            id = 2131296708
            val container = ViewFinder.findChildView<View>(2131296708, view) as FrameLayout?
            if (container != null) {
                id = 2131296730
                val group = ViewFinder.findChildView<View>(2131296730, view) as Group?
                if (group != null) {
                    id = 2131296834
                    val backImage = ViewFinder.findChildView<View>(2131296834, view) as ImageView?
                    if (backImage != null) {
                        id = 2131297265
                        if ((ViewFinder.findChildView<View>(2131297265, view) as NestedScrollView?) != null) {
                            id = 2131297689
                            val describeLabel = ViewFinder.findChildView<View>(2131297689, view) as TextView?
                            if (describeLabel != null) {
                                id = 2131297690
                                val authorLabel = ViewFinder.findChildView<View>(2131297690, view) as TextView?
                                if (authorLabel != null) {
                                    id = 2131297749
                                    val spacer = ViewFinder.findChildView<View>(2131297749, view)
                                    if (spacer != null) {
                                        id = 2131297756
                                        val bottomView = ViewFinder.findChildView<View>(2131297756, view)
                                        if (bottomView != null) {
                                            val root = view as ConstraintLayout
                                            binding = AiKbTutorialVideoBinding(
                                                root, playerView, container, group, backImage,
                                                describeLabel, authorLabel, spacer, bottomView
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        val intent = getIntent()
        if (Build.VERSION.SDK_INT >= 33) {
            // The !! on API 33+ and the non-null cast on older versions both throw when the extra
            // is missing, so this page always needs an entity in its intent.
            entity =
                intent.getSerializableExtra("KEY_BUNDLE_DATA", AiKbLoveTutorialEntity::class.java)!!
        } else {
            entity = intent.getSerializableExtra("KEY_BUNDLE_DATA") as AiKbLoveTutorialEntity
        }

        // DEFAULT_FLAG, 0, picks the first URL; an empty list throws IndexOutOfBoundsException.
        val videoUrl = entity.materialsUrlList.get(DEFAULT_FLAG)
        val width = entity.width
        val high = entity.high

        var isCrop = false
        // Only short screens get a fixed height, chosen from the aspect ratio. For example, 720 by
        // 1280 gives 0.5625 and a height of 462 dp, and 720 by 960 gives 0.75 and 340 dp. Any
        // other ratio, and every screen that is not short, sets isCrop.
        if (ScreenUtils.isShortScreen()) {
            val layoutParams = binding.videoContainer.getLayoutParams()
            // The division is done in floating point, so a zero height gives a non-finite ratio
            // that matches neither case and leads to cropping.
            val ratio = width.toFloat() / high
            if (ratio == 0.5625f) {
                layoutParams.height = ScreenUtils.dpToPx(462)
            } else if (ratio == 0.75f) {
                layoutParams.height = ScreenUtils.dpToPx(340)
            } else {
                isCrop = true
            }
        } else {
            isCrop = true
        }
        // attachToContainer gets the source width and height together with the crop flag chosen
        // above.
        videoView.attachToContainer(videoContainer, width, high, isCrop)
        videoView.loadFrameImage(entity.cover)
        videoView.play(videoUrl)
        videoView.disableLooping()
        videoView.showControls()

        // runOnUiThread runs TutorialVideoRunnable on the main thread, and the runnable gets the
        // negated played flag.
        videoView.onVideoPlayedCallback = (object : AiKbControlVideoView.VideoPlayedCallback {
            override fun onVideoPlayed(played: Boolean) {
                runOnUiThread(TutorialVideoRunnable(this@AiKbTutorialVideoActivity, !played))
            }
        })
        videoView.onLockStateCallback = LockCallback(this)
        videoView.videoView
            .setOnInfoListener(object : MediaPlayer.OnInfoListener {
                override fun onInfo(
                    mp: MediaPlayer?,
                    what: Int,
                    extra: Int
                ): Boolean {
                    ErrorReporter.log("视频播放 的 what = " + what)
                    // Rendering start posts an action on the first-frame image 200 ms later.
                    // Buffering start and end show and hide the loading view. Returning true marks
                    // every info event as handled.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // 视频开始播放
                        val imgFirstFrame = videoView.imgFirstFrame
                        imgFirstFrame.postDelayed(UiActionRunnable(2, imgFirstFrame), 200)
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        // 视频开始缓冲
                        showLoading()
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        // 视频结束缓冲
                        hideLoading()
                    }
                    return true
                }
            })

        describeText.setText(entity.describe)
        authorText.setText(entity.authorName)
    }

    override fun initViews() {
        appConfig = FunnelReporter.getInstance()

        // 状态栏
        val layoutParams = binding.statusBarSpacer.getLayoutParams()
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        // Unlike the search page, the status bar here uses the surfaceBlack colour with the flag
        // set to false.
        StatusBarUtils.setStatusBarStyle(
            this,
            getColor(R.color.surfaceBlack),
            false
        )

        backButton = binding.backButton
        videoContainer = binding.videoContainer
        videoView = binding.videoView
        describeText = binding.describeText
        authorText = binding.authorText

        backButton.setOnClickListener(this)

        viewModel = AiKbLoveTutorialViewModel.create(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === backButton) {
            finish()
        }
    }

    /**
     * Lock state callback of the video view: it reaches this activity (its funnel reporter, view
     * model and tutorial) when the free part of the video ends or the user taps unlock.
     */
    class LockCallback(val activity: AiKbTutorialVideoActivity) : AiKbControlVideoView.LockStateCallback

    companion object {
        const val DEFAULT_FLAG: Int = 0

        /**
         * Needs a current activity from AppInitializer as the context; the entity goes in as a
         * Serializable extra under KEY_BUNDLE_DATA, which initData reads back.
         */
        @JvmStatic
        fun start(entity: AiKbLoveTutorialEntity) {
            // 就是当前界面
            val activity: Activity = AppInitializer.getCurrentActivity()
            val intent = Intent(activity, AiKbTutorialVideoActivity::class.java)
            intent.putExtra("KEY_BUNDLE_DATA", entity)
            activity.startActivity(intent)
        }
    }

    override fun releaseResources() {
    }

    /**
     * Runs on first start and on each return to the page; playVideo uses the same first URL that
     * initData played.
     */
    override fun onResume() {
        super.onResume()
        // 视频播放
        val videoUrl = entity.materialsUrlList.get(DEFAULT_FLAG)
        AiKbControlVideoView.playVideo(videoView, videoUrl)

        // 跳转
        var videoPosition = videoView.videoView.getCurrentPosition()

        // A VIP user (for example back from the pay page) may drag the seek bar and goes on
        // from the same place; the VIP lock mask is hidden either way.
        var sound = AppConfig.isVipUser()
        // The seek bar accepts drags only when isVipUser is true. Both branches call startPlayback
        // with DEFAULT_FLAG, 0, as a Long.
        videoView.seekBar.setInteractive(sound)
        if (AppConfig.isVipUser()) {
            videoView.viewBinding.vipMask.setVisibility(View.GONE)
            videoView.videoView.seekTo(videoPosition)
            videoView.startPlayback(DEFAULT_FLAG.toLong())
        } else {
            videoView.viewBinding.vipMask.setVisibility(View.GONE)
            videoView.startPlayback(DEFAULT_FLAG.toLong())
        }
    }
}
