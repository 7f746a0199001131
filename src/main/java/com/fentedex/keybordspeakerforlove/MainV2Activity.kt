/*
 * Hosts the main tabbed screen. createContentView builds the binding from three required child
 * views, and initViews uses that binding to wire the tab layout, view models, back handling and
 * the activity stack entry. initData relies on fields that initViews sets: it records app entry
 * stats, reports usage and applies the launching intent. The extras KEY_PAGE_FROM, KEY_BUNDLE_DATA
 * and KEY_BEHAVE_FROM pick the tab and decide whether the subscribe popup opens, both at launch
 * and again in onNewIntent. onActivityResult sends pay-page results to a guide, a discount popup
 * or a delayed subscription check, and the companion's navigating flag is set by startMainPage and
 * cleared by later results or intents.
 */
package com.fentedex.keybordspeakerforlove

import com.fentedex.baselib.utils.UiActionRunnable
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.utils.ActivityStack
import appdata.AppDataManager
import app.core.ViewModelRegistry
import app.ui.ChatMindGuideClick
import app.ui.ChatMindStartClick
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.presenters.InstalledAppsPresenter
import com.fentedex.baselib.utils.AppCommentManager
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.LocalAppListLoader
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.GuideView
import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount
import com.fentedex.keybordspeakerforlove.pop.PopPaySubscribeVip
import com.fentedex.keybordspeakerforlove.ui.AiKbCharStoresFragment
import com.fentedex.keybordspeakerforlove.ui.MainHomeActivity
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialFragment
import com.fentedex.keybordspeakerforlove.ui.UserCenterFragment
import com.fentedex.keybordspeakerforlove.ui.VipPayActivity
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView
import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayoutTestB
import app.zenvetro.ui.ZenveTroFragment
import app.ui.binding.TabLayoutBinding
import app.payment.PayPageEnterType
import app.init.AppInitializer
import listener.OnMainPageTabCheckListener
import viewmodel.TabViewModel
import factory.ViewModelFactory
import views.ViewFinder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors

open class MainV2Activity : BaseBindVmActivity(), OnMainPageTabCheckListener {

    /**
     * Assigned only in createContentView, so initViews, which reads its frameLayout and tabLayout,
     * must run after it or the lateinit access throws.
     */
    lateinit var binding: TabLayoutBinding

    /**
     * Launch source read from the KEY_PAGE_FROM extra; initData turns null into an empty string
     * before comparing it with the pay activity class names.
     */
    @JvmField
    var pageFrom: String? = null
    lateinit var fragmentContainer: FrameLayout
    lateinit var tabViewModel: TabViewModel
    @JvmField
    var userInfo: UserInfoEntity? = null
    lateinit var userInfoViewModel: AiKbUserInfoViewModel
    lateinit var statsTracker: FunnelReporter
    /**
     * Read from KEY_BEHAVE_FROM with a default of 0, and compared with
     * PayPageEnterType.KB_ENTER_SUBSCRIBE to decide whether the subscribe popup opens.
     */
    @JvmField
    var behaveFrom: Int = 0
    /**
     * Created on the main looper in initViews; scheduleSubscriptionCheck dereferences it with !!,
     * so it must not run before initViews.
     */
    var handler: Handler? = null
    var goodsDiscountPopup: PopGoodsDiscount? = null
    var subscribePopup: PopPaySubscribeVip? = null
    lateinit var tabLayout: AiKbMainPageTabLayoutTestB

