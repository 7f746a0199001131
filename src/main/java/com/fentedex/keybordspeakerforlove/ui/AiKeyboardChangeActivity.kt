/*
 * Guides the user through enabling and then selecting the app's input method. Each onResume reads
 * the system state: if the keyboard is not enabled it plays the enable video and pulses the
 * step-two button, which opens input method settings; if it is enabled but not default it plays
 * the switch video, pulses the step-one button and opens the input method picker after 500 ms. The
 * step-one button and onResume both register this activity as InputMethodHelper's listener, so
 * onDefaultImeChanged can close the screen once AiKbImeService becomes default. When destroyed it
 * asks the chat view model registered by AiKbVirtualChatActivity to show its guide.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ErrorReporter
import binding.KeyboardChangeBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.service.AiKbImeService
import app.core.ViewModelRegistry
import app.payment.GuideTriggerType

/*
键盘切换引导
 */
class AiKeyboardChangeActivity : BaseBindVmActivity(), InputMethodHelper.InputMethodChangeListener {

    lateinit var binding: KeyboardChangeBinding
    lateinit var tracker: FunnelReporter

    /**
     * Only one pulse runs at a time: each highlight setter cancels the other step's animator
     * before starting its own.
     */
    var stepOneAnimator: AnimatorSet? = null
    var stepTwoAnimator: AnimatorSet? = null
    /**
     * Main-looper handler, used by onResume to open the picker after a delay.
     */
    lateinit var handler: Handler

