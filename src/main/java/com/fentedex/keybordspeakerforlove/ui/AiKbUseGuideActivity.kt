/*
 * Shows the keyboard usage guide. It reports entry to a funnel, pads the top for the status bar,
 * picks one GuideVideo from the device maker and sales channel, and plays it in a loop. All the
 * work happens in initViews; initData and releaseResources do nothing, and start opens the screen
 * from the current activity.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ErrorReporter
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.VideoBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.AppCommentManager
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.widgets.AiKbTopBarView
import com.fentedex.baselib.widgets.videoView.AiKbVideoView
import app.init.AppInitializer
import com.fentedex.baselib.utils.AppConfig
import content.GuideVideo
import java.util.Locale
import views.ViewFinder

/**
 * 输入法使用指南
 */
class AiKbUseGuideActivity : BaseBindVmActivity() {
    lateinit var binding: VideoBinding

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492904, null, false)
        // `id` tracks the lookup in progress so the exception names the first missing view; the
        // top bar is only checked for presence and is not kept.
        var id = 2131296415
        if ((ViewFinder.findChildView<View>(2131296415, view) as AiKbTopBarView?) != null) {
            id = 2131296419
            val guideVideoView = ViewFinder.findChildView<View>(2131296419, view) as AiKbVideoView?
            if (guideVideoView != null) {
                id = 2131297749
                val spacer = ViewFinder.findChildView<View>(2131297749, view)
                if (spacer != null) {
                    val root = view as ConstraintLayout
                    binding = VideoBinding(root, guideVideoView, spacer)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        FunnelReporter.getInstance()
            .reportFunnelEvent(1, FunnelReporter.funnelId2028)
        // 状态栏
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true)
        val layoutParams: ViewGroup.LayoutParams = binding.divider.getLayoutParams()
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // The brand or model string is lowercased here, although the vivo check below ignores case
        // anyway.
        val phoneModelOrBrand: String = AppUtils.getPhoneModelOrBrand(1).lowercase(Locale.getDefault())
        var guideVideo: GuideVideo? = null
        // The checks run in order and the first match wins: Oppo, then vivo by channel or brand,
        // then Huawei, then Honor, with Xiaomi for every other device. For example, a device whose
        // MANUFACTURER is HONOR and that isHuawei does not match lowercases to honor and gets the
        // Huawei video.
        if (AppCommentManager.isOppo()) {
            ErrorReporter.debug("wdc oppo")
            guideVideo = GuideVideo.Teach_Oppo
        } else {
            if (AppUtils.getChannel() == "vivo" || phoneModelOrBrand.equals("vivo", ignoreCase = true)) {
                ErrorReporter.debug("wdc vivo")
                guideVideo = GuideVideo.Teach_Vivo
            } else if (AppCommentManager.isHuawei()) {
                ErrorReporter.debug("wdc huawei")
                guideVideo = GuideVideo.Teach_Huawei
            } else {
                val myManufacturer = android.os.Build.MANUFACTURER.lowercase(Locale.getDefault())
                val myModel = AppUtils.getPhoneModelOrBrand(1)
                // The manufacturer is already lowercased, so the plain equals matches any casing
                // of honor; the model check ignores case itself.
                if (myManufacturer.equals("honor") || myModel.equals(
                        "honor",
                        ignoreCase = true
                    )
                ) {
                    ErrorReporter.debug("wdc huawei")
                    guideVideo = GuideVideo.Teach_Huawei
                } else {
                    ErrorReporter.debug("wdc xiaomi")
                    guideVideo = GuideVideo.Teach_Xiaomi
                }
            }
        }

        // Every branch assigns guideVideo, so the !! cannot throw. The first-frame image and
        // looping are set before play starts.
        binding.secondLayout.setFirstFrameImg(guideVideo!!.video_icon_res)
        binding.secondLayout.setLooping(true)
        binding.secondLayout.play(guideVideo.video_url)
    }

    override fun initData() {
    }

    override fun releaseResources() {
    }

    companion object {
        /**
         * Opens the guide from the activity that AppInitializer reports as current; no extras are
         * passed.
         */
        fun start() {
            val activity = AppInitializer.getCurrentActivity()
            activity.startActivity(Intent(activity, AiKbUseGuideActivity::class.java))
        }
    }
}
