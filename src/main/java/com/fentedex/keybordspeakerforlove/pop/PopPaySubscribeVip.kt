/*
 * Shows a subscription popup for a weekly VIP product and carries a purchase from product lookup
 * to an Alipay payment and a reloaded user profile. Showing it reports funnel events, shows a
 * loading view and asks ShopAddOrderPresenter, which is built with this popup as its view, for the
 * goods list. onGoodsResult picks a product and stores its price, agreement flag and group id in
 * fields that pay() later sends with the order. A non-zero order result goes to PayManager with
 * this popup as the pay callback. onPayResult then requests user info again, and onUserInfoResult
 * notifies PayManager.payListener and dismisses the popup.
 */
package com.fentedex.keybordspeakerforlove.pop

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView

import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.presenters.ShopAddOrderPresenter
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.CountDownHelper
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.NetworkUtils
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.baselib.widgets.AiKbProtocol
import com.fentedex.baselib.widgets.LoadingPopView
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.ui.AiKeyboardChangeActivity
import com.valmetia.imemodule.mgr.InputMethodHelper

import adapter.UserInfoObserver
import io.reactivex.Observable

import anim.AnimatorBuilder
import anim.AnimatorEffect

import app.init.AppInitializer

import com.fentedex.baselib.utils.AppConfig

import payment.PayManager

import app.payment.EventType
import app.payment.PayPageEnterType

import razerdp.basepopup.BasePopupWindow

import task.RefreshTask
import task.ShowPriceTask

/**
 * 周卡弹窗
 */