    override fun createContentView(): View? {
        val view = layoutInflater.inflate(2131492918, null, false)
        // id holds the resource currently being looked up, so if a lookup returns null, the
        // exception below names the exact child that was missing rather than a generic one.
        var id = 2131296380
        val tabLayoutView = ViewFinder.findChildView(2131296380, view) as AiKbMainPageTabLayoutTestB?
        if (tabLayoutView != null) {
            id = 2131296696
            val frameLayout = ViewFinder.findChildView(2131296696, view) as FrameLayout?
            if (frameLayout != null) {
                id = 2131297726
                if (ViewFinder.findChildView<View>(2131297726, view) != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found, and the binding keeps the root, the tab layout and the frame layout.
                    val root = view as ConstraintLayout
                    binding = TabLayoutBinding(root, tabLayoutView, frameLayout)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        val presenter = InstalledAppsPresenter()
        AppCommentManager.getInstance()
        val app = AppDataManager.getLocalConfig()
        // Increments the counter on the config object returned by getLocalConfig; the increment is
        // kept only if that object is the shared instance.
        app.appEnterCount++
        AppDataManager.onAppEnter()
        AppDataManager.shouldCheckSubscription = true
        // The installed-app list loader runs on a new cached thread pool only while is_report_app
        // is false or absent; results go to the presenter's reportHandler.
        if (!AppConfig.getConfigPrefs().getBoolean("is_report_app", false)) {
            Executors.newCachedThreadPool()
                .execute(
                    LocalAppListLoader(
                        this,
                        presenter.reportHandler
                    )
                )
        }
        AiKbUserInfoViewModel.reportActiveUser()
        // The registration day is stored once, as yyyy-MM-dd, on the first run that finds it
        // empty, and it is never overwritten afterwards.
        val prefs = AppConfig.getConfigPrefs().getString("REGISTERDAYTIME", "")
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        if (TextUtils.isEmpty(prefs)) {
            val prefs2 = dateFormat.format(Date())
            AppConfig.getConfigPrefs().edit().putString("REGISTERDAYTIME", prefs2).commit()
        }
        // Uses the value read before the write above, so the remain report depends on the date
        // stored by an earlier run.
        if (AppUtils.daysFromToday(prefs) > 0) {
            AiKbUserInfoViewModel.reportRemain()
        }
        pageFrom = intent.getStringExtra("KEY_PAGE_FROM")
        // Both calls read the current intent; setupTabFromIntent also needs tabLayout, which
        // initViews sets.
        showSubscribePopupIfNeeded()
        setupTabFromIntent()
        if (pageFrom == null) {
            pageFrom = ""
        }
        if (!AppUtils.checkNetworkAndToast(this)) {
            // User info is fetched only when checkNetworkAndToast returns false and the page was
            // not opened by restartFromVipPay or from VipTwoPayActivity.
            if (!pageFrom.equals(VipPayActivity::class.java.getName()) && !pageFrom.equals(
                    VipTwoPayActivity::class.java.getName()
                )
            ) {
                userInfoViewModel.getUserInfo(true)
            }
        }
    }

    override fun initViews() {
        handler = Handler(Looper.getMainLooper())
        StatusBarUtils.setStatusBarStyle(this, 0, true)
        statsTracker = FunnelReporter.getInstance()
        fragmentContainer = binding.frameLayout
        tabLayout = binding.tabLayout
        tabLayout.setOnMainPageTabCheckListener(this)
        val viewModelProvider = ViewModelProvider(this, ViewModelFactory())
        userInfoViewModel = viewModelProvider.get(AiKbUserInfoViewModel::class.java)
        tabViewModel = viewModelProvider.get(TabViewModel::class.java)
        // The observer receives this activity, and the user center tab later passes userInfo to
        // its fragment.
        userInfoViewModel.userInfoLiveData.observe(this, MainV2UserInfoObserver(this))
        ViewModelRegistry.getInstance().register(MainV2Activity::class.java, tabViewModel)
        getOnBackPressedDispatcher().addCallback(this, object : OnBackPressedCallback(true) {
            private var lastBackTime = 0L
            // A second back press within two seconds closes the page
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // Example: lastBackTime starts at 0, so a press at 10000 ms is more than 2000 ms
                // later; it shows the toast and stores 10000. A press at 11500 ms is only 1500 ms
                // later and finishes the activity.
                if (currentTime - lastBackTime > 2000) {
                    lastBackTime = currentTime
                    runOnUiThread {
                        Toast.makeText(this@MainV2Activity, "再按一次退出", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    finish()
                }
            }
        })
        // Drops any earlier instance of this class from the stack before pushing, so this instance
        // becomes the only entry of its class and sits on top.
        ActivityStack.activities.removeAll { it.javaClass.name == this::class.java.getName() }
        ActivityStack.activities.push(this)
    }

    fun setupTabFromIntent() {
        val intent = getIntent()
        pageFrom = intent.getStringExtra("KEY_PAGE_FROM")
        // A missing KEY_BUNDLE_DATA selects tab 0, which onTabChecked maps to the MainHomeActivity
        // fragment.
        val bundleData = intent.getIntExtra("KEY_BUNDLE_DATA", 0)
        androidx.appcompat.app.ErrorReporter.log("执行设置 tab ")
        tabLayout.selectTab(bundleData)
    }

    fun scheduleSubscriptionCheck() {
        androidx.appcompat.app.ErrorReporter.debug("wdc getIsSubOnOrOff=" + AppDataManager.isSubscribed())
        // Cleared before posting, so later results skip scheduling again until initData sets the
        // flag back to true on a new launch.
        AppDataManager.shouldCheckSubscription = false
        val uiHandler = AppCommentManager.getInstance()
        // Runs UiActionRunnable with action 1 against AppCommentManager 300 ms later on the main
        // thread.
        handler!!.postDelayed(UiActionRunnable(1, uiHandler), 300L)
    }

    fun showSubscribePopupIfNeeded() {
        behaveFrom = intent.getIntExtra("KEY_BEHAVE_FROM", 0)
        if (behaveFrom == PayPageEnterType.KB_ENTER_SUBSCRIBE.fromType) {
            // A new popup is built only when none exists or the previous one has closed, so
            // repeated intents do not stack two subscribe popups.
            if (subscribePopup == null || !subscribePopup!!.isShowing()) {
                val popup = PopPaySubscribeVip(this)
                subscribePopup = popup
                popup.trackExtra = true
                popup.showPopupWindow()
            }
        }
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        Log.e("wdc", "onActivityResult: requestCode=" + i)
        Log.e("wdc", "onActivityResult: getIsSubOnOrOff=" + AppDataManager.isSubscribed())
        // -1 is Activity.RESULT_OK; results that were cancelled or failed fall through with no
        // action.
        if (i2 == -1) {
            // 1000 is also the request code this class uses to start VipPayTestBActivity and
            // VipTwoPayActivity below, so their OK results come back here.
            if (i == 1000) {
                if (intent != null && intent.getBooleanExtra("KEY_IS_GUIDE", false)) {
                    val chatMindAnimHost = AppDataManager.chatMindAnimHost
                    if (chatMindAnimHost != null) {
                        val animView = chatMindAnimHost as AiKbHomeChatMindAnimView
                        val guideView = animView.guideView
                        // The try guide is built only if the host has no guide on screen and the
                        // local config says it was not shown before. The guide highlights the
                        // host's tryUseButton and stores itself on the host so a second result
                        // does not open another.
                        if ((guideView == null || !guideView.isShowing) && !AppDataManager.getLocalConfig()
                                .hadShowTryGuide
                        ) {
                            val inflate = LayoutInflater.from(animView.context)
                                .inflate(
                                    R.layout.ai_kb_dialog_chat_mind_anim_view_try,
                                    animView,
                                    false
                                )
                            inflate.findViewById<TextView>(R.id.tv_start_chat_and_say_hi)
                                .setOnClickListener(ChatMindStartClick(animView))
                            val builder = GuideView.Builder(animView.context, null)
                            builder.params.customView = inflate
                            builder.params.targetViews = arrayOf<View>(animView.tryUseButton)
                            builder.params.style = 2
                            builder.params.offset = ScreenUtils.dpToPx(28)
                            builder.params.radius = 40
                            builder.params.onClickListener = ChatMindGuideClick(animView)
                            val guide = builder.build()
                            animView.guideView = guide
                            guide.show()
                        }
                    }
                    // The guide path always reports GUIDE_RESULT, clears navigating and returns,
                    // even when no anim host is set, so the discount and subscription logic below
                    // is skipped.
                    statsTracker.reportFunnelEvent(3, FunnelReporter.GUIDE_RESULT)
                    navigating = false
                    return
                }
                val isHadDiscountShown = AppDataManager.isDiscountShown()
                androidx.appcompat.app.ErrorReporter.debug("wdc isHadDiscountShown=$isHadDiscountShown")
                // Once the discount popup has been shown, later results only schedule the
                // subscription check. Before that, users who are not VIP get the discount popup,
                // built once with GoodsDiscountCallback and reused afterwards.
                if (isHadDiscountShown) {
                    if (!AppDataManager.isSubscribed() && AppDataManager.shouldCheckSubscription) {
                        scheduleSubscriptionCheck()
                    }
                } else if (!AppDataManager.isVipUser()) {
                    if (goodsDiscountPopup == null) {
                        val popup = PopGoodsDiscount(this)
                        goodsDiscountPopup = popup
                        popup.listener = GoodsDiscountCallback(this)
                    }
                    goodsDiscountPopup!!.showPopupWindow()
                }
            } else if (i == 1001) {
                Log.e("zzz", "onActivityResult: 111111")
                tabViewModel.refresh()
            } else if (i == 3191702) {
                if (!AppDataManager.isSubscribed() && AppDataManager.shouldCheckSubscription) {
                    scheduleSubscriptionCheck()
                }
            } else if (i == 1046) {
                // VIP users leave this branch with nothing reported. Other users get the CHAT_EXIT
                // event and are sent to the test-group pay page or to VipTwoPayActivity with
                // guideMode off, both under request 1000.
                if (AppDataManager.isVipUser()) {
                    return
                }
                statsTracker.reportFunnelEvent(2, FunnelReporter.CHAT_EXIT)
                if (AppDataManager.isTestPayGroup()) {
                    AppDataManager.setPayEnterType(PayPageEnterType.Chat_Exit_ENTER.fromType)
                    startActivityForResult(Intent(this, VipPayTestBActivity::class.java), 1000)
                    return
                }
                val fromType = PayPageEnterType.Chat_Exit_ENTER.fromType
                VipTwoPayActivity.guideMode = false
                AppDataManager.setPayEnterType(fromType)
                startActivityForResult(Intent(this, VipTwoPayActivity::class.java), 1000)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        androidx.appcompat.app.ErrorReporter.log("主页面 onNewIntent")
        navigating = false
        // setIntent must come before the next two calls, because they read getIntent and would
        // otherwise act on the extras of the previous launch.
        setIntent(intent)
        showSubscribePopupIfNeeded()
        setupTabFromIntent()
        val systemService = getSystemService("input_method") as InputMethodManager?
        if (systemService != null) {
            // With no focused view there is no window token to pass, so the method returns without
            // hiding the keyboard.
            val currentFocus = getWindow().getCurrentFocus() ?: return
            systemService.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onTabChecked(i: Int) {
        androidx.appcompat.app.ErrorReporter.log("执行 Tab 选择")
        // Indices 0 to 3 map to fixed fragments, and every other index, including negative ones,
        // opens the user center.
        if (i == 0) {
            showFragment(supportFragmentManager, MainHomeActivity::class.java, fragmentContainer.id)
        } else if (i == 1) {
            showFragment(supportFragmentManager, AiKbCharStoresFragment::class.java, fragmentContainer.id)
        } else if (i == 2) {
            showFragment(supportFragmentManager, AiKbTutorialFragment::class.java, fragmentContainer.id)
        } else if (i == 3) {
            showFragment(supportFragmentManager, ZenveTroFragment::class.java, fragmentContainer.id)
        } else {
            val bundle = Bundle()
            // userInfo may still be null here if the observer has not delivered it yet; the bundle
            // then carries null under KEY_BUNDLE_DATA.
            bundle.putSerializable("KEY_BUNDLE_DATA", userInfo)
            showFragment2(this, supportFragmentManager, UserCenterFragment::class.java, fragmentContainer.id, bundle)
        }
    }

    override fun releaseResources() {
    }

    companion object {

        @JvmField
        var navigating = false

        @JvmStatic
        fun startMainPage() {
            MainV2Activity.navigating = true
            // Launches from whatever activity AppInitializer reports as current, and the !! throws
            // if there is none.
            val instance: Activity = AppInitializer.getCurrentActivity()!!
            instance.startActivity(Intent(instance, MainV2Activity::class.java))
        }

        @JvmStatic
        fun restartFromVipPay() {
            MainV2Activity.navigating = false
            val instance: Activity = AppInitializer.getCurrentActivity()!!
            val intent: Intent = Intent(instance, MainV2Activity::class.java)
            // Marks the launch as coming from VipPayActivity so initData skips the user info
            // fetch. The calling activity then finishes, leaving this page in front.
            intent.putExtra("KEY_PAGE_FROM", VipPayActivity::class.java.getName())
            instance.startActivity(intent)
            instance.finish()
        }
    }
}
