/*
 * Guides the user through enabling and then switching to the app's keyboard (the AiKbImeService
 * input method), and leaves for the main page once that keyboard is the default. onResume picks
 * one of three states from InputMethodHelper: not enabled, enabled but not selected, or selected.
 * The action button either opens input method settings or shows the system picker. Calling
 * isImeSelected also registers this activity as the helper's listener, so onDefaultImeChanged can
 * close the page when the switch happens. The back callback and the focus handler route through
 * the same checks.
 */
package com.fentedex.keybordspeakerforlove.ui.guide

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ErrorReporter
import app.locale.ImageLoader
import app.payment.GuideTriggerType
import databinding.GuideBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.keybordspeakerforlove.MainActivity
import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.service.AiKbImeService
import app.core.ViewModelRegistry

class GuideKbChangeActivity : BaseBindVmActivity(), InputMethodHelper.InputMethodChangeListener {

    lateinit var binding: GuideBinding
    /**
     * Kept only in this instance: the first resume that finds the keyboard enabled but not
     * selected opens the pay screen once, and later resumes show the switch prompt.
     */
    var hasShownPay = false
    lateinit var handler: Handler

    companion object {
        const val DEFAULT_CODE: Int = 0
    }

    override fun initData() {
    }

    override fun createContentView(): View {
        val inflate = GuideBinding.inflate(layoutInflater)
        this.binding = inflate
        return inflate.root
    }

    override fun initViews() {
        handler = Handler(Looper.getMainLooper())

        window.navigationBarColor = getColor(R.color.guide_page_bg)
        StatusBarUtils.setStatusBarStyle(this, 0, true)

        FunnelReporter.getInstance()

        binding.backButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // 返回键事件
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentActivity = this@GuideKbChangeActivity
                // With the keyboard not enabled, back opens the pay screen with true and closes.
                // With it enabled but not default, back opens the main page first. With it already
                // default, back only finishes.
                InputMethodHelper.getInstance(currentActivity)
                // 启动ime 检测
                val isEnabled: Boolean = InputMethodHelper.isImeEnabled(currentActivity)
                if (!isEnabled) {
                    VipTwoPayActivity.launchForResult(currentActivity, true)
                    currentActivity.finish()
                } else {
                    if (!currentActivity.isImeSelected()) {
                        MainV2Activity.startMainPage()
                    }
                    currentActivity.finish()
                }
            }
        })

        // The button and the highlight scale in opposite phase: while the button goes 1.0 to 0.9
        // to 1.0, the highlight goes 0.9 to 1.0 to 0.9.
        val viewAnimator = ViewAnimator()
        viewAnimator.init(this)
        viewAnimator.view = binding.actionButton
        viewAnimator.repeatCount = -1
        viewAnimator.scaleXY(0, 1.0f, 0.9f, 1.0f)
        viewAnimator.interpolator = LinearInterpolator()
        viewAnimator.startAnimation(1000)

        val viewAnimatorBg = ViewAnimator()
        viewAnimatorBg.init(this)
        viewAnimatorBg.view = binding.highlightView
        viewAnimatorBg.repeatCount = -1
        viewAnimatorBg.scaleXY(0, 0.9f, 1.0f, 0.9f)
        viewAnimatorBg.interpolator = LinearInterpolator()
        viewAnimatorBg.startAnimation(1000)
    }

    /**
     * Has a side effect: it sets this activity as the shared helper's listener, which
     * onDefaultImeChanged depends on.
     */
    fun isImeSelected(): Boolean {
        val instance = InputMethodHelper.getInstance(this)
        instance.listener = this
        return instance.isDefaultImeSelected()
    }

    override fun onDefaultImeChanged(newIme: String) {
        // Uses contains rather than equality, so an id that wraps the service class name, such as
        // "pkg/com.valmetia.imemodule.service.AiKbImeService", still matches.
        if (newIme.contains(AiKbImeService::class.java.name)) {
            ErrorReporter.log("切换至本 App 键盘")
            MainV2Activity.startMainPage()
            this.finish()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == binding.backButton) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == binding.actionButton) {
            InputMethodHelper.getInstance(this)
            // Steps follow the guide's order: enable in settings first, then choose from the
            // picker. Once the keyboard is both enabled and default, a tap does nothing.
            if (!InputMethodHelper.isImeEnabled(this)) {
                InputMethodHelper.getInstance(this).openInputMethodSettings()
            } else if (!isImeSelected()) {
                InputMethodHelper.getInstance(this).showImePicker()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ErrorReporter.log("切换键盘页面 onResume")

        val instance = InputMethodHelper.getInstance(this)
        InputMethodHelper.getInstance(this)
        if (!InputMethodHelper.isImeEnabled(this)) {
            ImageLoader.load(this, binding.imageView, R.drawable.illustration_guide)
            binding.hintText.text = "点击下方按钮，启动AI恋爱键盘"
            binding.actionButton.text = getString(R.string.vip_share_action_title)
        } else if (isImeSelected()) {
            MainV2Activity.startMainPage()
            this.finish()
        } else if (!hasShownPay) {
            VipTwoPayActivity.launchForResult(this, false)
            hasShownPay = true
        } else {
            ImageLoader.load(this, binding.imageView, R.drawable.illustration_guide_kb)
            binding.hintText.text = "点击下方按钮，切换至AI恋爱键盘"
            binding.actionButton.text = getString(R.string.vip_buy_action_title)

            // The picker opens 500 ms after resume rather than at once.
            handler.postDelayed({ instance.showImePicker() }, 500L)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ErrorReporter.log("切换键盘页面 onWindowFocusChanged = " + hasFocus)
        if (hasFocus) {
            ErrorReporter.log("切换键盘页面 onWindowFocusChanged 是否正在使用键盘 = " + this.isImeSelected())
            // Focus often comes back when the picker closes. If our keyboard is now default, the
            // back callback runs and, in that state, only finishes.
            if (this.isImeSelected()) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun releaseResources() {
        // Looks up the chat view model stored under MainActivity. If none is stored, nothing
        // happens. Otherwise the view model is told to show its guide at once.
        val viewModel = ViewModelRegistry.getInstance()
            .get(MainActivity::class.java, AiKbVirtualChatViewModel::class.java)
        ErrorReporter.log("viewmodel 是否为空 = $viewModel")
        if (viewModel == null) {
            return
        }
        (viewModel as AiKbVirtualChatViewModel).triggerGuide(GuideTriggerType.AtOnceRunShowGuideMethod)
    }
}
