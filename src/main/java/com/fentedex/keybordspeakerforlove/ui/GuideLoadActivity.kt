/*
 * Shows a simulated loading screen. A main-thread Handler keeps running progressRunnable, which
 * raises progress by one, shows it on the progress bar and the percentage label, and reschedules
 * itself. At 100 it opens the main page and finishes. initData starts the loop with an immediate
 * post, so the first frame shows 1%, and it swallows the back key so back cannot interrupt the
 * loop.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.MainV2Activity
import app.ui.binding.StateHolderBinding

/**
 * 引导页加载 (假进度条页面)
 */
class GuideLoadActivity : BaseBindActivity<BasePresenter>() {
    companion object{
        @JvmField val G = 0
    }

    @JvmField var progress = 0
    /**
     * Bound to the main looper, so the runnable can touch views directly.
     */
    val handler:Handler by lazy { Handler(Looper.getMainLooper()) }

    lateinit var binding: StateHolderBinding
    override fun createPresenter(): BasePresenter =  BasePresenter(this)
    override fun createContentView(): View {
        binding = StateHolderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, false)
        FunnelReporter.getInstance().reportFunnelEvent(14, FunnelReporter.funnelId1776)
        handler.post(progressRunnable)
        var backPressCallback = BackPressCallback()
        onBackPressedDispatcher.addCallback(backPressCallback)
        binding.editText.startPrinting()
    }


    //逐步推进进度，到 100% 后进入主页
    private val progressRunnable = object : Runnable {
        override fun run() {
            binding.progressBar.progress = ++progress
            (binding.holder as TextView).text = "$progress%"
            if(progress == 100) {
                handler.removeCallbacks(this)
                MainV2Activity.startMainPage()
                finish()
            }else{
                // The delay depends on the value just shown: values 1–84 wait 80 ms, 85–89 wait
                // 160 ms, 90–94 wait 1000 ms and 95–99 wait 80 ms, which is about 12.9 s in total
                // before 100.
                if (progress in 85..89) handler.postDelayed(this, 160)
                else if (progress in 90..94) handler.postDelayed(this, 1000)
                else handler.postDelayed(this, 80)
            }
        }
    }

    override fun initViews() {}
    override fun releaseResources() {}

    //禁用返回键
    class BackPressCallback: OnBackPressedCallback(true) {
        /**
         * The callback is created enabled, so this empty handler consumes every back press and the
         * default finish never runs.
         */
        override fun handleOnBackPressed() {}
    }
}
