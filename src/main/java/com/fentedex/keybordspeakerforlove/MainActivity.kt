/*
 * Runs the main screen: a tab bar swaps one fragment at a time into a single container, and
 * popups, the keyboard-setup check and guide triggers are layered around it. initViews obtains the
 * view models, observers, back callback and activity-stack entry that initData then uses. initData
 * counts the launch, reports usage and retention, picks the start tab from intent extras and
 * fetches user info. Activity results, Enter key releases and new intents all feed the same
 * helpers, which trigger the guide on the chat view model or show a discount popup. AppConfig
 * flags, chiefly subscriptionPending, are shared across these paths.
 */
package com.fentedex.keybordspeakerforlove

import com.fentedex.baselib.utils.DispatchRunnable
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ErrorReporter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MainActivityBinding
import com.google.gson.reflect.TypeToken
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.entities.GuideCharacterBean
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.pop.PopFuncUsePerm
import com.fentedex.baselib.presenters.InstalledAppsPresenter
import com.fentedex.baselib.utils.AppCommentManager
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.LocalAppListLoader
import com.fentedex.baselib.utils.SpUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount
import com.fentedex.keybordspeakerforlove.pop.PopPaySubscribeVip
import com.fentedex.keybordspeakerforlove.ui.AiKbCharStoresFragment
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialFragment
import com.fentedex.keybordspeakerforlove.ui.AiKeyboardChangeActivity
import com.fentedex.keybordspeakerforlove.ui.UserCenterFragment
import com.fentedex.keybordspeakerforlove.ui.VipPayActivity
import com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity
import com.fentedex.keybordspeakerforlove.ui.VirtualChatFragment
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayout
import com.valmetia.imemodule.mgr.InputMethodHelper
import app.payment.GuideTriggerType
import app.payment.PayPageEnterType
import app.zenvetro.ui.ZenveTroFragment
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry
import ime.ImeStateChecker
import json.GsonUtils
import listener.OnMainPageTabCheckListener
import razerdp.basepopup.BasePopupWindow
import text.StringBuilderFactory
import viewmodel.CharacterViewModel
import viewmodel.GuideViewModel
import factory.ViewModelFactory
import views.ViewFinder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import java.util.concurrent.Executors

/**
 * Acts as the tab listener for its own AiKbMainPageTabLayout, so every checked tab ends in
 * onTabChecked and one fragment swap. Most lateinit fields are set in createContentView or
 * initViews. Reading any of them before that, for example from initData or a touch event, throws
 * UninitializedPropertyAccessException.
 */
class MainActivity : BaseBindVmActivity(), OnMainPageTabCheckListener {
    /**
     * Set only in createContentView, from the inflated root, the tab layout and the frame
     * container. initViews copies two of its views into fields, so it has to be assigned before
     * initViews runs.
     */
    lateinit var binding: MainActivityBinding
    /**
     * Container whose id is passed to every showFragment call in onTabChecked, so all five tab
     * pages share this one slot and replace each other there.
     */
    lateinit var fragmentContainer: FrameLayout
    /**
     * Supplies userInfoLiveData, whose values land in userInfo through the observer. It also
     * serves the getUserInfo(true) request that initData makes, unless the page was opened from
     * one of the two pay activities.
     */
    lateinit var userInfoViewModel: AiKbUserInfoViewModel
    /**
     * The activity registers itself on this layout in initViews. selectTabFromIntent bolds and
     * checks one of its five buttons when the activity is created and again on every new intent.
     */
    lateinit var mainPageTabLayout: AiKbMainPageTabLayout
    @JvmField
    var userInfo: UserInfoEntity? = null
    /**
     * Receives every guide trigger in this class: AtOnceRunShowGuideMethod from three call sites,
     * ResumeShowGuide from one, and InputEvent from the Enter key. It also gets the position of
     * each touch-down and is registered in ViewModelRegistry under MainActivity.
     */
    lateinit var virtualChatViewModel: AiKbVirtualChatViewModel
    @JvmField
    var pageFrom: String? = null
    /**
     * Holds the FunnelReporter singleton obtained in initViews.
     */
    lateinit var commonHelper: FunnelReporter
    @JvmField
    var behaveFrom = 0
    /**
     * Last subscribe popup created. A new one replaces it only when this is null or no longer
     * showing, so a repeated intent does not stack a second popup over a visible one.
     */
    var subscribePopup: PopPaySubscribeVip? = null
    /**
     * Main-looper handler created first thing in initViews. refreshSubscriptionStatusDelayed posts
     * its 300 ms task here, so that method cannot run before initViews.
     */
    lateinit var mainHandler: Handler
    /**
     * Created on the first showGoodsDiscount call that passes its checks and reused afterwards, so
     * its dismiss listener is attached exactly once.
     */
    var goodsDiscountPopup: PopGoodsDiscount? = null
    /**
     * Provides three things: defaultCharactersLiveData, which selectDefaultCharacters turns into
     * an id list; selectCharLiveData; and setDefaultCharacterIds, which receives that id list.
     */
    lateinit var characterViewModel: CharacterViewModel
    /**
     * Registered in ViewModelRegistry in initViews. onActivityResult asks it to reload the guide
     * when request 1001 returns RESULT_OK.
     */
    lateinit var guideViewModel: GuideViewModel

