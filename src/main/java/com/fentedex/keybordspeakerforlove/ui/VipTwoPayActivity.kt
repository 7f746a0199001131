/*
 * Runs the VIP purchase screen: it checks and binds its layout, loads the goods list through
 * ShopAddOrderPresenter, filters it and hands it to the goods widget, then turns a pay click into
 * an order whose result is paid through PayManager with WeChat or Alipay. Control runs initData,
 * onGoodsResult, the user's selection and click, pay, onAddOrderResult, and finally onPayResult,
 * which refreshes user info through the view model. The static guideMode flag, set by whichever
 * launcher opened the page, is shared by all instances and decides which funnel steps are reported
 * and what back does. Every onResume rebuilds the barrage and restarts the guide video, preferring
 * a downloaded local copy.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.PayPageBinding
import app.ui.binding.TwoImageBinding
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.presenters.ShopAddOrderPresenter
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.baselib.utils.DownloadQueue
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.AiKbProtocol
import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget
import com.fentedex.keybordspeakerforlove.widgets.AiKbTwoGoodsWidget
import com.yy.mobile.rollingtextview.RollingTextView
import com.fentedex.baselib.utils.AppConfig
import content.GuideVideo
import app.locale.ImageLoader
import listener.OnGoodsSelectListener
import androidx.appcompat.app.ErrorReporter
import payment.PayManager
import app.payment.EventType
import app.payment.PayPageEnterType
import app.init.AppInitializer
import factory.ViewModelFactory
import views.ViewFinder
import java.io.File

/**
 * VIP 付费页：展示商品列表、引导视频与弹幕，并发起下单支付。
 */
