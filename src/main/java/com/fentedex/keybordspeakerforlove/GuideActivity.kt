/*
 * Runs the first guide screen: it sends an attribution request on a background thread, then moves
 * on either to login or to the guide animation. openNextPage is the hub of the flow: initData
 * calls it directly when an earlier run was sent to login, the catch path calls it when the
 * request fails, and the login result calls it again on return. In the branch without login, a
 * 1500 ms delay shows a Lottie loading animation; its end starts the printer text, and the end of
 * the printing opens SecondGuideActivity and closes this screen. initViews must run before
 * initData, because initData relies on configManager, which only initViews assigns.
 */
package com.fentedex.keybordspeakerforlove

import android.animation.Animator
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Space

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ErrorReporter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import app.ui.binding.GuideActivityBinding

import com.airbnb.lottie.LottieAnimationView
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.DeviceIdUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.OaidUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.AiBoxPrinterEditText
import com.fentedex.keybordspeakerforlove.ui.LoginFirstActivity
import com.fentedex.keybordspeakerforlove.ui.SecondGuideActivity
import com.fentedex.keybordspeakerforlove.vm.DateViewModel

import anim.AnimatorEndListener

import com.fentedex.baselib.utils.AppConfig

import http.HttpRequestTask

import views.ViewFinder

import contract.StartForResultContract

import factory.ViewModelFactory

open class GuideActivity : BaseBindVmActivity(), Contact.UserInfoDataView {
    private lateinit var binding: GuideActivityBinding
    private var userInfoViewModel: AiKbUserInfoViewModel? = null
    private lateinit var keyboardViewModel: DateViewModel
    private lateinit var loginLauncher: ActivityResultLauncher<Intent>
    private val mainHandler = MainHandler(Looper.getMainLooper())
    private lateinit var configManager: FunnelReporter

    override fun createContentView(): View {
        // Each looked-up child is required, and a missing one throws a NullPointerException with
        // its resource name; the first lookup is only checked, not kept.
        val view = layoutInflater.inflate(2131492910, null, false)
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        ViewFinder.findChildViewById(2131296556, view) as ConstraintLayout? ?: throw missingView(2131296556)
        val space = ViewFinder.findChildViewById(2131296739, view) as Space? ?: throw missingView(2131296739)
        val text = ViewFinder.findChildViewById(2131296760, view) as AiBoxPrinterEditText?
            ?: throw missingView(2131296760)
        val lottie = ViewFinder.findChildViewById(2131296997, view) as LottieAnimationView?
            ?: throw missingView(2131296997)
        val overlay: View = ViewFinder.findChildViewById(2131297714, view) ?: throw missingView(2131297714)
        val layout = view as ConstraintLayout
        binding = GuideActivityBinding(layout, space, text, lottie, overlay)
        return layout
    }

    override fun initData() {
        // need_login_back_guide is set when login is launched and cleared once the guide proceeds,
        // so on an attributed install where it is still set, the request is skipped and the flow
        // resumes at openNextPage.
        if (AppConfig.isAttributed() && AppConfig.getUserBean().need_login_back_guide) {
            Log.d("wdc", "step1")
            openNextPage()
            return
        }
        try {
            showLoading()
            val userBean = AppConfig.getUserBean()
            // p carries the activation params passed through aesEncryptHex, plus the funnel ids;
            // str carries the user code and the device and app fields as a query string appended
            // to the register URL.
            val p = "param=${AttributionUtils.aesEncryptHex(AttributionUtils.buildActiveParams(this).toString())}&" +
                    "appCode=keybord&localtestid=1214&countIds=${configManager.funnelIds}"
            val str = "?userCode=${AppConfig.getUserCode("/service/attributioninit")}&channel=${AppUtils.getChannel()}&" +
                    "versioncode=${AppUtils.getVersionCode(this)}&oaidmd5=${DeviceIdUtils.getOaidMd5()}&" +
                    "oaid2=${OaidUtils.getXinTongYuanOaid()}&macmd5=${DeviceIdUtils.getMacMd5(this)}&" +
                    "brand=${AppUtils.urlEncode(AppUtils.getPhoneModelOrBrand(1))}&" +
                    "model=${AppUtils.urlEncode(AppUtils.getPhoneModelOrBrand(2))}&" +
                    "acode=keybord"
            val url = "${ApiConstant.REGISTER_BASE_URL}${ApiConstant.REGISTER}${str}"
            val attributionCallback = AttributionInitCallback(this, userBean)
            // The request runs on a plain Thread, so initData returns at once.
            Thread(HttpRequestTask(10000, 5000, attributionCallback, url, p)).start()
        } catch (e: Exception) {
            // Any exception while building or starting the request still lets the user through:
            // loading is hidden and the flow continues at openNextPage.
            ErrorReporter.logError("注册接口 catch 异常：" + e.message)
            hideLoading()
            openNextPage()
        }
    }