    /**
     * Back press on the main page: the first press shows the "press again" toast
     * (what DispatchRunnable kind 1 does), a second one within two seconds closes the page.
     */
    class BackPressHandler(@JvmField val outer: MainActivity) : OnBackPressedCallback(true) {
            /**
             * Starts at 0, so the first press sees a gap equal to the whole epoch time, far above
             * 2000 ms, and takes the toast branch. The value belongs to this callback instance,
             * and initViews registers one instance per activity.
             */
            var lastBackPressTime: Long = 0
            override fun handleOnBackPressed() {
                val currentTimeMillis = System.currentTimeMillis()
                // Strictly greater than 2000 ms starts a new window. Example: a press at 10000 ms
                // stores 10000. A press at 11500 gives 1500, which is not above 2000, so the page
                // closes. A press at 12500 instead gives 2500, stores 12500 and shows the toast
                // again.
                if (currentTimeMillis - lastBackPressTime > 2000) {
                    lastBackPressTime = currentTimeMillis
                    // Back presses are dispatched on the main thread, so runOnUiThread runs the
                    // runnable at once. The callback itself is passed along with kind 1.
                    outer.runOnUiThread(DispatchRunnable(1, this))
                } else {
                    // Only this activity is finished. If the wall clock is moved backwards between
                    // presses, the difference is negative and also lands in this branch.
                    outer.finish()
                }
            }
    }

    /**
     * Forwards every user info emission, null included, to onUserInfoChanged. It keeps a strong
     * reference to the activity; observing with the activity as lifecycle owner ends delivery when
     * the activity is destroyed.
     */
    private class MainUserInfoObserver(private val activity: MainActivity) :
        Observer<UserInfoEntity?> {
        override fun onChanged(t: UserInfoEntity?) {
            activity.onUserInfoChanged(t)
        }
    }

    /**
     * Stores the value without refreshing any fragment. The user center only picks it up the next
     * time that tab is checked, through the bundle built in onTabChecked.
     */
    private fun onUserInfoChanged(userInfo: UserInfoEntity?) {
        this.userInfo = userInfo
    }

    /**
     * Each emission of defaultCharactersLiveData runs the full parse and id selection in
     * selectDefaultCharacters. For null or empty text, that method falls back to the built-in
     * list.
     */
    private class MainStringObserver(private val activity: MainActivity) : Observer<String?> {
        override fun onChanged(jsonData: String?) {
            selectDefaultCharacters(activity, jsonData)
        }
    }

    /**
     * Registered on selectCharLiveData in initViews; its onChanged takes no action on the value.
     */
    private class SelectCharObserver : Observer<GuideCharacterBean.ResultBean?> {
        override fun onChanged(result: GuideCharacterBean.ResultBean?) {
        }
    }