class PopPaySubscribeVip(val m_context: Context) : BasePopupWindow(m_context),
    Contact.AddOrderDataView, Contact.GoodsListDataView, PayManager.PayCallback,
    Contact.UserInfoDataView, View.OnClickListener, DialogUtil.ConfirmCallback {

    var close: ImageView? = null

    var title: TextView? = null

    var discount: TextView? = null

    var originalPrice: TextView? = null

    var payBtn: TextView? = null

    var cbCheck: AiKbProtocol? = null

    var tvAgreement: TextView? = null

    /**
     * The product picked by onGoodsResult; it stays null until a goods list arrives, and while it
     * is null the price and id fields below keep their zero defaults.
     */
    var goodsEntity: GoodsEntity? = null

    var price = 0f

    /**
     * Agreement flag of the picked product, sent unchanged as the second argument of addOrder2.
     */
    var agreement = 0

    var goodsgroupId = 0

    var oPrice = 0f
    val statsManager: FunnelReporter
    val presenter: ShopAddOrderPresenter
    /**
     * Created lazily on the current activity by showLoading and then reused for every later show
     * and hide.
     */
    var waittingView: LoadingPopView? = null
    /**
     * Set only when the channel name equals "huawei"; onViewCreated also hides the agreement text
     * in that case.
     */
    var huawei = false

    /**
     * When true, pay() and onPayResult each report one extra funnel event.
     */
    var trackExtra = false

    init {
        this.statsManager = FunnelReporter.getInstance()
        this.presenter = ShopAddOrderPresenter(this)
        setBackgroundColor(
            m_context.getColor(
                R.color.subscribePopBgColor
            )
        )
        // Back presses and outside taps do not close the popup, so it stays until dismiss() is
        // called in code, as the close button does through onBackPressed.
        setBackPressEnable(false)
        setOutSideDismiss(false)

    }

    override fun onCreateContentView(): View {
        val contentView =
            createPopupById(R.layout.pop_subscribe_vip)
        return contentView
    }

    /**
     * Used by onDismiss to run RefreshTask 300 ms after the popup closes.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onDismiss() {
        super.onDismiss()
        // pendingAfterDismiss works as a one-shot flag: it is cleared before posting, so one
        // dismissal runs RefreshTask once and later dismissals do nothing until it is set again.
        if (AppConfig.pendingAfterDismiss) {
            AppConfig.pendingAfterDismiss = false
            mainHandler.postDelayed(RefreshTask(), 300)
        }
    }

    /**
     * Reports the back-click event, dismisses, and returns true so the back press counts as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        val eventId = EventType.SUB_POP_CLICK_BACK.eventId
        AppConfig.reportPopEvent(eventId)
        dismiss()
        return true
    }

    override fun showLoading() {
        val activity: Activity = AppInitializer.getCurrentActivity()
        // runOnUiThread lets this be called from any thread; the loading view stays bound to
        // whichever activity was current on first use.
        activity.runOnUiThread {
            if (waittingView == null) {
                waittingView = LoadingPopView(activity)
            }
            waittingView!!.show()
        }
    }

    override fun hideLoading() {
        // Does nothing if showLoading never created the view.
        AppInitializer.getCurrentActivity().runOnUiThread {
            waittingView?.dismiss()
        }
    }

    override fun onClick(v: View) {
        if (v === payBtn) {
            // When the agreement box is not yet ticked, this shows the agreement dialog and
            // returns true, so pay() is skipped here; onResult then continues the
            // payment.
            if (cbCheck!!.checkAgreeOrShowDialog { onResult(it) }) {
                return
            }
            pay()
        } else if (v === close) {
            onBackPressed()
        }
    }

    override fun showPopupWindow() {
        InputMethodHelper.getInstance(m_context)
        // When the input method manager is active, the soft keyboard is hidden before the popup
        // appears.
        val systemService =
            m_context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (systemService != null && systemService.isActive) {
            systemService.hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        super.showPopupWindow()
        val eventId = EventType.SUB_POP_SHOW.eventId
        AppConfig.reportPopEvent(eventId)
        // Show events: one general funnel step, one step chosen by the page entry type (other
        // entry types add none), then two chained reports.
        statsManager.reportFunnelEvent(3, FunnelReporter.funnelId1778)
        val enterType = AppConfig.getEnterType()
        if (enterType == PayPageEnterType.Characters_ENTER.fromType) {
            statsManager.reportFunnelEvent(6, FunnelReporter.funnelId1782)
        } else if (enterType == PayPageEnterType.Emotional_ENTER.fromType) {
            statsManager.reportFunnelEvent(8, FunnelReporter.funnelId1781)
        } else if (enterType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statsManager.reportFunnelEvent(11, FunnelReporter.funnelId1780)
        } else if (enterType == PayPageEnterType.Chat_ENTER.fromType) {
            statsManager.reportFunnelEvent(9, FunnelReporter.funnelId1779)
        }
        statsManager.reportFunnelEventWithParent(
            6,
            3,
            FunnelReporter.funnelId2038
        )
        statsManager.reportFunnelEventChained(4, FunnelReporter.funnelId1863)
        // Loading stays visible until onGoodsResult runs.
        showLoading()
        presenter.getGoodsList(this)

    }

    /**
     * Reports the pay click to the general and entry-type funnels, then places an order with the
     * values onGoodsResult stored.
     */
    fun pay() {
        val eventId = EventType.SUB_POP_CLICK_PAY.eventId
        AppConfig.reportPopEvent(eventId)
        statsManager.reportFunnelEvent(4, FunnelReporter.funnelId1778)
        val enterType = AppConfig.getEnterType()
        if (enterType == PayPageEnterType.Characters_ENTER.fromType) {
            statsManager.reportFunnelEvent(7, FunnelReporter.funnelId1782)
        } else if (enterType == PayPageEnterType.Emotional_ENTER.fromType) {
            statsManager.reportFunnelEvent(9, FunnelReporter.funnelId1781)
        } else if (enterType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statsManager.reportFunnelEvent(12, FunnelReporter.funnelId1780)
        } else if (enterType == PayPageEnterType.Chat_ENTER.fromType) {
            statsManager.reportFunnelEvent(10, FunnelReporter.funnelId1779)
        }
        statsManager.reportFunnelEventChained(
            7,
            FunnelReporter.funnelId2038
        )
        statsManager.reportFunnelEventChained(5, FunnelReporter.funnelId1863)
        // The payment channel is fixed to "ali" and the price is sent as Float text, so a price of
        // 19.9 is sent as "19.9" and an untouched default as "0.0".
        presenter.addOrder2(goodsgroupId, agreement, "ali", price.toString())
        if (this.trackExtra) {
            statsManager.reportFunnelEvent(4, FunnelReporter.funnelId2027)
        }

    }

    /**
     * The show and dismiss animations both come from AnimatorBuilder, configured with the SHOW or
     * DISMISS effect.
     */
    override fun onCreateShowAnimator(): Animator {
        val alphaAnimator =
            AnimatorBuilder()
        alphaAnimator.addConfig(AnimatorEffect.SHOW)
        return alphaAnimator.buildInAnimator()
    }

    override fun onCreateDismissAnimator(): Animator {
        val animatorBuilder =
            AnimatorBuilder()
        animatorBuilder.addConfig(AnimatorEffect.DISMISS)
        return animatorBuilder.buildOutAnimator()
    }

    public override fun onViewCreated(view: View?) {
        // Binds the views by ID; the !! uses of these fields in clicks and callbacks depend on
        // this having run first.
        val flReason: CardView = view!!.findViewById(R.id.fl_reason)
        this.close = view.findViewById(R.id.iv_close_btn)
        this.title = view.findViewById(R.id.tv_pay_tip)
        this.discount = view.findViewById(R.id.tv_desc)
        this.originalPrice = view.findViewById(R.id.tv_open_vip)
        this.payBtn = view.findViewById(R.id.tv_pay_btn)
        this.cbCheck = view.findViewById(R.id.kbProtocol)
        this.tvAgreement = view.findViewById(R.id.convert_desc)
        val context: Context = AppInitializer.appContext
        val spannableString = SpannableString("")
        val textView: TextView = this.discount!!
        val string = textView.text.toString()
        // Colors the first "15" in the discount text with color t1. For a text like "save 15
        // today", indexOf gives 5, so the span covers indexes 5 up to 7. If "15" is absent, the
        // text is left plain.
        val spannableString2 = SpannableString(string)
        val str = 15.toString()
        // 获取颜色
        val color = context.getColor(R.color.t1)
        val foregroundColorSpan = ForegroundColorSpan(color)
        val ll = string.indexOf(str)
        if (ll != -1) {
            spannableString2.setSpan(foregroundColorSpan, ll, ll + str.length, 17)
        }
        textView.text = spannableString2
        // The pay button gets a scale pulse from 1.0 down to 0.9 and back, with a linear
        // interpolator and a repeat count of -1.
        val viewAnimator =
            ViewAnimator()
        viewAnimator.init(context)
        viewAnimator.view = this.payBtn
        viewAnimator.repeatCount = -1
        viewAnimator.scaleXY(
            2000,
            1.0f,
            0.9f,
            1.0f
        )
        viewAnimator.interpolator = LinearInterpolator()
        viewAnimator.startAnimation(0)


        payBtn!!.setOnClickListener(this)
        close!!.setOnClickListener(this)
        // On the huawei channel, the agreement and countdown text view is hidden and the huawei
        // flag is set.
        if (AppConfig.getChannelName().equals("huawei")) {
            huawei = true
            tvAgreement!!.visibility = View.GONE
        }
    }

    /**
     * Result of the agreement dialog opened from onClick: a tick goes straight on to pay(), and
     * the checkbox is set to match either way.
     */
    override fun onResult(checked: Boolean) {
        if (checked) pay()
        cbCheck!!.setCbChecked(checked)
    }

    override fun onUserInfoResult(resultBean: UserInfoEntity?, msg: String?, code: Int) {
        // After payment, a VIP user whose keyboard is not enabled or is not the default input
        // method is sent to AiKeyboardChangeActivity.
        if (AppConfig.isVipUser()) {
            val helper = InputMethodHelper.getInstance(
                mContext
            )
            val imeEnabled = InputMethodHelper.isImeEnabled(mContext)
            val defaultImeSelected = helper.isDefaultImeSelected
            if (!imeEnabled || !defaultImeSelected) {
                AiKeyboardChangeActivity.launch(AppInitializer.getCurrentActivity())
            }
        }
        // The pending PayManager listener, if there is one, is told of success before the popup
        // closes, whether or not the user is VIP.
        val pendingCallback = PayManager.payListener
        if (pendingCallback != null) {
            pendingCallback.onPaySuccess()
        }
        dismiss()
    }

    /**
     * The loading view is hidden first; a zero code then returns before anything else.
     */
    override fun onGoodsResult(data: List<GoodsEntity>?, isLogin: Boolean, msg: String?, code: Int) {
        hideLoading()
        if (code == 0) {
            return
        }
        // Each item overwrites goodsEntity, and the loop stops at the first item that is both an
        // agreement product and a weekly VIP one. For items A (agreement 0), B (agreement 1,
        // weekly) and C, B is kept. With only A and C, C is kept. An empty list leaves goodsEntity
        // as it was. data must be non-null here.
        for (datum: GoodsEntity in data!!) {
            goodsEntity = datum
            val isWeekVip = datum.isWeekVip
            if (datum.isAgreement == 1 && isWeekVip) break
        }
        if (goodsEntity != null) {
            price = goodsEntity!!.price.toFloat()
            agreement = goodsEntity!!.isAgreement
            goodsgroupId = goodsEntity!!.goodsgroupId
            oPrice = goodsEntity!!.oPrice.toFloat()
            val activity: Activity =
                AppInitializer.getCurrentActivity()
            // The price UI is updated on the UI thread by ShowPriceTask, given this popup and the
            // current activity.
            activity.runOnUiThread(ShowPriceTask(this, activity))
        }
    }

    override fun onAddOrderResult(
        orderId: String?,
        prepayId: String?,
        isLogin: Boolean,
        code: Int
    ) {
        // A zero code returns without starting payment.
        if (code == 0) {
            return
        }
        val payManager = PayManager.getInstance()
        val activity: Activity = AppInitializer.getCurrentActivity()
        // Alipay is started with the server's order id, with this popup as the PayCallback.
        payManager.payWithAlipay(activity, isLogin, orderId, this)
    }

    override fun onPayResult(isWxPay: Boolean) {
        val eventId = EventType.SUB_POP_PAY_SUCCESS.eventId
        AppConfig.reportPopEvent(eventId)
        statsManager.reportFunnelEvent(5, FunnelReporter.funnelId1778)
        val enterType = AppConfig.getEnterType()
        if (enterType == PayPageEnterType.Characters_ENTER.fromType) {
            statsManager.reportFunnelEvent(8, FunnelReporter.funnelId1782)
        } else if (enterType == PayPageEnterType.Emotional_ENTER.fromType) {
            statsManager.reportFunnelEvent(10, FunnelReporter.funnelId1781)
        } else if (enterType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            statsManager.reportFunnelEvent(13, FunnelReporter.funnelId1780)
        } else if (enterType == PayPageEnterType.Chat_ENTER.fromType) {
            statsManager.reportFunnelEvent(11, FunnelReporter.funnelId1779)
        }
        statsManager.reportFunnelEventChained(8, FunnelReporter.funnelId2038)
        statsManager.reportFunnelEventChained(6, FunnelReporter.funnelId1863)
        // After the success events, user info is requested through the presenter's subscribe, with
        // a UserInfoObserver holding this popup. Without a network, only a toast is shown and the
        // popup stays open.
        val basePresenter: BasePresenter = presenter
        val activity: Activity = AppInitializer.getCurrentActivity()
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, "无法连接到网络", Toast.LENGTH_SHORT).show()
        } else {
            val param = AttributionUtils.encodeCommonInfo(activity)
            val userInfo = DataService.getInstanceDebug().getUserInfo("keybord", param)
            @Suppress("UNCHECKED_CAST")
            basePresenter.subscribe(userInfo as Observable<Any?>, UserInfoObserver(this))
        }
        if (this.trackExtra) {
            statsManager.reportFunnelEvent(5, FunnelReporter.funnelId2027)
        }
    }

    /**
     * Returns the current activity, not the context the popup was built with.
     */
    override fun getViewContext(): Context {
        return AppInitializer.getCurrentActivity()
    }

    /**
     * Countdown callback that writes days, hours, minutes and seconds into the agreement text
     * through the sub_dialog_countdown string, and dismisses the popup when the countdown ends.
     */
    class SubscribeVipCallback(
        val vip: PopPaySubscribeVip,
        val activity: Activity
    ) : CountDownHelper.CountDownCallback {
        override fun onTick2(d: String, h: String, m: String, s: String) {
            vip.tvAgreement!!.text =
                activity.getString(R.string.sub_dialog_countdown, d, h, m, s)
        }

        override fun onFinish2() {
            vip.dismiss()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