class VipTwoPayActivity : BaseBindActivity<BasePresenter>(), Contact.AddOrderDataView, Contact.GoodsListDataView,
    DialogUtil.ConfirmCallback, PayManager.PayCallback, Contact.UserInfoDataView, OnGoodsSelectListener {
    /**
     * Views are copied out of binding in initViews so that onClick can match the clicked view by
     * identity with ===. They must not be read before initViews runs.
     */
    lateinit var videoView: VideoView
    lateinit var coverImage: ImageView
    private lateinit var backButton: ImageView
    lateinit var payButton: TextView
    private lateinit var protocolView: AiKbProtocol
    lateinit var volumeButton: ImageView
    /**
     * onResume sets this to null each time. The volume toggle only changes audio while it holds a
     * player.
     */
    @JvmField
    var player: MediaPlayer? = null
    private lateinit var barrageWidget: AiKbBarrageWidget
    private lateinit var userInfoViewModel: AiKbUserInfoViewModel
    private lateinit var statistics: FunnelReporter
    /**
     * Bound to the main looper in initViews.
     */
    lateinit var mainHandler: Handler
    lateinit var binding: PayPageBinding

    /**
     * 来自功能使用
     */
    @JvmField
    var fromFunction = 0
    @JvmField
    var countLimitPop: PopCountLimitRemind? = null


    /**
     * Read from KEY_SKIP_PAY. When true, onGoodsResult orders bundleGoods without a click, so
     * bundleGoods must then be non-null.
     */
    var skipPay = false  // 是否自动创建订单直接跳转支付
    @JvmField
    var payType: String? = null  // 自动创建订单时使用的支付方式
    /**
     * Parcelable read from KEY_BUNDLE_DATA. It stays null when the extra is absent.
     */
    @JvmField
    var bundleGoods: GoodsEntity? = null
    /**
     * Boolean read from KEY_SCENE, not the pay-from type held by the local scene values. When
     * true, back restarts MainV2Activity instead of finishing with a result.
     */
    private var scene = false
    /**
     * Starts true. Each volume click flips it even when no player exists yet, so the flag and the
     * player's volume can differ until the next toggle that finds a player.
     */
    @JvmField
    var muted = true

    companion object {
        /**
         * Static, so one value serves every instance. launch and launchWithFunction reset it to
         * false and launchForResult sets it to true; it keeps that value until another launcher
         * runs.
         */
        @JvmField
        var guideMode = false

        @JvmStatic
        fun launch(enterType: PayPageEnterType?) {
            guideMode = false
            AppConfig.setPayFromType(enterType!!.fromType)
            val context = AppInitializer.getCurrentActivity()
            val intent = Intent(context, VipTwoPayActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Same as launch, but adds KEY_From_Fun = 1, which initViews reads into fromFunction. The
         * launch without this extra leaves fromFunction at 0.
         */
        fun launchWithFunction(enterType: PayPageEnterType?) {
            guideMode = false
            AppConfig.setPayFromType(enterType!!.fromType)
            val context = AppInitializer.getCurrentActivity()
            val intent = Intent(context, VipTwoPayActivity::class.java)
            intent.putExtra("KEY_From_Fun", 1)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchForResult(activity: Activity, scene: Boolean) {
            guideMode = true
            val intent = Intent(activity, VipTwoPayActivity::class.java)
            intent.putExtra("KEY_SCENE", scene)
            //设置guide=true，配置的付费页id
            AppConfig.setPayFromType(PayPageEnterType.GUIDE_ENTER.fromType)
            activity.startActivityForResult(intent, 1000)
        }

        @JvmStatic
        fun finishWithResult(activity: VipTwoPayActivity) {
            activity.statistics.reportFunnelEvent(2, FunnelReporter.funnelId1783)
            activity.statistics.reportFunnelEventChained(3, FunnelReporter.funnelId1863)
            val intent = Intent()
            if (guideMode) {
                intent.putExtra("KEY_IS_GUIDE", guideMode)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    /**
     * A zero isBlock ends the flow with no payment. The string "wechat" selects WeChat, and any
     * other value, null included, goes to Alipay; only the Alipay call receives z. Because pay
     * forces "ali" for subscription goods, those always reach Alipay.
     */
    override fun onAddOrderResult(flag: String?, str: String?, z: Boolean, isBlock: Int) {
        if (isBlock == 0) return
        val instance: PayManager = PayManager.getInstance()
        if (str.equals("wechat")) {
            instance.payWithWeChat(this, flag, this)
        } else {
            instance.payWithAlipay(this, z, flag, this)
        }
    }

    /**
     * Answers the getGoodsList call made in initData. hideLoading runs first so the spinner from
     * showLoading is cleared even when the result is rejected.
     */
    override fun onGoodsResult(
        list: MutableList<GoodsEntity?>?,
        z: Boolean,
        str: String,
        isBlock: Int
    ) {
        hideLoading()
        // A blocked result and an empty or null list are treated alike: the error is reported with
        // the server message and the widget gets no goods.
        if (isBlock == 0 || list.isNullOrEmpty()) {
            AppConfig.reportError(
                this,
                "goods_list_not_callback_code_0",
                "&message=$str"
            )
            return
        }

        ErrorReporter.logInfo("商品列表传递成功!商品数量=" + list.size)
        val filterList: java.util.ArrayList<GoodsEntity?> = java.util.ArrayList()
        // Filter example with the month switch on: [week subscription, week one-off, month
        // subscription, month one-off] becomes [week one-off, month subscription]. With the switch
        // off it becomes [week one-off, month one-off]. Items that are neither week nor month are
        // always kept.
        for (i in 0..<list.size) {
            val goodsEntity = list[i]!!
            val isWeekVip = goodsEntity.getIsWeekVip()
            val isMonthVip = goodsEntity.getIsMonthVip()
            // The switch is read again for every item. A change in the middle of the loop would
            // split one list between both rules.
            val monthSubscribe = AppConfig.isMonthSubscribeEnabled()

            // 是否订阅
            val isAgreement = goodsEntity.isAgreement
            // 过滤订阅类型的周会员
            if (isAgreement == 1 && isWeekVip) continue

            // 月会员：开关打开时只保留订阅包月，否则只保留非订阅包月
            if (isMonthVip && ( if (monthSubscribe) isAgreement == 0 else isAgreement == 1)) continue

            filterList.add(goodsEntity)
        }
        ErrorReporter.logInfo("商品列表传递成功!去除订阅后的商品数量=" + filterList.size)
        // runOnUiThread makes the widget update run on the main thread whichever thread delivers
        // this callback. It runs at once if already on that thread.
        runOnUiThread(VipTwoPayGoodsRunnable(this, z, filterList))
        // 直接创建订单
        if (this.skipPay) {
            // The auto-order uses the goods passed in by intent, not an item from the filtered
            // list. The pay type from KEY_PAY_TYPE is sent as given.
            val goodsEntity = this.bundleGoods!!
            // The goods passed in pick the pay ways: WeChat is offered only for a goods item that
            // does not renew, and the pay type passed in is preselected.
            runOnUiThread {
                binding.goodsWidget.setWxPayState(goodsEntity.isAgreement == 0)
                binding.goodsWidget.setPayType(payType)
            }
            (this.presenter as ShopAddOrderPresenter).addOrder(
                goodsEntity.goodsgroupId,
                goodsEntity.isAgreement,
                this.payType,
                goodsEntity.price.toString()
            )
        }
    }

    /**
     * Reports the click-side funnel steps and then creates an order for the goods currently
     * selected in the widget. onAddOrderResult handles the reply.
     */
    private fun pay() {
        if (!guideMode) {
            statistics.reportFunnelEvent(2, FunnelReporter.funnelId1777)
            statistics.reportFunnelEventChained(7, FunnelReporter.funnelId1872)
            statistics.reportFunnelEventChained(9, FunnelReporter.funnelId1976)
        }
        // 具体渠道漏斗打点

        val scene = AppConfig.getPayFromType()
        // Each entry channel reports its own step, and an unlisted type reports none. GUIDE_ENTER
        // is covered by the guideMode check below.
        if (scene == PayPageEnterType.Characters_ENTER.fromType) {
            statistics.reportFunnelEvent(4, FunnelReporter.funnelId1782)
        } else if (scene == PayPageEnterType.Emotional_ENTER.fromType) {
            statistics.reportFunnelEvent(6, FunnelReporter.funnelId1781)
        } else if (scene == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statistics.reportFunnelEvent(9, FunnelReporter.funnelId1780)
        } else if (scene == PayPageEnterType.Chat_ENTER.fromType) {
            statistics.reportFunnelEvent(7, FunnelReporter.funnelId1779)
        } else if (scene == PayPageEnterType.KB_TUTORIAL_ENTER.fromType) {
            statistics.reportFunnelEventChained(6, FunnelReporter.funnelId1955)
        } else if (scene == PayPageEnterType.Chat_Exit_ENTER.fromType) {
            statistics.reportFunnelEvent(4, FunnelReporter.funnelId2038)
        }
        if (guideMode) {
            statistics.reportFunnelEvent(16, FunnelReporter.funnelId1776)
        }
        statistics.reportFunnelEventChained(3, FunnelReporter.funnelId1862)

        // This assumes the widget already has a selection. onGoodsResult is the only place in this
        // file that feeds it goods.
        val currentGoodsEntity = binding.goodsWidget.getSelectedGoodsEntity()
        val goodsGroupId = currentGoodsEntity.goodsgroupId
        val isAgreement = currentGoodsEntity.isAgreement
        val price: Float = currentGoodsEntity.price
        var payWay = binding.goodsWidget.getVipPayType()
        // Subscription goods (isAgreement == 1) always order with "ali", whatever pay type the
        // widget shows.
        if (isAgreement == 1) payWay = "ali"
        (this.presenter as ShopAddOrderPresenter).addOrder(
            goodsGroupId,
            isAgreement,
            payWay,
            price.toString()
        )
    }

    /**
     * 支付成功通知
     *
     * @param isPop 是否是弹窗支付
     */
    override fun onPayResult(isPop: Boolean) {
        // Each channel reports the step after the one pay reported for the same funnel; for
        // example Characters_ENTER goes 4 in pay and 5 here, and Keyboard_Free_ENTER goes 9 and
        // then 10.
        val scene = AppConfig.getPayFromType()
        if (scene == PayPageEnterType.Characters_ENTER.fromType) {
            statistics.reportFunnelEvent(5, FunnelReporter.funnelId1782)
        } else if (scene == PayPageEnterType.Emotional_ENTER.fromType) {
            statistics.reportFunnelEvent(7, FunnelReporter.funnelId1781)
        } else if (scene == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statistics.reportFunnelEvent(10, FunnelReporter.funnelId1780)
        } else if (scene == PayPageEnterType.Chat_ENTER.fromType) {
            statistics.reportFunnelEvent(8, FunnelReporter.funnelId1779)
        } else if (scene == PayPageEnterType.KB_TUTORIAL_ENTER.fromType) {
            statistics.reportFunnelEventChained(7, FunnelReporter.funnelId1955)
        } else if (scene == PayPageEnterType.Chat_Exit_ENTER.fromType) {
            statistics.reportFunnelEvent(5, FunnelReporter.funnelId2038)
        }
        if (guideMode) {
            statistics.reportFunnelEvent(17, FunnelReporter.funnelId1776)
        } else {
            statistics.reportFunnelEvent(3, FunnelReporter.funnelId1777)
            statistics.reportFunnelEventChained(8, FunnelReporter.funnelId1872)
            statistics.reportFunnelEventChained(10, FunnelReporter.funnelId1976)
        }
        statistics.reportFunnelEventChained(4, FunnelReporter.funnelId1862)
        // A payment finished from a popup reports its own success event.
        if (isPop) {
            val eventId = EventType.POP_PAY_SUCCESS.eventId
            AppConfig.trackEvent(eventId)
        } else {
            val eventId = EventType.PAY_SUCCESS.eventId
            AppConfig.trackEvent(eventId)
        }
        // Asks the view model for fresh user info. The result arrives through the observer
        // registered at the end of initViews.
        userInfoViewModel.getUserInfo(true)
    }

    /**
     * Reads launch extras, wires the views from binding, reports entry funnel steps and installs
     * the back handler. It reads binding, so createContentView must have set it first.
     */
    override fun initViews() {
        this.mainHandler = Handler(Looper.getMainLooper())
        this.statistics = FunnelReporter.getInstance()

        val intent = getIntent()
        // Each missing extra falls back to 0, false or null.
        fromFunction = intent.getIntExtra("KEY_From_Fun", 0)
        val lostFrom = intent.getIntExtra("KEY_PAGE_FROM", 0)
        val pageFrom = intent.getIntExtra("PAGE_FROM", 0)
        // From API 33 the type-checked getParcelableExtra is used. Older versions need the untyped
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.bundleGoods = intent
                .getParcelableExtra("KEY_BUNDLE_DATA", GoodsEntity::class.java)
        }
        else {
            this.bundleGoods = intent
                .getParcelableExtra<GoodsEntity?>("KEY_BUNDLE_DATA")
        }
        this.skipPay = intent.getBooleanExtra("KEY_SKIP_PAY", false)
        this.scene = intent.getBooleanExtra("KEY_SCENE", false)
        this.payType = intent.getStringExtra("KEY_PAY_TYPE")

        // Only the navigation bar color is set here. The status bar is handled by StatusBarUtils.
        StatusBarUtils.resetStatusBarStyle(this)
        // 仅修改底部导航栏颜色
        window.setNavigationBarColor(getColor(R.color.ai_kb_bg))

        this.videoView = binding.videoView
        this.coverImage = binding.coverImage
        this.backButton = binding.backButton
        this.payButton = binding.payButton
        this.protocolView = binding.protocol
        this.volumeButton = binding.volumeButton
        this.barrageWidget = binding.barrage
        // All three listeners route to onClick, which tells the views apart by identity.
        backButton.setOnClickListener { v -> this.onClick(v) }
        volumeButton.setOnClickListener { v ->
            this.onClick(
                v
            )
        }
        payButton.setOnClickListener { v ->
            this.onClick(
                v
            )
        }
        // The pay button starts disabled.
        payButton.setEnabled(false)

        // Guide mode reports only its own two entry steps. The regular path reports the shared
        // funnels.
        if (guideMode) {
            statistics.reportFunnelEvent(15, FunnelReporter.funnelId1776)
            statistics.reportFunnelEvent(1, FunnelReporter.funnelId1783)
        } else {
            statistics.reportFunnelEventChained(6, FunnelReporter.funnelId1872)
            statistics.reportFunnelEventChained(2, FunnelReporter.funnelId1862)
            statistics.reportFunnelEventChained(2, FunnelReporter.funnelId1863)
            statistics.reportFunnelEvent(1, FunnelReporter.funnelId1778)
            statistics.reportFunnelEvent(1, FunnelReporter.funnelId1777)
            statistics.reportFunnelEventChained(8, FunnelReporter.funnelId1976)
        }
        val scene = AppConfig.getPayFromType()
        if (scene == PayPageEnterType.Characters_ENTER.fromType) {
            statistics.reportFunnelEvent(2, FunnelReporter.funnelId1782)
            statistics.reportFunnelEvent(3, FunnelReporter.funnelId1782)
        } else if (scene == PayPageEnterType.Emotional_ENTER.fromType) {
            statistics.reportFunnelEvent(5, FunnelReporter.funnelId1781)
        } else if (scene == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statistics.reportFunnelEvent(8, FunnelReporter.funnelId1780)
        } else if (scene == PayPageEnterType.Chat_Exit_ENTER.fromType) {
            statistics.reportFunnelEvent(3, FunnelReporter.funnelId2038)
        }

        // Passing true enables the callback at once. It handles both the system back gesture and
        // backButton, which calls onBackPressed.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) { // true表示启用回调
            override fun handleOnBackPressed() {
                val eventId = EventType.CLICK_BACK.eventId
                AppConfig.trackEvent(eventId)
                // Guide exit clears the guide pay flag and leaves permChecked false. Other exits
                // set permChecked true.
                if (guideMode) {
                    AppConfig.isGuidePay = false
                    FuncUsePermUtil.permChecked = false
                } else {
                    FuncUsePermUtil.permChecked = true
                }

                // The whole flag value is compared. The restart branch runs when the launch flags
                // equal FLAG_ACTIVITY_NEW_TASK exactly, or when the KEY_SCENE field is true. Any
                // other combination, such as NEW_TASK plus CLEAR_TOP, finishes with a result.
                val flags = getIntent().getFlags()
                if (scene == PayPageEnterType.KB_TUTORIAL_ENTER.fromType) {
                    statistics.reportFunnelEventChained(2, FunnelReporter.funnelId1954)
                }

                ErrorReporter.debug("是新任务栈的付费页 flags = " + flags)

                if (flags != Intent.FLAG_ACTIVITY_NEW_TASK && !this@VipTwoPayActivity.scene) {
                    finishWithResult(this@VipTwoPayActivity)
                } else {
                    ErrorReporter.debug("是新任务栈的付费页")
                    MainV2Activity.restartFromVipPay()
                }
            }
        })


        // 获取并显示用户信息
        this.userInfoViewModel =
            ViewModelProvider(this, ViewModelFactory()).get<AiKbUserInfoViewModel>(
                AiKbUserInfoViewModel::class.java
            )

        // The observer is tied to this activity's lifecycle, so it gets updates only while the
        // page is at least started.
        this.userInfoViewModel.userInfoLiveData
            .observe(this, VipTwoUserInfoObserver(this))
    }


    /**
     * 业务初始化，和生命周期无关的代码尽可能放在这里
     */
    override fun initData() {
        // Reports the visit and the SHOW event, then shows the spinner that onGoodsResult clears.
        // Calling getGoodsList starts the whole goods and order flow.
        BasePresenter.reportActiveUser(this, false)
        val eventId = EventType.SHOW.eventId
        AppConfig.trackEvent(eventId)
        showLoading()
        (this.presenter as ShopAddOrderPresenter).getGoodsList(this)
    }

    /**
     * Every cast to ShopAddOrderPresenter in this class depends on this factory returning that
     * type.
     */
    override fun createPresenter(): BasePresenter {
        return ShopAddOrderPresenter(this)
    }

    /**
     * Checks that each required child view exists, in a fixed order, before building
     * PayPageBinding from ten of them. Some lookups only test for presence and keep no reference.
     */
    override fun createContentView(): View? {
        val layout = layoutInflater
            .inflate(R.layout.ai_activity_pay_two, null as ViewGroup?, false)
        // id always holds the last id tried. When a lookup fails, control falls through to the
        // throw with that id, so the message names the first missing view.
        var id = R.id.ai_kb_consult_two_widget
        val widget: AiKbTwoGoodsWidget? = ViewFinder.findChildViewById<AiKbTwoGoodsWidget>(id, layout)
        if (widget != null) {
            id = R.id.ai_kb_protocol
            val protocol: AiKbProtocol? =
                ViewFinder.findChildViewById<AiKbProtocol>(id, layout)
            if (protocol != null) {
                id = R.id.cl_pay
                if (ViewFinder.findChildViewById<ConstraintLayout?>(id, layout) != null) {
                    id = R.id.ck_agreement
                    if (ViewFinder.findChildViewById<CheckBox?>(id, layout) != null) {
                        id = R.id.ck_subscribe
                        if (ViewFinder.findChildViewById<CheckBox>(id, layout) != null) {
                            id = R.id.fl_player
                            val barrageLayout = ViewFinder.findChildViewById<FrameLayout>(id, layout)
                            if (barrageLayout != null) {
                                id = R.id.inc
                                if (ViewFinder.findChildViewById<ConstraintLayout?>(id, layout) != null) {
                                    id = R.id.inc_common_alert_day
                                    if (ViewFinder.findChildViewById<ConstraintLayout?>(id, layout) != null) {
                                        id = R.id.inc_common_alert_week
                                        if (ViewFinder.findChildViewById<ConstraintLayout?>(id, layout) != null) {
                                            id = R.id.iv_black_with_shadow_four
                                            val barrage: AiKbBarrageWidget? = ViewFinder.findChildViewById<AiKbBarrageWidget>(id, layout)
                                            if (barrage != null) {
                                                id = R.id.ll_pay
                                                if (ViewFinder.findChildViewById<ConstraintLayout?>(id, layout) != null) {
                                                    id = R.id.ll_goods_2
                                                    val goodsView: ImageView? =ViewFinder.findChildViewById<ImageView>(id, layout)
                                                    if (goodsView != null) {
                                                        id = R.id.ll_marketing_active_common
                                                        if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                            id = R.id.ll_marketing_active_ks
                                                            if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                                id = R.id.ll_marketing_active_week
                                                                if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                                    id = R.id.ll_marketing_active_wx
                                                                    if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                                        id = R.id.ll_marketing_active_wx_close
                                                                        val goodsView2: ImageView? =ViewFinder.findChildViewById<ImageView>(id, layout)
                                                                        if (goodsView2 != null) {
                                                                            id = R.id.ll_marketing_active_wx_close_day
                                                                            if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                                                id = R.id.ll_marketing_active_wx_close_week
                                                                                if (ViewFinder.findChildViewById<ImageView?>(id, layout) != null) {
                                                                                    id = R.id.ll_play
                                                                                    val goodsView3: ImageView? =ViewFinder.findChildViewById<ImageView>(id, layout)
                                                                                    if (goodsView3 != null) {
                                                                                        id = R.id.ll_vip_devices
                                                                                        val devicesVipBinding = ViewFinder.findChildViewById<android.view.View>(id, layout)
                                                                                        if (devicesVipBinding != null) {
                                                                                            TwoImageBinding.bind(devicesVipBinding)
                                                                                            id = R.id.ll_vip_sub_title
                                                                                            if (ViewFinder.findChildViewById<LinearLayout?>(id, layout) != null) {
                                                                                                id = R.id.rollNumberView
                                                                                                if (ViewFinder.findChildViewById<RollingTextView?>(id, layout) != null) {
                                                                                                    id = R.id.scrollview
                                                                                                    if (ViewFinder.findChildViewById<NestedScrollView?>(id, layout) != null) {
                                                                                                        id = R.id.tv_agreement_2
                                                                                                        if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                            id = R.id.tv_agreement_price
                                                                                                            if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                id = R.id.tv_agreement_total_price
                                                                                                                if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                    id = R.id.tv_cancel
                                                                                                                    if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                        id = R.id.tv_cancel_subscription
                                                                                                                        if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                            id = R.id.tv_cancel_subscription_2
                                                                                                                            if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                                id = R.id.tv_num_number
                                                                                                                                val tvNumNumber = ViewFinder.findChildViewById<TextView>(id, layout)
                                                                                                                                if (tvNumNumber != null) {
                                                                                                                                    id = R.id.tv_num_person
                                                                                                                                    if (ViewFinder.findChildViewById<RollingTextView?>(id, layout) != null) {
                                                                                                                                        id = R.id.tv_num_person_add
                                                                                                                                        if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                                            id = R.id.tv_priority_service
                                                                                                                                            if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                                                id = R.id.tv_unlock_content
                                                                                                                                                if (ViewFinder.findChildViewById<TextView?>(id, layout) != null) {
                                                                                                                                                    id = R.id.video_view
                                                                                                                                                    val videoView: VideoView? =ViewFinder.findChildViewById<VideoView>(id, layout)
                                                                                                                                                    if (videoView != null) {
                                                                                                                                                        // binding is assigned only on this path. Any missing
                                                                                                                                                        // view throws instead, so the lateinit field is
                                                                                                                                                        // never read unset after this method returns.
                                                                                                                                                        binding = PayPageBinding(layout as ConstraintLayout, widget, protocol,  barrage, goodsView, goodsView2, goodsView3, tvNumNumber, videoView, barrageLayout)
                                                                                                                                                        return layout
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form for the message.
        val s = "Missing required view with ID: ".plus(layout.resources.getResourceName(id))
        throw NullPointerException(s)
    }

    /**
     * Stops the barrage that onResume starts.
     */
    override fun releaseResources() {
        barrageWidget.stopBarrage()
    }

    /**
     * Passed to checkAgreeOrShowDialog from onClick. A true value goes straight to pay, and the
     * protocol checkbox is then set to match the value either way.
     */
    override fun onResult(currentSelect: Boolean) {
        if (currentSelect) pay()
        this.protocolView.setCbChecked(currentSelect)
    }

    /**
     * Subscription goods switch the protocol view into subscribe mode, which makes onClick run the
     * agreement check before paying. goodsEntity must not be null.
     */
    override fun onGoodsSelected(goodsEntity: GoodsEntity?) {
        this.protocolView.setIsSubscribeType(goodsEntity!!.isAgreement == 1)
        this.payButton.setText("继续")
    }

    override fun onUserInfoResult(userInfoEntity: UserInfoEntity?, flag: String?, isBlock: Int) {
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs on every resume, including the first. It drops the old player, restarts the barrage
     * with fixed timing, resets the video view, shows the cover, and starts playback from the
     * local file or the network.
     */
    override fun onResume() {
        super.onResume()
        val item: GuideVideo = GuideVideo.Vip

        val currentVideoUrl = item.video_url
        // 清理旧的视频资源
        this.player = null
        // 初始化弹幕效果
        this.barrageWidget.stopBarrage()
        val barrageViewFactory: BarrageViewFactory = BarrageViewFactory(this)
        // Barrage data comes from the entry keyed "Ai_Keyboard". A missing key gives null.
        this.barrageWidget.barrageData = this.barrageWidget.barrageDataMap.get("Ai_Keyboard")
        this.barrageWidget.itemViewFactory = barrageViewFactory
        // Three lanes, a new item every 3.5 to 6.2 seconds, and each item crossing in 15 seconds.
        this.barrageWidget.setDisplayLines(3)
        this.barrageWidget.setMinIntervalTime(3500L)
        this.barrageWidget.setMaxIntervalTime(6200L)
        this.barrageWidget.setAnimationTime(15000L)
        this.barrageWidget.isRunning = true
        // isRunning is set before the handler is triggered.
        this.barrageWidget.barrageHandler.sendEmptyMessage(1000)


        // 清理视频播放状态
        this.videoView.setVideoURI(null)
        // Clearing the URI and stopping playback first lets each resume start from a fresh source.
        this.videoView.stopPlayback()
        if (this.videoView.isPlaying()) {
            this.videoView.pause()
        }

        // The cover image is loaded before the video source is chosen and is made visible below.
        ImageLoader.loadImage(this, this.coverImage, item.video_icon_res)

        // 优先检查本地是否已下载完成
        val keyboardCacheDir = FileUtils
            .getKeyboardCacheDir(this, "download_resources")
        val saveDir = keyboardCacheDir

        // 处理文件名
        val fileName = FileUtils
            .getFileNameWithoutQuery(currentVideoUrl)
        // 检查文件是否已经存在
        val file = File(saveDir, fileName)
        // 判断文件是否存在后，优先使用本地路径设置videoView，否则使用网络URI
        if (DownloadQueue.isLargeEnoughFile(file.getPath())) {
            // 如果存在,使用 setVideoPath,设置一个本地视频的 file 地址路径
            this.videoView.setVideoPath(file.getPath())
            // A file that exists but is not large enough by isLargeEnoughFile's test is handled
            // like a missing one and downloaded again.
            ErrorReporter.debug("付费页面使用本地已下载的视频播放")
        } else {
            // The shared queue is created on first use.
            if (DownloadQueue.instance == null) {
                DownloadQueue.instance = DownloadQueue()
            }
            // 将任务加入下载队列, 下载到本地
            DownloadQueue.instance?.enqueueDownload(
                currentVideoUrl, saveDir + "/" + FileUtils
                    .getFileNameWithoutQuery(currentVideoUrl)
            )
            // While the download runs, the video streams from the remote URL, so a later resume
            // can switch to the local file.
            currentVideoUrl.let { this.videoView.setVideoPath(it) }

        }

        // The cover is made visible again on each resume.
        this.binding.coverImage
            .setVisibility(android.view.View.VISIBLE)


        // The completion listener is set before start. The prepared listener is set after start.
        this.videoView
            .setOnCompletionListener(LoopCompletionListener(this))
        this.videoView.start()
        this.videoView.setOnPreparedListener(MediaPreparedListener(this))

    }

    /**
     * Runs after the base class's handling of the click. Only the pay, back and volume buttons are
     * acted on here.
     */
    override fun onClick(view: android.view.View) {
        super.onClick(view)
        if (view === payButton) {
            val eventId = EventType.CLICK_PAY.eventId
            AppConfig.trackEvent(eventId)
            // Only subscription goods go through the agreement check. When it returns true the
            // click ends here, and payment then depends on onResult receiving true; one-off goods
            // go straight to pay.
            if (binding.goodsWidget.getSelectedGoodsEntity()!!
                    .isAgreement == 1 && protocolView.checkAgreeOrShowDialog { onResult(it) }
            ) {
                return
            }
            pay()
        } else if (view === backButton) {
            // Outside guide mode the back step is reported in addition to CLICK_BACK, which the
            // back callback tracks.
            if (!guideMode) {
                statistics.reportFunnelEvent(2, FunnelReporter.funnelId1778)
            }
            onBackPressedDispatcher.onBackPressed()
        } else if (view === volumeButton) {
            // Flipped before the null check, so a click made while no player exists still changes
            // the saved state but leaves the icon as it was.
            this.muted = !this.muted
            if (this.player != null) {
                // setVolume can throw if the player is in an unusable state. The exception is
                // printed, and the icon stays unchanged when the volume call fails.
                try {
                    if (muted) {
                        this.player!!.setVolume(0f, 0f)
                        volumeButton.setImageResource(R.drawable.ic_i18_mute)
                    } else {
                        this.player!!.setVolume(1f, 1f)
                        volumeButton.setImageResource(R.drawable.ic_i18_non_mute)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