    override fun releaseResources() {
        // Clears every callback and message queued on the handler through which the text view is
        // attached.
        binding.text.handler.removeCallbacksAndMessages(null)
    }

    override fun initViews() {
        configManager = FunnelReporter.getInstance()
        StatusBarUtils.setStatusBarStyle(this, 0, true)
        // The Space takes the status bar height, so the content below it starts under the status
        // bar.
        binding.space.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        if (AppConfig.shouldShowOverlay()) {
            binding.overlay.visibility = View.VISIBLE
        } else {
            binding.overlay.visibility = View.GONE
        }
        // Both view models come from the same factory-backed provider scoped to this activity.
        ViewModelProvider(this, ViewModelFactory()).let {
            userInfoViewModel = it.get(AiKbUserInfoViewModel::class.java)
            keyboardViewModel = it.get(DateViewModel::class.java)
        }
        userInfoViewModel!!.userInfoLiveData.observe(this, GuideStatusObserver(this))

        // Registration has to happen before the activity is started, so it stays in this setup
        // step; whatever the login screen returns, the flow re-enters openNextPage, which checks
        // needLogin again.
        loginLauncher = registerForActivityResult(StartForResultContract()) { _: ActivityResult? ->
            openNextPage()
        }
        onBackPressedDispatcher.addCallback(BackPressedCallback())
    }

    fun openNextPage() {
        // While login is still needed, each call relaunches LoginFirstActivity, so the guide only
        // advances once needLogin turns false.
        if (AppConfig.needLogin()){
            // 跳转到登陆页面
            Intent(this, LoginFirstActivity::class.java).let {
                loginLauncher.launch(it)
                // Saved so that a restarted guide on an attributed install goes straight to
                // openNextPage (see initData) instead of repeating the attribution request.
                AppConfig.getUserBean().need_login_back_guide = true
                AppConfig.saveUserBean()
            }
        } else {
            binding.overlay.visibility = View.GONE
            AppConfig.getUserBean().need_login_back_guide = false
            AppConfig.saveUserBean()
            AppConfig.setFloatGuideState(1)
            AppConfig.setUseGuideState(2)
            keyboardViewModel.fetchData()
            configManager.reportFunnelEvent(1, FunnelReporter.funnelId1776)
            // The callback is set here because printing only begins after the delayed animation
            // ends; onPrintFinished then replaces this screen with SecondGuideActivity.
            binding.text.setOnPrintCallback(object : AiBoxPrinterEditText.PrintCallback {
                override fun onCharPrinted() {
                }
                override fun onPrintFinished() {
                    startActivity(Intent(this@GuideActivity, SecondGuideActivity::class.java))
                    finish()
                }
            })

            // The delayed task runs 1500 ms later on mainHandler, whose handleMessage adds nothing
            // to the default: the loading dots play once, then AnimationEndListener starts the
            // printing.
            mainHandler.postDelayed({
                binding.lottie.visibility = View.VISIBLE
                binding.lottie.addAnimatorListener(AnimationEndListener(this))
                binding.lottie.playAnimation()
            }, 1500)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
    }

    override fun onUserInfoResult(userInfoEntity: UserInfoEntity?, errorMessage: String?, status: Int) {
        // 此处无需处理用户信息回调
    }

    class MainHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    /**
     * Holds the activity directly and reads its private binding; a new instance is attached each
     * time the delayed task runs.
     */
    class AnimationEndListener(private val activity: GuideActivity) : AnimatorEndListener() {
        override fun onAnimationEnd(animator: Animator) {
            // The Lottie view is paused and hidden before the text starts printing, so only one of
            // them is active.
            activity.binding.lottie.pauseAnimation()
            activity.binding.lottie.visibility = View.GONE
            activity.binding.text.startPrinting()
        }
    }
    /**
     * Passing true enables the callback from the start, so the dispatcher gives every back press
     * to it and back never closes this screen.
     */
    class BackPressedCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 拦截返回键，不做处理
        }
    }
}