    override fun createContentView(): View {
        binding = KeyboardChangeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {}

    /**
     * Runs when the screen is destroyed. Without a registered AiKbVirtualChatViewModel this does
     * nothing; otherwise it asks that view model to show its guide right away.
     */
    override fun releaseResources() {
        // Found through the entry that AiKbVirtualChatActivity.initData stores under its own
        // class; null when that screen has not registered one.
        val viewModel = ViewModelRegistry.getInstance()
            .get(AiKbVirtualChatActivity::class.java, AiKbVirtualChatViewModel::class.java)

        ErrorReporter.log("viewmodel 是否为空 = $viewModel")
        if (viewModel == null) {
            return
        }

        viewModel.setReplyItem(GuideTriggerType.AtOnceRunShowGuideMethod)
    }

    override fun initData() {
        handler = Handler(Looper.getMainLooper())
        window.statusBarColor = getColor(R.color.color_login_next_button_bg)
        window.navigationBarColor = getColor(R.color.color_login_next_button_bg)

        tracker = FunnelReporter.getInstance()
        // Funnel event 1 is sent once per creation; onResume sends 4 or 5 depending on the state,
        // and onDefaultImeChanged sends 6.
        tracker.reportFunnelEvent(1, FunnelReporter.funnelId1777)
        // All three buttons share this activity as their listener and are told apart in onClick.
        binding.backButton.setOnClickListener(this)
        binding.stepTwoButton.setOnClickListener(this)
        binding.stepOneButton.setOnClickListener(this)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    fun setStepOneHighlight(highlight: Boolean) {
        // The button is clickable only while highlighted, so only the current step can be acted
        // on.
        binding.stepOneButton.isEnabled = highlight
        if (highlight) {
            binding.stepOneIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.stepOneHighlight.visibility = View.VISIBLE

            stepTwoAnimator?.cancel()

            // The highlight view pulses through the scale values 0.7, 1 and 0.7 on a linear curve,
            // repeating without end because repeatCount is INFINITE; 1000 is passed as the
            // duration when starting.
            val viewAnimator = ViewAnimator().apply {
                init(this@AiKeyboardChangeActivity)
                view = binding.stepOneHighlight
                repeatCount = ObjectAnimator.INFINITE
                scaleXY(DEFAULT_VALUE, 0.7f, 1f, 0.7f)
                interpolator = LinearInterpolator()
            }

            stepOneAnimator = viewAnimator.startAnimatorSet(1000)
        } else {
            // The off state dims the tint, hides the highlight, and cancels and drops the
            // animator, so a later call to turn it on starts a fresh one.
            binding.stepOneIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#B9C6FD"))
            binding.stepOneHighlight.visibility = View.GONE
            stepOneAnimator?.cancel()
            stepOneAnimator = null
        }
    }

    /**
     * Works the same way as setStepOneHighlight for the second step; onResume always calls the two
     * with opposite values.
     */
    fun setStepTwoHighlight(highlight: Boolean) {
        binding.stepTwoButton.isEnabled = highlight
        if (highlight) {
            binding.stepTwoIcon.imageTintList = ColorStateList.valueOf(Color.WHITE)
            binding.stepTwoHighlight.visibility = View.VISIBLE

            stepOneAnimator?.cancel()

            val viewAnimator = ViewAnimator().apply {
                init(this@AiKeyboardChangeActivity)
                view = binding.stepTwoHighlight
                repeatCount = ObjectAnimator.INFINITE
                scaleXY(DEFAULT_VALUE, 0.7f, 1f, 0.7f)
                interpolator = LinearInterpolator()
            }

            stepTwoAnimator = viewAnimator.startAnimatorSet(1000)
        } else {
            binding.stepTwoIcon.imageTintList = ColorStateList.valueOf(Color.parseColor("#B9C6FD"))
            binding.stepTwoHighlight.visibility = View.GONE
            stepTwoAnimator?.cancel()
            stepTwoAnimator = null
        }
    }

    override fun onDefaultImeChanged(imeName: String) {
        // The match uses contains on the service's fully qualified class name, so any IME id that
        // includes it counts; a switch to any other keyboard leaves the screen open.
        if (imeName.contains(AiKbImeService::class.java.name)) {
            ErrorReporter.log("切换至本 App 键盘")
            tracker.reportFunnelEvent(6, FunnelReporter.funnelId1777)
            // 键盘切换成功后跳转回虚拟聊天界面
            finish()
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val binding = binding
        when (view) {
            binding.backButton -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.stepTwoButton -> {
                // Does nothing once the keyboard is already enabled.
                if (!InputMethodHelper.isImeEnabled(this)) {
                    // 打开启用键盘的设置界面
                    InputMethodHelper.getInstance(this).openInputMethodSettings()
                }
            }

            binding.stepOneButton -> {
                // The listener is set before the picker opens, so the resulting change of default
                // IME reaches onDefaultImeChanged.
                InputMethodHelper.getInstance(this).apply {
                    this.listener = this@AiKeyboardChangeActivity
                    if (!this.isDefaultImeSelected()) {
                        // 选择键盘界面
                        InputMethodHelper.getInstance(this@AiKeyboardChangeActivity).showImePicker()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Stops the guide video while the screen is hidden; onResume sets it up and starts it
        // again.
        binding.videoView.pausePlayback()
    }

    override fun onResume() {
        super.onResume()

        ErrorReporter.log("切换键盘页面 onResume")
        val inputMethodHelper = InputMethodHelper.getInstance(this)

        val videoView = binding.videoView

        videoView.loop = true
        videoView.canToggle = false

        // The enable step is checked first, so the select step is only shown once the keyboard is
        // enabled.
        if (!InputMethodHelper.isImeEnabled(this)) {
            // 键盘未启用：播放启用引导
            videoView.showCover(2131689585)
            videoView.loop = true
            videoView.setVideoUrl("https://iv.content-host.example/LoveKey/Guide/turnon_1.mp4")
            binding.stepTipText.text = "第1步：在「输入法」管理中，启动AI恋爱键盘"
            setStepTwoHighlight(true)
            setStepOneHighlight(false)
            tracker.reportFunnelEvent(4, FunnelReporter.funnelId1777)
            videoView.startPlayback()
        } else {
            val helper = InputMethodHelper.getInstance(this)
            helper.listener = this
            // When the keyboard is both enabled and default, nothing is set up here and the screen
            // keeps its current state.
            if (!helper.isDefaultImeSelected()) {
                // 键盘已启用但未选中：播放切换引导
                videoView.showCover(2131689584)
                videoView.loop = true
                videoView.setVideoUrl("https://iv.content-host.example/LoveKey/Guide/switch_2.mp4")
                binding.stepTipText.text = "第2步：在「选择输入法」弹窗中，找到并切换至AI恋爱键盘"
                setStepTwoHighlight(false)
                setStepOneHighlight(true)
                tracker.reportFunnelEvent(5, FunnelReporter.funnelId1777)
                // The picker opens by itself 500 ms after resume, using the helper fetched at the
                // top of onResume.
                handler.postDelayed({ inputMethodHelper.showImePicker() }, 500L)
                videoView.startPlayback()
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0

        @JvmStatic
        fun launch(activity: Activity) {
            // Started for a result with a fixed request code; leaving through back returns
            // RESULT_OK to the caller.
            activity.startActivityForResult(Intent(activity, AiKeyboardChangeActivity::class.java), 3191702)
        }
    }
}