    /**
     * Builds the binding by hand. It inflates the layout without a parent, looks up the tab layout
     * and the frame container by id, and returns the root. If either lookup fails, it throws with
     * the resource name of the view that was not found.
     */
    override fun createContentView(): View {
        // 手动绑定布局中的 Tab 栏和 Fragment 容器
        val view = layoutInflater.inflate(2131492917, null, false)
        // id always holds the id of the lookup in progress, so the error below names the view that
        // failed. Example: the tab layout is found but the container is not; id has already moved
        // to the container id, and the message names the container.
        var id = 2131296380
        val tabLayout = ViewFinder.findChildViewById(2131296380, view) as AiKbMainPageTabLayout?
        if (tabLayout != null) {
            id = 2131296696
            val container = ViewFinder.findChildViewById(2131296696, view) as FrameLayout?
            if (container != null) {
                // The root is cast to ConstraintLayout without a check, so a layout with a
                // different root type fails here with ClassCastException rather than with the
                // missing-view error.
                val root = view as ConstraintLayout
                binding = MainActivityBinding(root, tabLayout, container)
                return root
            }
        }
        // Reached only when one of the two lookups returned null. getResourceName turns the
        // integer id into its package:type/name form for the message, and throws
        // Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Runs the per-launch bookkeeping, then the intent-driven UI: launch count, installed-app
     * report, active-user and retention reports, subscribe popup, start tab, and finally the user
     * info request. It reads mainPageTabLayout and userInfoViewModel, so initViews must have run
     * before it.
     */
    override fun initData() {
        // A fresh presenter is created on each call. Only its reportHandler is used, and only when
        // the app list still has to be reported.
        val handler = InstalledAppsPresenter()
        AppCommentManager.getInstance()
        // Increments the launch counter by one on each initData call, before recordEnter runs.
        AppConfig.getConfig().appEnterCount++
        AppConfig.recordEnter()
        // Set to true on each initData call and cleared in this class only by
        // refreshSubscriptionStatusDelayed. onActivityResult schedules that refresh only while
        // this flag is true and isSubOn is false. Within this class, therefore, at most one
        // refresh follows each initData.
        AppConfig.subscriptionPending = true
        // Reads is_report_app with a default of false, so when the key is absent the loader runs.
        // It runs off the main thread on a cached thread pool created for this call, and receives
        // the activity and the presenter's report handler.
        if (!SpUtils.getConfigPrefs().getBoolean("is_report_app", false)) {
            val reportHandler = handler.reportHandler
            AppUtils.list
            Executors.newCachedThreadPool().execute(LocalAppListLoader(this, reportHandler))
        }
        // Reported on each initData call regardless of network state. The network check comes
        // later and gates only the user info request.
        AiKbUserInfoViewModel.reportActiveUser()
        val sharedPreferences = SpUtils.getConfigPrefs()
        // Returns an empty string when the key was never written, which routes a first launch into
        // the branch that stores the current day.
        val str = sharedPreferences.getString("REGISTERDAYTIME", "")
        // Uses the device's default locale and time zone, so the stored day string follows local
        // time. daysFromToday later receives the string read back from this key.
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // TextUtils.isEmpty is true for both null and an empty string, so a missing key and a
        // stored empty value both take the first-launch branch.
        if (TextUtils.isEmpty(str as CharSequence?)) {
            val format = simpleDateFormat.format(Date())
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored. Once a value is present this method does not rewrite it, so the key keeps
            // the day of the first launch.
            SpUtils.getConfigPrefs().edit().putString("REGISTERDAYTIME", format).commit()
        } else if (AppUtils.daysFromToday(str) > 0) {
            // Only a positive result from daysFromToday reports retention; zero or negative values
            // skip it. The first-launch branch never reports retention.
            AiKbUserInfoViewModel.reportRemain()
        }
        // May be null here. It becomes an empty string only after the popup and tab have been
        // handled.
        this.pageFrom = intent.getStringExtra("KEY_PAGE_FROM")
        // The subscribe popup and the start tab are both handled before the network check, so they
        // still happen when that check returns early.
        showSubscribePopupIfNeeded()
        selectTabFromIntent()
        // Normalising to an empty string lets the !! reads below go through. An empty value
        // matches neither pay class name, so the user info request is made.
        if (this.pageFrom == null) {
            this.pageFrom = ""
        }
        // A true result ends initData here, skipping only the user info request; everything above
        // has already run.
        if (AppUtils.checkNetworkAndToast(this)) {
            return
        }
        // Compares against fully qualified class names. Example: pageFrom equal to
        // VipPayActivity's name skips the request. Any other value, including the empty string,
        // reaches getUserInfo(true).
        if (!this.pageFrom!!.equals(VipPayActivity::class.java.name) && !this.pageFrom!!.equals(
                VipTwoPayActivity::class.java.name
            )
        ) {
            // The result comes back through userInfoLiveData and the observer registered in
            // initViews, not as a return value.
            userInfoViewModel.getUserInfo(true)
        }
    }

    /**
     * Wires the screen in a fixed order: handler, status bar, views from the binding, tab
     * listener, view models, observers, registry, back callback and activity stack. The handler
     * and view models must exist before the observers, and before any later call to
     * refreshSubscriptionStatusDelayed, triggerGuide or onTabChecked.
     */
    override fun initViews() {
        mainHandler = Handler(Looper.getMainLooper())
        StatusBarUtils.setStatusBarStyle(
            this,
            0, true
        )
        commonHelper = FunnelReporter.getInstance()
        fragmentContainer = binding.frameLayout
        mainPageTabLayout = binding.tabLayout
        // If the tab layout reports checks through this listener, it has to be registered before
        // initData checks the start tab. That is the case when initViews runs first.
        mainPageTabLayout.setOnMainPageTabCheckListener(this)
        // Both providers use this activity's ViewModelStore, so each class gets one instance for
        // the activity's lifetime, kept across configuration changes. Once an instance is stored,
        // the second ViewModelFactory used for CharacterViewModel does not create another.
        val provider = ViewModelProvider(this, ViewModelFactory())
        characterViewModel = ViewModelProvider(this, ViewModelFactory())
            .get(CharacterViewModel::class.java)
        userInfoViewModel = provider.get(AiKbUserInfoViewModel::class.java)
        guideViewModel = provider.get(GuideViewModel::class.java)
        virtualChatViewModel = provider.get(AiKbVirtualChatViewModel::class.java)
        // Observers registered with the activity as lifecycle owner receive values only while it
        // is at least STARTED, and get the latest value when they become active. userInfo and the
        // default ids may therefore update after initData has already run.
        userInfoViewModel.userInfoLiveData.observe(this, com.fentedex.keybordspeakerforlove.MainUserInfoObserver(this))
        // Every value of defaultCharactersLiveData goes through selectDefaultCharacters and ends
        // in setDefaultCharacterIds on the same view model, closing a loop within
        // CharacterViewModel.
        characterViewModel.defaultCharactersLiveData
            .observe(this, MainStringObserver(this))
        characterViewModel.selectCharLiveData.observe(this, com.fentedex.keybordspeakerforlove.SelectCharObserver())
        // Both view models are registered under the MainActivity class key: the chat view model
        // first, then the guide view model.
        val instance: ViewModelRegistry = ViewModelRegistry.getInstance()
        instance.register(MainActivity::class.java, virtualChatViewModel)
        instance.register(MainActivity::class.java, guideViewModel)
        // Added with the activity as owner, so the callback is active only while the activity is
        // started and is removed on destroy.
        getOnBackPressedDispatcher().addCallback(this, BackPressHandler(this))
        // Drops every earlier entry whose class name equals this one, then pushes this instance.
        // Example: an older MainActivity followed by another activity becomes just that other
        // activity, and then gains this new instance. The older instance is only removed from the
        // list, not finished.
        ActivityStack.activities.removeAll { it.javaClass.name == javaClass.getName() }
        ActivityStack.activities.push(this)
    }

    /**
     * 判断是否开启输入法以及是否跳过开通输入法页面
     */
    fun checkKeyboardStateAndShowGuide() {
        // Reads two states from InputMethodHelper: whether the keyboard is enabled and whether it
        // is the selected default. Both must hold for the guide to start at once; otherwise the
        // user is sent to the keyboard change screen.
        val instance: InputMethodHelper = InputMethodHelper.getInstance(this)
        val isEnabled = InputMethodHelper.isImeEnabled(this)
        val boolean1 = instance.isDefaultImeSelected()
        if (isEnabled && boolean1) {
            // VIP users skip the discount logic entirely and get the immediate guide.
            val vip = AppConfig.isVip()
            ErrorReporter.debug("wdc judgeIsTurnOnAndSkip_isVip=" + vip)
            if (vip) {
                virtualChatViewModel.triggerGuide(GuideTriggerType.AtOnceRunShowGuideMethod)
                return
            }
            val discountShown = AppConfig.isDiscountShown()
            ErrorReporter.debug("wdc judgeIsTurnOnAndSkip_isHadDiscountShown=" + discountShown)
            // For non-VIP users, the discount popup opens only if it was not shown before and
            // canShowDiscount allows it; permChecked is reset to false first. The guide is
            // triggered afterwards either way, so the popup and the guide can both start in the
            // same call.
            if (!discountShown && AppConfig.canShowDiscount()) {
                FuncUsePermUtil.permChecked = false
                showGoodsDiscount()
            }
            virtualChatViewModel.triggerGuide(GuideTriggerType.AtOnceRunShowGuideMethod)
            return
        } else {
            // With the keyboard not ready, the change screen is launched and the guide is deferred
            // with ResumeShowGuide instead of starting at once.
            AiKeyboardChangeActivity.launch(this)
            virtualChatViewModel.triggerGuide(GuideTriggerType.ResumeShowGuide)
            return
        }
    }

    /**
     * 根据意图选择对应的 Tab 页面
     */
    private fun selectTabFromIntent() {
        // A missing extra gives 0. Mapping: 0 to tabFiveButton, 1 to tabOneButton, 2 to
        // tabThreeButton, 3 to tabTwoButton. Each branch bolds the label before checking the
        // button. The current intent is read, which onNewIntent replaces first.
        val intExtra = intent.getIntExtra("KEY_BUNDLE_DATA", 0)
        ErrorReporter.log("\u6267\u884c\u8bbe\u7f6e tab ")
        if (intExtra == 0) {
            mainPageTabLayout.applyBoldLabel(mainPageTabLayout.tabFiveButton)
            mainPageTabLayout.tabFiveButton.setChecked(true)
            return
        }
        if (intExtra == 1) {
            mainPageTabLayout.applyBoldLabel(mainPageTabLayout.tabOneButton)
            mainPageTabLayout.tabOneButton.setChecked(true)
            return
        }
        if (intExtra == 2) {
            mainPageTabLayout.applyBoldLabel(mainPageTabLayout.tabThreeButton)
            mainPageTabLayout.tabThreeButton.setChecked(true)
            return
        }
        if (intExtra == 3) {
            mainPageTabLayout.applyBoldLabel(mainPageTabLayout.tabTwoButton)
            mainPageTabLayout.tabTwoButton.setChecked(true)
            return
        }
        // Fallback for every value outside 0 to 3, for example 4 or -1.
        mainPageTabLayout.applyBoldLabel(mainPageTabLayout.tabFourButton)
        mainPageTabLayout.tabFourButton.setChecked(true)
    }

    /**
     * 延迟刷新订阅状态
     */
    fun refreshSubscriptionStatusDelayed() {
        // Logs the current subscription state, clears subscriptionPending at once, then shows the
        // comment prompt 300 ms later on the main handler. Because the flag is cleared before the
        // delay, a second onActivityResult in between no longer schedules another refresh.
        ErrorReporter.debug(
            StringBuilderFactory.create("wdc getIsSubOnOrOff=")
                .append(AppConfig.isSubOn()).toString()
        )
        AppConfig.subscriptionPending = false
        val appCommentManager: AppCommentManager = AppCommentManager.getInstance()
        // Throws NullPointerException before anything is posted if getInstance returned null. The
        // lambda then captures this non-null instance.
        Objects.requireNonNull(appCommentManager)
        // Runs on the main looper after 300 ms. The posted lambda references the manager only, not
        // the activity.
        mainHandler.postDelayed({ appCommentManager.maybeShowCommentOnEnterCount() }, 300)
    }

    /**
     * 低价商品
     */
    private fun showGoodsDiscount() {
        // Checks in order that the user is not VIP and that isDiscountBlocked is false. The
        // callers gate on isDiscountShown and canShowDiscount instead. If either check here fails,
        // the method returns without showing anything and without triggering the guide.
        var isVip: Boolean = AppConfig.isVip()
        if (!isVip) {
            var isHadDiscountShown: Boolean = AppConfig.isDiscountBlocked()
            if (!isHadDiscountShown) {
                var vip: PopGoodsDiscount? = goodsDiscountPopup
                // The popup and its dismiss listener are created once. Later calls reuse the same
                // object and only call showPopupWindow again.
                if (vip == null) {
                    vip = PopGoodsDiscount(this)
                    goodsDiscountPopup = vip
                    vip.listener = object : PopGoodsDiscount.OnDiscountDismissListener {
                        override fun onDismiss() {
                            // On dismiss, the fragment currently visible in the container is
                            // looked up. Only a VirtualChatFragment is told to showDiscount; other
                            // tabs ignore the dismissal.
                            val visibleFragment = findVisibleFragment()
                            if (visibleFragment is VirtualChatFragment) {
                                visibleFragment.showDiscount()
                            }
                        }
                    }
                }
                // Called on every pass through both checks, including when the popup object is
                // reused from an earlier call.
                vip.showPopupWindow()
            }
        }
    }

    /**
     * 低价开通弹窗
     */
    private fun showSubscribePopupIfNeeded() {
        // Reads the extra from the current intent, so after onNewIntent's setIntent it reflects
        // the newest launch.
        behaveFrom = intent.getIntExtra("KEY_BEHAVE_FROM", 0)
        if (behaveFrom == PayPageEnterType.KB_ENTER_SUBSCRIBE.fromType) {
            var basePopupWindow: BasePopupWindow? = subscribePopup
            // A new popup is created only when none exists or the old one is no longer showing.
            // Example: initData shows it, then onNewIntent arrives with the same extra while it is
            // still open, and no second popup appears.
            if (basePopupWindow == null || !basePopupWindow.isShowing()) {
                var vip = PopPaySubscribeVip(this)
                subscribePopup = vip
                // trackExtra is set before showPopupWindow so it is in place when the popup opens.
                vip.trackExtra = true
                vip.showPopupWindow()
            }
        }
    }

    /**
     * Reports the coordinates of each first finger down (action 0, ACTION_DOWN) before normal
     * dispatch; moves and ups are not reported. super is always called, so the touch reaches the
     * views unchanged.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == 0) {
            // toInt truncates toward zero, so x = 120.7 is reported as 120. The coordinates are
            // those of the event as delivered to the activity's window.
            virtualChatViewModel.reportPosition(
                motionEvent.getX().toInt(),
                motionEvent.getY().toInt()
            )
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    /**
     * Handles three request codes. 1000 with RESULT_OK (-1) runs the keyboard check and may
     * refresh the subscription. 1001 with RESULT_OK reloads the guide. 3191702 is handled for any
     * result code and chooses between the discount popup and the guide. Any other combination does
     * nothing beyond super and the two log lines.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        Log.e("wdc", "onActivityResult: requestCode=$i")
        Log.e("wdc", "onActivityResult: getIsSubOnOrOff=" + AppConfig.isSubOn())
        if (i2 == -1 && i == 1000) {
            checkKeyboardStateAndShowGuide()
            // Returns unless the subscription is off and still pending. The refresh therefore runs
            // only for isSubOn false with subscriptionPending true, and only once, since the
            // refresh clears the flag.
            if (AppConfig.isSubOn() || !AppConfig.subscriptionPending) {
                return
            }
            refreshSubscriptionStatusDelayed()
        } else if (i2 == -1 && i == 1001) {
            Log.e("zzz", "onActivityResult: 111111")
            guideViewModel.reloadGuide()
        } else if (i == 3191702) {
            val instance: InputMethodHelper = InputMethodHelper.getInstance(this)
            val isEnabled = InputMethodHelper.isImeEnabled(this)
            val boolean1 = instance.isDefaultImeSelected()
            // All four states are read before the refresh below. The later decisions therefore use
            // values from before refreshSubscriptionStatusDelayed cleared the pending flag.
            val canShowDiscount = AppConfig.canShowDiscount()
            val isHadDiscountShown = AppConfig.isDiscountShown()
            ErrorReporter.debug("wdc isHadDiscountShown=" + isHadDiscountShown)
            if (!AppConfig.isSubOn() && AppConfig.subscriptionPending) {
                refreshSubscriptionStatusDelayed()
            }
            // Decision order: if the discount was already shown, stop. Otherwise, if
            // canShowDiscount, show the popup. Otherwise, if the keyboard is enabled and selected,
            // start the guide. Otherwise, show the popup anyway. showGoodsDiscount still applies
            // its own VIP and isDiscountBlocked checks, so it may show nothing.
            if (isHadDiscountShown) {
                return
            }
            if (canShowDiscount) {
                showGoodsDiscount()
                return
            } else if (isEnabled && boolean1) {
                virtualChatViewModel.triggerGuide(GuideTriggerType.AtOnceRunShowGuideMethod)
                return
            } else {
                showGoodsDiscount()
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Maps the index to a page: 0 VirtualChatFragment, 1 AiKbCharStoresFragment, 2
     * AiKbTutorialFragment, 3 ZenveTroFragment, and any other value to UserCenterFragment. Every
     * page is shown in the same container id.
     */
    override fun onTabChecked(i: Int) {
        ErrorReporter.log("\u6267\u884c Tab \u9009\u62e9")
        if (i == 0) {
            showFragment(
                supportFragmentManager,
                VirtualChatFragment::class.java,
                fragmentContainer.getId()
            )
            return
        }
        if (i == 1) {
            showFragment(
                supportFragmentManager,
                AiKbCharStoresFragment::class.java,
                fragmentContainer.getId()
            )
            return
        }
        if (i == 2) {
            showFragment(
                supportFragmentManager,
                AiKbTutorialFragment::class.java,
                fragmentContainer.getId()
            )
            return
        }
        if (i == 3) {
            showFragment(
                supportFragmentManager,
                ZenveTroFragment::class.java,
                fragmentContainer.getId()
            )
            return
        }
        // Only the user center receives arguments. userInfo is put under KEY_BUNDLE_DATA, and is
        // null if no emission has arrived yet. The bundle is built anew on each check.
        val bundle = Bundle()
        bundle.putSerializable("KEY_BUNDLE_DATA", userInfo)
        showFragment2(
            this, supportFragmentManager, UserCenterFragment::class.java,
            fragmentContainer.getId(), bundle
        )
    }

    /**
     * Only Enter is handled (keyCode 66, KeyEvent.KEYCODE_ENTER). It is consumed with true on
     * every path, whether or not the guide starts. All other keys go to super.
     */
    override fun onKeyUp(i: Int, keyEvent: KeyEvent): Boolean {
        ErrorReporter.log("\u6309\u4e0b\u5e76\u62ac\u8d77 \u952e\u76d8\u6309\u952e keyCode = " + i)
        if (i == 66) {
            ErrorReporter.log("\u6309\u4e0b\u5e76\u62ac\u8d77 Enter\u56de\u8f66 \u952e")
            // Stops only when the keyboard is neither default nor enabled; if either holds, the
            // flow continues. This test is looser than checkKeyboardStateAndShowGuide, which needs
            // both.
            if (!ImeStateChecker.isDefaultIme() && !ImeStateChecker.isImeEnabled()) {
                return true
            }
            // When jumpLoginIfNeeded returns true, the key is consumed and no guide is triggered.
            if (AppUtils.jumpLoginIfNeeded()) {
                return true
            }
            // With the permission already recorded, the guide is triggered at once. Otherwise it
            // is triggered right away when checkFuncUsePerm returns false, or later through
            // onConfirm.
            if (AppConfig.getConfig().hadFuncUsePerm) {
                virtualChatViewModel.triggerGuide(GuideTriggerType.InputEvent)
            } else if (!FuncUsePermUtil.checkFuncUsePerm(object :
                    PopFuncUsePerm.PermissionGrantListener {
                    override fun onConfirm() {
                        virtualChatViewModel.triggerGuide(GuideTriggerType.InputEvent)
                    }
                })) {
                virtualChatViewModel.triggerGuide(GuideTriggerType.InputEvent)
            }
            return true
        }
        // Non-Enter keys keep the default activity handling.
        return super.onKeyUp(i, keyEvent)
    }

    /**
     * Replaces the stored intent first, so showSubscribePopupIfNeeded and selectTabFromIntent read
     * the new extras. Without setIntent, both would keep reading the intent that created the
     * activity. pageFrom and the initData reports are not redone here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ErrorReporter.log("\u4e3b\u9875\u9762 onNewIntent")
        setIntent(intent)
        showSubscribePopupIfNeeded()
        selectTabFromIntent()
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The soft keyboard is hidden
        // only when a view has focus; with no focused view the method returns.
        val inputMethodManager = getSystemService("input_method") as InputMethodManager?
        if (inputMethodManager != null) {
            val currentFocus = getWindow().currentFocus
            if (currentFocus == null) {
                return
            }
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun releaseResources() {
    }

    /**
     * Holds selectDefaultCharacters, which is static for Java callers. It turns a character JSON
     * string into a comma-separated list of default ids and hands that list to the activity's
     * CharacterViewModel.
     */
    companion object {
        const val TAB_INDEX_HOME = 0

        /**
         * 选择默认人物
         */
        @JvmStatic
        fun selectDefaultCharacters(activity: MainActivity, str: String?) {
            // 默认人物通过 ViewModel 选择
            val resultBean: GuideCharacterBean =
                if (TextUtils.isEmpty(str as CharSequence?)) {
                    // Null or empty input falls back to the built-in list: code 1 and 30
                    // characters, 11 of them with isDefault 1. The list is parsed by GsonUtils
                    // into GuideCharacterBean, and the !! throws if the result is null.
                    GsonUtils()
                        .fromJson<GuideCharacterBean?>(
                            "{\n" +
                                    "  \"code\": 1,\n" +
                                    "  \"msg\": null,\n" +
                                    "  \"enMsg\": null,\n" +
                                    "  \"result\": [\n" +
                                    "    {\n" +
                                    "      \"id\": 473,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u64a9\u5973\u751f\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 497,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u70ed\u804a\u5347\u6e29\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 493,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5e7d\u9ed8\u641e\u7b11\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 472,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u66a7\u6627\u62c9\u626f\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 496,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5f15\u5bfc\u9ad8\u624b\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 469,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u804c\u573a\u9ad8\u60c5\u5546\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 482,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u98ce\u6d41\u624d\u5b50\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 492,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6696\u7537\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 480,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6d6a\u6f2b\u60c5\u8bdd\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 478,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u70ed\u70c8\u6df1\u60c5\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 487,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u9738\u9053\u603b\u88c1\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 470,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u53cdPUA\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 468,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5411\u4e0a\u7ba1\u7406\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 494,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7834\u51b0\u5927\u5e08\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 486,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6e29\u67d4\u5927\u53d4\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 495,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u82b1\u5f0f\u9080\u7ea6\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 471,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7529\u9505\u9ad8\u624b\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 474,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u8c03\u6559\u5973\u53cb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 476,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7eaf\u7231\u6218\u795e\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 477,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u8214\u72d7\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 485,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u9634\u9633\u5bb6\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 479,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u771f\u60c5\u544a\u767d\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 481,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7075\u9b42\u591c\u804a\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 475,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5f1f\u5f1f\u7cfb\u7537\u53cb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 483,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u753b\u997c\u5927\u5e08\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 484,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u4e07\u80fd\u6577\u884d\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 488,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6587\u827a\u9752\u5e74\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 489,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6210\u529f\u4eba\u58eb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 490,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u65f6\u5c1a\u8fbe\u4eba\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 491,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u4e8c\u6b21\u5143\u5b85\u7537\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    }\n" +
                                    "  ]\n" +
                                    "}",
                            object : TypeToken<GuideCharacterBean?>() {}.type
                        )!!
                } else {
                    // Non-empty input is parsed with a GsonUtils instance. The !! throws
                    // NullPointerException if parsing yields null.
                    val inflater = GsonUtils()
                    val resultBean1: GuideCharacterBean =
                        inflater.fromJson<GuideCharacterBean?>(
                            str,
                            object : TypeToken<GuideCharacterBean?>() {}.type)!!
                    // Any code other than 1 discards the parsed data and reparses the same
                    // built-in list. An error response therefore still produces the 11 built-in
                    // default ids.
                    if (resultBean1.code != 1) {
                        inflater.fromJson<GuideCharacterBean?>(
                            "{\n" +
                                    "  \"code\": 1,\n" +
                                    "  \"msg\": null,\n" +
                                    "  \"enMsg\": null,\n" +
                                    "  \"result\": [\n" +
                                    "    {\n" +
                                    "      \"id\": 473,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u64a9\u5973\u751f\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 497,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u70ed\u804a\u5347\u6e29\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 493,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5e7d\u9ed8\u641e\u7b11\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 472,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u66a7\u6627\u62c9\u626f\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 496,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5f15\u5bfc\u9ad8\u624b\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 469,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u804c\u573a\u9ad8\u60c5\u5546\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 482,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u98ce\u6d41\u624d\u5b50\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 492,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6696\u7537\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 480,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6d6a\u6f2b\u60c5\u8bdd\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 478,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u70ed\u70c8\u6df1\u60c5\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 487,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u9738\u9053\u603b\u88c1\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 470,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u53cdPUA\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 468,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5411\u4e0a\u7ba1\u7406\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 494,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7834\u51b0\u5927\u5e08\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 486,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6e29\u67d4\u5927\u53d4\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 495,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u82b1\u5f0f\u9080\u7ea6\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 471,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7529\u9505\u9ad8\u624b\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 474,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u8c03\u6559\u5973\u53cb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 476,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7eaf\u7231\u6218\u795e\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 477,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u8214\u72d7\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 485,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u9634\u9633\u5bb6\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 479,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u771f\u60c5\u544a\u767d\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 481,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u7075\u9b42\u591c\u804a\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 475,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u5f1f\u5f1f\u7cfb\u7537\u53cb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 483,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u753b\u997c\u5927\u5e08\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 1,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 484,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u4e07\u80fd\u6577\u884d\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 488,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6587\u827a\u9752\u5e74\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 489,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u6210\u529f\u4eba\u58eb\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 490,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u65f6\u5c1a\u8fbe\u4eba\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    },\n" +
                                    "    {\n" +
                                    "      \"id\": 491,\n" +
                                    "      \"charactersCategreId\": null,\n" +
                                    "      \"photo\": null,\n" +
                                    "      \"name\": \"\u4e8c\u6b21\u5143\u5b85\u7537\",\n" +
                                    "      \"gender\": null,\n" +
                                    "      \"introduce\": null,\n" +
                                    "      \"description\": null,\n" +
                                    "      \"isVip\": null,\n" +
                                    "      \"isDefault\": 0,\n" +
                                    "      \"status\": null,\n" +
                                    "      \"labelType\": null,\n" +
                                    "      \"charactersType\": null,\n" +
                                    "      \"incantation\": null,\n" +
                                    "      \"openingWords\": null,\n" +
                                    "      \"background\": null,\n" +
                                    "      \"sort\": null,\n" +
                                    "      \"maxToken\": null\n" +
                                    "    }\n" +
                                    "  ]\n" +
                                    "}",
                            object : TypeToken<GuideCharacterBean?>() {}.type
                        )!!
                    } else
                        resultBean1
                }
            // Collects the entries whose isDefault is true, in their list order.
            val defaultList: MutableList<GuideCharacterBean.ResultBean> =
                ArrayList<GuideCharacterBean.ResultBean>()
            // The result list of whichever bean was chosen above; for the built-in list it has 30
            // entries.
            val result = resultBean.result
            for (i in result.indices) {
                if (result[i].isDefault) {
                    defaultList.add(result[i])
                }
            }
            // Joins ids with commas and no trailing comma; a comma is added only once the builder
            // already has text. Example with the built-in list:
            // 473,497,493,472,496,469,482,492,480,478,483. An empty default list gives an empty
            // string.
            val ids = StringBuilder()
            for (i in defaultList.indices) {
                val string = defaultList.get(i).id.toString()
                if (ids.length > 0) {
                    ids.append(",")
                }
                ids.append(string)
            }
            // Called on every run, also with an empty string. It reads the activity's lateinit
            // characterViewModel; on the observer path this holds, because initViews assigns that
            // field before registering the observer.
            activity.characterViewModel.setDefaultCharacterIds(ids.toString())
        }
    }
}
