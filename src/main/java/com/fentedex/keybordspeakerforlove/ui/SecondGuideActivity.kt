/*
 * Steps the user through an eleven-page guide, shown as fragments in one container. initData
 * builds the ordered page list, shows page 0, and registers this activity as
 * AppConfig.guideCallback so pages can move on through goToPosition. goToPosition records the new
 * index and schedules a delayed PageIndicatorUpdater. Back, whether from the system or the
 * on-screen button, steps back one page and refreshes the counter. It does nothing on the last
 * page, and on page 0 it exits only on a second press within two seconds. currentPosition is the
 * shared index that loadGuideFragment passes to each page.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ErrorReporter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.vm.DateViewModel
import com.fentedex.keybordspeakerforlove.ui.guide.GenderGuideFragment
import com.fentedex.keybordspeakerforlove.ui.guide.BirthdayGuideFragment
import com.fentedex.keybordspeakerforlove.ui.guide.GuideTextFragment
import com.fentedex.keybordspeakerforlove.ui.guide.GuideFragment
import com.fentedex.keybordspeakerforlove.ui.guide.GuideVideoFragment
import com.fentedex.keybordspeakerforlove.ui.guide.GuideCharSetFragment
import com.fentedex.keybordspeakerforlove.ui.guide.CharacterSelectFragment
import adapter.BaseMvpFragment
import app.data.SecondGuideBinding
import callback.GuideActivityCallback
import com.fentedex.baselib.utils.AppConfig
import factory.ViewModelFactory
open class SecondGuideActivity : BaseBindActivity<BasePresenter>(), GuideActivityCallback {
    lateinit var binding: SecondGuideBinding
    override fun createPresenter(): BasePresenter = BasePresenter(this)
    override fun createContentView(): View {
        binding = SecondGuideBinding.inflate(layoutInflater)
        return binding.root
    }
    @JvmField
    var currentPosition = 0
    /**
     * The order here is the guide order. GuideTextFragment and GuideFragment each appear three
     * times, so a page is told apart by its position argument, not by its class.
     */
    lateinit var guidePages: ArrayList<Class<out BaseMvpFragment<*>>>
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun initViews() {
        binding.backButton.setOnClickListener(this)
    }


    override fun initData() {
        AppConfig.setGuideStage(1)
        AppConfig.setGuideSubStage(2)


        val factory = ViewModelFactory()
        val dateViewModel = ViewModelProvider(this, factory).get(DateViewModel::class.java)
        // Results of loadDates go to HttpResultObserver, whose onChanged ignores them.
        dateViewModel.resultLiveData.observe(this, HttpResultObserver())
        dateViewModel.loadDates()
        FunnelReporter.getInstance()
        StatusBarUtils.setStatusBarStyle(this, Color.TRANSPARENT, true)
        // The status bar is made transparent, so this spacer takes the bar's height to keep
        // content below it.
        binding.statusSpace.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        // Reading the lazy property creates the main-thread Handler now rather than on the first
        // goToPosition.
        handler
        // Indices 0–1 hold the gender and birthday fragments. Indices 2–7 alternate
        // GuideTextFragment and GuideFragment. Indices 8–10 hold the video, char-set and
        // character-select fragments. That makes 11 pages, so the first counter reads 1 over 11.
        guidePages = ArrayList<Class<out BaseMvpFragment<*>>>()
        guidePages.add(GenderGuideFragment::class.java)
        guidePages.add(BirthdayGuideFragment::class.java)

        guidePages.add(GuideTextFragment::class.java)
        guidePages.add(GuideFragment::class.java)
        guidePages.add(GuideTextFragment::class.java)
        guidePages.add(GuideFragment::class.java)
        guidePages.add(GuideTextFragment::class.java)
        guidePages.add(GuideFragment::class.java)

        guidePages.add(GuideVideoFragment::class.java)
        guidePages.add(GuideCharSetFragment::class.java)
        guidePages.add(CharacterSelectFragment::class.java)



        binding.backButton.setVisibility(View.INVISIBLE)
        binding.pageCounter.setText(getString(R.string.guide_page, (1).toString(), guidePages.size.toString()))
        AppConfig.guideCallback = this

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // Starts at 0, so the first back press on page 0 is always more than 2000 ms after it
            // and shows the toast.
            var lastBackPressTime: Long = 0

            override fun handleOnBackPressed() {
                if (currentPosition > 0) {
                    // 处理在 GuideActivity 中的返回导航
                    if (currentPosition == guidePages.size - 1) return // 在最后一页不处理
                    // On the last index the event is consumed with no change, so back does nothing
                    // there. Otherwise the index drops before loading, because loadGuideFragment
                    // reads currentPosition. For example, from position 3 index 2 is shown and the
                    // counter reads 3.
                    currentPosition--
                    loadGuideFragment(guidePages[currentPosition])
                    // 更新页码指示器
                    binding.pageCounter.text = getString(R.string.guide_page,
                        (currentPosition + 1).toString(),
                        guidePages.size.toString())
                    if (currentPosition == 0) {
                        binding.backButton.visibility = View.INVISIBLE
                    }
                    return // 处理了返回事件，直接返回
                } else if (currentPosition == 0) {
                    // 在 GuideActivity 的第一个页面，两秒内再次返回才退出
                    val t2 = System.currentTimeMillis()
                    // A press at 5000 ms followed by one at 6500 ms is a 1500 ms gap, which
                    // finishes the activity. A 2500 ms gap shows the toast again and restarts the
                    // window.
                    if (t2 - lastBackPressTime > 2000) {
                        lastBackPressTime = t2
                        runOnUiThread(Runnable {
                            Toast.makeText(applicationContext, getString(R.string.double_click_exit), Toast.LENGTH_SHORT).show()
                        })
                        return
                    }
                    finish() // 结束当前 SecondGuideActivity
                }

            }
        })
        loadGuideFragment(guidePages[0])
        //审核模式 重置使用次数
        if(AppConfig.isAuditMode()){
            // In audit mode both use counts are set back to 1 and saved every time initData runs.
            AppConfig.auditConfig().auditUseBornCount = 1
            AppConfig.auditConfig().auditUseSendCount = 1
            ErrorReporter.info("审核使用次数 重置 auditUseBornCount = ${AppConfig.auditConfig().auditUseBornCount}")
            ErrorReporter.info("审核使用次数 重置 auditUseSendCount = ${AppConfig.auditConfig().auditUseSendCount}")
            AppConfig.saveConfig()
        }
        binding.skipButton.visibility =  View.GONE

    }

    /**
     * Each page gets the container id and the current index as arguments, so currentPosition must
     * already hold the target index when this is called.
     */
    fun loadGuideFragment(fragmentClass: Class<out BaseMvpFragment<*>>) {
        val args = Bundle()
        args.putInt("AI_GUIDE_CONTAINER_ID", binding.guideContainer.id)
        args.putInt("AI_GUIDE_POSITION_ID", currentPosition)
        BaseBindActivity.showFragment(
            this,
            supportFragmentManager,
            fragmentClass,
            binding.guideContainer.id,
            args
        )
    }

    /**
     * Stores the requested index, clamped to the list, and schedules only the page indicator
     * update 500 ms later. The updater receives the position as it was passed in. This method does
     * not load a fragment itself.
     */
    override fun goToPosition(position: Int) {
        currentPosition = position
        // Clamps an overshoot to the last index: with 11 pages, a request for 12 leaves
        // currentPosition at 10.
        if (currentPosition >= guidePages.size) {
            currentPosition = guidePages.size - 1
        }

        // 使用 Handler 延迟发送 Runnable
        handler.postDelayed(PageIndicatorUpdater(this, position), 500)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === binding.backButton) {
            // Routed through the dispatcher, so the on-screen button follows the same rules as
            // system back.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun releaseResources() {}


    // 定义一个内部类来实现 Observer 接口
    class HttpResultObserver : Observer<HttpResult<*>> {
        override fun onChanged(value: HttpResult<*>) {
        }
    }

}
