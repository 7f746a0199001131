/*
 * Runs a VIP purchase page. It loads a goods list through ShopAddOrderPresenter, filters it and
 * shows it in the goods widget, while a guide video and a barrage play behind it. A pay click, or
 * the skip-pay path after the list arrives, goes through submitPayment to addOrder2.
 * onAddOrderResult then hands the order to PayManager, and onPayResult asks the user-info view
 * model for fresh data. At each stage a funnel event is reported, chosen by the enter type that
 * launch stores in AppConfig. The intent extras read in initViews decide whether onGoodsResult
 * pays on its own.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.presenters.ShopAddOrderPresenter
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.baselib.utils.DownloadQueue
import androidx.appcompat.app.ErrorReporter
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.AiKbProtocol
import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind
import com.fentedex.keybordspeakerforlove.widgets.AiKbBarrageWidget
import com.yy.mobile.rollingtextview.RollingTextView
import app.init.AppInitializer
import app.locale.ImageLoader
import app.payment.EventType
import app.payment.PayPageEnterType
import app.ui.binding.VipPayBinding
import com.fentedex.baselib.utils.AppConfig
import anim.AnimatorEndListener
import content.GuideVideo
import payment.PayManager
import listener.OnGoodsSelectListener
import com.yy.mobile.rollingtextview.CharOrder
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import factory.ViewModelFactory
import java.io.File
import java.util.ArrayList

class VipPayActivity : BaseBindActivity<BasePresenter>(), Contact.AddOrderDataView, Contact.GoodsListDataView, DialogUtil.ConfirmCallback, PayManager.PayCallback, Contact.UserInfoDataView, OnGoodsSelectListener{
    /**
     * Read from KEY_SCENE; when true, a back press calls MainV2Activity.restartFromVipPay instead
     * of finishing.
     */
    var isScene = false
    @JvmField
    var isAnimating = false
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @JvmField
    var countLimitPopup: PopCountLimitRemind? = null
    @JvmField
    var isMuted = true
    @JvmField
    var payType: String? = null
    @JvmField
    var mainHandler: Handler? = null
    /**
     * Set by onGoodsSelected: true only when the selected goods has isAgreement == 1.
     */
    var isSubscribed: Boolean = false
    @JvmField
    var fromFunction: Int = 0
    /**
     * From KEY_SKIP_PAY; when true, onGoodsResult submits payment without a click and extra funnel
     * steps are reported.
     */
    var skipPay: Boolean = false
    @JvmField
    var goodsEntity: GoodsEntity? = null
    lateinit var userInfoViewModel: AiKbUserInfoViewModel
    lateinit var barrageWidget: AiKbBarrageWidget
    lateinit var videoView: VideoView
    lateinit var videoCoverView: ImageView
    lateinit var backButton: ImageView
    lateinit var payButton: TextView
    lateinit var protocolView: AiKbProtocol
    lateinit var volumeButton: ImageView
    lateinit var eventTracker: FunnelReporter

    companion object {
        const val UNUSED_INDEX = 0

        @JvmStatic
        fun launch(enterType: PayPageEnterType) {
            // 记录来源类型
            AppConfig.setFromType(enterType.fromType)
            // 启动支付页 Activity
            val activity = AppInitializer.getCurrentActivity()
            val intent = Intent(activity, VipPayActivity::class.java)
            activity.startActivity(intent)
        }
    }


    lateinit var binding: VipPayBinding

    override fun createContentView(): View {
        // binding is lateinit, so this must run before any method that reads binding or its views.
        binding = VipPayBinding.inflate(layoutInflater, null, false)
        return binding.root
    }


    override fun createPresenter(): BasePresenter {
        // submitPayment, initData and onAddOrderResult cast presenter to this type, so it must
        // stay a ShopAddOrderPresenter.
        return ShopAddOrderPresenter(this)
    }

    override fun initData() {
        BasePresenter.reportActiveUser(this, false)
        AppConfig.trackEvent(EventType.SHOW.eventId)
        // The loading view stays up until onGoodsResult calls hideLoading, on success and on
        // failure alike.
        showLoading()
        (presenter as ShopAddOrderPresenter).getGoodsList(this)
    }


    override fun initViews() {

        mainHandler = Handler(Looper.getMainLooper())
        eventTracker = FunnelReporter.getInstance()

        // 从启动 Intent 中获取 from 类型
        val intent = getIntent()
        // Of the page-source extras, only KEY_From_Fun is kept; the other two reads are discarded.
        fromFunction = intent.getIntExtra("KEY_From_Fun", 0)
        intent.getIntExtra("KEY_PAGE_FROM", 0)
        intent.getIntExtra("PAGE_FROM", 0)

        // API 33 and above use the class-typed getParcelableExtra overload.
        if (Build.VERSION.SDK_INT >= 33) {
            goodsEntity = intent.getParcelableExtra<GoodsEntity>("KEY_BUNDLE_DATA", GoodsEntity::class.java)
        } else {
            goodsEntity = intent.getParcelableExtra<GoodsEntity>("KEY_BUNDLE_DATA")
        }

        skipPay = intent.getBooleanExtra("KEY_SKIP_PAY", false)
        isScene = intent.getBooleanExtra("KEY_SCENE", false)
        payType = intent.getStringExtra("KEY_PAY_TYPE")

        // 初始化状态栏样式和底部导航栏颜色
        StatusBarUtils.resetStatusBarStyle(this)
        window.navigationBarColor = getColor(R.color.white)

        // 绑定需要频繁使用的控件
        videoView = binding.videoView
        videoCoverView = binding.videoCover
        backButton = binding.backButton
        payButton = binding.payButton
        protocolView = binding.protocolView
        volumeButton = binding.volumeButton
        barrageWidget = binding.barrageWidget

        // 设置点击监听
        backButton.setOnClickListener(this)
        volumeButton.setOnClickListener(this)
        payButton.setOnClickListener(this)

        // The pay button starts disabled.
        payButton.setEnabled(false)

        // 上报页面展示漏斗事件
        eventTracker.reportFunnelEventChained(2, FunnelReporter.funnelId1862)
        eventTracker.reportFunnelEventChained(2, FunnelReporter.funnelId1863)
        eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId1778)
        eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId1777)

        // 判断来源入口并上报对应漏斗节点
        val enterType = AppConfig.getEnterType()
        if (enterType == PayPageEnterType.Characters_ENTER.fromType) {
            eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1782)
            eventTracker.reportFunnelEvent(3, FunnelReporter.funnelId1782)
        } else if (enterType == PayPageEnterType.Emotional_ENTER.fromType) {
            eventTracker.reportFunnelEvent(5, FunnelReporter.funnelId1781)
        } else if (enterType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            eventTracker.reportFunnelEvent(8, FunnelReporter.funnelId1780)
        }

        // Registered as enabled, so it takes every back press, including the one that backButton
        // forwards through onBackPressedDispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AppConfig.trackEvent(EventType.CLICK_BACK.eventId)
                val currentIndex = UNUSED_INDEX
                FuncUsePermUtil.permChecked = true
                val intent = getIntent()
                val flags = intent.flags
                ErrorReporter.log("是新任务栈的付费页 flags = " + flags)
                // The flags must equal this exact value to take the restart branch; any extra flag
                // bit sends the page down the finish path. When isScene is true, the restart
                // branch is taken whatever the flags are.
                if (flags != 268435456 && !isScene) {
                    eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1783)
                    eventTracker.reportFunnelEventChained(3, FunnelReporter.funnelId1863)
                    setResult(-1)
                    finish()
                } else {
                    ErrorReporter.log("是新任务栈的付费页")
                    MainV2Activity.restartFromVipPay()
                }
            }
        })

        val viewModelFactory = ViewModelFactory()
        // The factory-built view model outlives configuration changes. Its observer gets the user
        // info that onPayResult requests after a payment.
        userInfoViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(AiKbUserInfoViewModel::class.java)
        val userInfoObserver: PayUserInfoObserver = PayUserInfoObserver(this)
        userInfoViewModel.userInfoLiveData.observe(this, userInfoObserver)

    }



    override fun releaseResources() {
        // Pairs with start() in onResume.
        barrageWidget.stopBarrage()
    }

    /**
     * Reports the submit funnel step and then places an order for the goods selected in the
     * widget. The !! means a goods item must be selected before this runs, whether it is called
     * from a click, from the agreement callback or from the delayed skip-pay post. The amount is
     * sent as the price's toString text.
     */
    fun submitPayment() {
        eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1777)
        val fromType = AppConfig.getEnterType()
        val tracker = eventTracker

        // 根据来源入口类型上报付费提交事件
        if (fromType == PayPageEnterType.Characters_ENTER.fromType) {
            tracker.reportFunnelEvent(4, FunnelReporter.funnelId1782)
        } else if (fromType == PayPageEnterType.Emotional_ENTER.fromType) {
            tracker.reportFunnelEvent(6, FunnelReporter.funnelId1781)
        } else if (fromType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            tracker.reportFunnelEvent(9, FunnelReporter.funnelId1780)
        } else if (fromType == PayPageEnterType.Chat_ENTER.fromType) {
            tracker.reportFunnelEvent(7, FunnelReporter.funnelId1779)
        }

        // 上报支付页提交（第三步漏斗）
        tracker.reportFunnelEventChained(3, FunnelReporter.funnelId1862)

        val selectedGoods = binding.goodsWidget.selectedGoodsEntity
        val goodsGroupId = selectedGoods!!.goodsgroupId
        val isAutoRenewal = selectedGoods.isAgreement
        val orderAmount = selectedGoods.price
        // The pay type comes from the widget, not from payType; on the skip-pay path the two agree
        // only because setPayType ran before the delayed call.
        val selectedType = binding.goodsWidget.getVipPayType()

        // 调用支付接口
        val presenter = presenter as ShopAddOrderPresenter
        presenter.addOrder2(goodsGroupId, isAutoRenewal, selectedType, orderAmount.toString())
    }

    fun startPayButtonPulse() {
        val animator = ViewAnimator()
        animator.init(this)
        animator.view = payButton
        // With a repeat count of -1 the pulse is never stopped inside this class.
        animator.repeatCount = -1
        // The scale values end at 1.0, so each cycle finishes at the button's normal size and
        // repeats join without a jump.
        animator.scaleXY(
            2000,
            1.0f, 1.1f,
            1.0f, 0.9f,
            1.0f
        )
        animator.interpolator = LinearInterpolator()
        animator.startAnimation(0)
    }


    /**
     * Flies the first image toward the goods section, then rolls the first goods price up to the
     * forever goods price and bounces it. Example: goodsSection y = 1200, second image y = 600 and
     * height = 300 give an offset of 100 and a secondImageY of 700, so the image moves 500 px down
     * while it moves 300 px left and shrinks to 0.
     */
    fun playGoodsFlyAnimation() {
        // toInt truncates, so a price of 68.9 rolls to 68.
        val targetPrice = binding.goodsWidget.getForeverGoodsEntity()!!.price.toInt()
        val secondImageView = binding.twoImages.secondImage
        val verticalOffset: Int = secondImageView.getHeight() / 3
        val goodsSectionY = binding.goodsSection.y.toInt()
        val secondImageY = secondImageView.y.toInt() + verticalOffset

        // 移动 + 缩放动画组合
        val translateX = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "translationX", 0f, -300f)
        val translateY = ObjectAnimator.ofFloat(
            binding.twoImages.firstImage,
            "translationY",
            0f,
            (goodsSectionY - secondImageY).toFloat()
        )
        val scaleX = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "scaleX", 1f, 0f)
        val scaleY = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "scaleY", 1f, 0f)

        // Each playTogether call adds its animator without dependencies, so all four start
        // together and run for the set's 800 ms.
        val flyAnimSet = AnimatorSet()
        flyAnimSet.playTogether(translateX)
        flyAnimSet.playTogether(translateY)
        flyAnimSet.playTogether(scaleX)
        flyAnimSet.playTogether(scaleY)
        flyAnimSet.setDuration(800)
        flyAnimSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                // Hidden at the end, since scale 0 leaves it invisible but still laid out.
                binding.twoImages.firstImage.setVisibility(View.GONE)

                // 滚动价格动画（滚动到 price）
                val rollingTextView = binding.goodsWidget.firstGoodHolder.getView<RollingTextView>(R.id.tv_price)
                rollingTextView.setAnimationDuration(1500L)
                rollingTextView.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
                rollingTextView.addCharOrder(CharOrder.Number)
                rollingTextView.setAnimationInterpolator(AccelerateDecelerateInterpolator())
                // Setting the text starts the roll from the current text to the target digits,
                // scrolling down over 1500 ms.
                rollingTextView.text = targetPrice.toString()

                rollingTextView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (isAnimating) return

                        // 缩放震动动画
                        val scaleXAnim: ValueAnimator? = ObjectAnimator.ofFloat(
                            rollingTextView, "scaleX",
                            1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1f
                        )
                        val scaleYAnim: ValueAnimator? = ObjectAnimator.ofFloat(
                            rollingTextView, "scaleY",
                            1f, 1.1f, 1.2f, 1.3f, 1.4f, 1.3f, 1.2f, 1.1f, 1f
                        )
                        scaleYAnim!!.setRepeatCount(2)
                        scaleXAnim!!.setRepeatCount(2)
                        // 动画组合
                        val bounceAnimSet = AnimatorSet()
                        bounceAnimSet.playTogether(scaleXAnim)
                        bounceAnimSet.playTogether(scaleYAnim)
                        bounceAnimSet.addListener(PayAnimationEndListener(this@VipPayActivity))
                        bounceAnimSet.setDuration(800)
                        bounceAnimSet.start()
                    }
                })

                // Saved when the fly ends, before the roll and bounce finish, so the flag is
                // stored even if the page closes mid-animation.
                AppConfig.getPageConfig().hadVipPageAnim = true
                AppConfig.save()
            }
        })
        flyAnimSet.start()
    }



    override fun onAddOrderResult(
        orderInfo: String,
        payChannel: String,
        isAutoRenewal: Boolean,
        resultCode: Int
    ) {
        // A result code of 0 places no payment.
        if (resultCode == 0) return
        val payManager: PayManager? = PayManager.getInstance()
        // Only the exact channel "wechat" uses WeChat; any other channel goes to Alipay, with the
        // auto-renew flag passed on.
        if (payChannel == "wechat")
            payManager!!.payWithWeChat(this, orderInfo, this)
        else
            payManager!!.payWithAlipay(this, isAutoRenewal, orderInfo, this)

    }

    override fun onClick(view: View) {
        super.onClick(view)
        // A click on an auto-renew goods (isAgreement == 1) first checks the protocol. When
        // checkAgreeOrShowDialog returns true, the method returns here, and onResult later submits
        // the order only if the user agrees. Any other goods submits at once.
        if (view === payButton) {
            // 上报并执行支付按钮点击动作
            AppConfig.trackEvent(EventType.CLICK_PAY.eventId)

            // 如果是自动续费商品，且协议未勾选，弹出确认提示
            if (binding.goodsWidget.selectedGoodsEntity!!.isAgreement == 1) {
                if (protocolView!!.checkAgreeOrShowDialog { onResult(it) }) {
                    // 用户还未勾选协议，等待 callback，onAgreementChanged() 再继续
                    return
                }
            }

            // 可以继续后续支付操作
            submitPayment()
        } else if (view === backButton) {
            eventTracker.reportFunnelEvent(2, FunnelReporter.funnelId1778)
            onBackPressedDispatcher.onBackPressed()
       }else if (view === volumeButton) {
            // 切换静音状态
            isMuted = !isMuted
            val muted = isMuted

            // 如果音频播放器存在，则设置其音量并切换按钮图标
            val player = mediaPlayer
            if (player != null) {
                try {
                    if (muted) {
                        player.setVolume(0f, 0f) // 设置为静音
                        volumeButton.setImageResource(R.mipmap.new_login_icon_mute)
                    } else {
                        player.setVolume(1f, 1f) // 恢复音量
                        volumeButton.setImageResource(R.mipmap.new_login_icon_open_speaker)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
       }
    }

    /**
     * The list is used only when resultCode is non-zero and the list is not empty. Otherwise
     * VipPayInitRunnable gets the error message and the failure is logged. Null entries throw at
     * the !!.
     */
    override fun onGoodsResult(
        goodsList: List<GoodsEntity?>,
        hasMore: Boolean,
        errorMessage: String,
        resultCode: Int
    ) {
        hideLoading()

        if (resultCode != 0 && goodsList.isNotEmpty()) {
            ErrorReporter.logInfo("商品列表传递成功!商品数量=" + goodsList.size)
            val filteredList = ArrayList<GoodsEntity?>()
            // 过滤商品列表：去除部分订阅类商品
            for (i in goodsList.indices) {
                val good = goodsList[i]
                val isWeekVip = good!!.isWeekVip
                val isMonthVip = good.isMonthVip
                val showAllAgreements = AppConfig.isAgreementEnabled()
                val agreementStatus = good.isAgreement

                // Auto-renew weekly goods are always dropped. Monthly goods are dropped by
                // agreement status: with agreements enabled, non-renewing monthly (0) is dropped;
                // otherwise renewing monthly (1) is dropped. Example: a monthly goods with
                // isAgreement 1 is kept when isAgreementEnabled is true and dropped when it is
                // false.
                if ((agreementStatus == 1 && isWeekVip) ||
                    (isMonthVip && (if (showAllAgreements) agreementStatus == 0 else agreementStatus == 1))
                ) {
                    // 符合条件的订阅商品跳过
                    continue
                }
                filteredList.add(good)
            }
            ErrorReporter.logInfo("商品列表传递成功!去除订阅后的商品数量=" + filteredList.size)
            // The result may arrive off the main thread, so widget updates are posted through
            // runOnUiThread.
            runOnUiThread(VipPayGoodsRunnable(this, hasMore, filteredList))

            if (skipPay) {
                eventTracker.reportFunnelEvent(3, FunnelReporter.funnelId2026)
                // The goods passed in pick the pay ways: WeChat is offered only for a goods item that
                // does not renew, and the pay type passed in is preselected.
                runOnUiThread {
                    binding.goodsWidget.setWxPayState(goodsEntity!!.isAgreement == 0)
                    binding.goodsWidget.setPayType(payType)
                }
                // 延迟 200ms 后发起支付
                mainHandler!!.postDelayed({ submitPayment() }, 200)
            }
        } else { // 商品列表为空或请求失败
            runOnUiThread(VipPayInitRunnable(this, errorMessage))
            // 上报日志
            AppConfig.logEvent(
                this,
                "goods_list_not_callback_code_0",
                "&message=" + errorMessage
            )
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    /**
     * Rebuilds the barrage and the guide video on every resume. It plays a cached copy when one is
     * large enough; otherwise it streams from the URL and queues a download to the same path, so a
     * later resume can play the file locally.
     */
    public override fun onResume() {
        // 初始化弹幕功能
        super.onResume()

        // 付费页引导视频配置
        val config = GuideVideo.Vip
        // 获取视频地址
        val videoUrl: String? = config.video_url

        // Cleared so the volume button does nothing until a new player is assigned.
        mediaPlayer = null
        // 停止弹幕
        barrageWidget!!.stopBarrage()
        // 设置弹幕适配器
        barrageWidget!!.setAdapter(BarrageViewFactory2(this), "Ai_Keyboard")
        // 设置弹幕显示行数
        barrageWidget!!.setDisplayLines(3)
        // 设置弹幕发送间隔
        barrageWidget!!.setMinIntervalTime(3500L)
        barrageWidget!!.setMaxIntervalTime(6200L)
        // 设置弹幕动画时长
        barrageWidget!!.setAnimationTime(15000)
        // 启动弹幕
        barrageWidget!!.start()

        // 停止旧视频播放，清空资源
        videoView!!.setVideoURI(null)
        videoView!!.stopPlayback()
        // 若仍在播放则暂停
        if (videoView!!.isPlaying()) {
            // 暂停播放
            videoView!!.pause()
        }

        // 显示视频封面图
        ImageLoader.loadImage(this, videoCoverView, config.video_icon_res)

        val saveDir: String =
            FileUtils.getKeyboardCacheDir(this, "download_resources")
        val fileName: String = FileUtils.getFileNameWithoutQuery(videoUrl)
        // 尝试从缓存读取视频
        val file = File(saveDir, fileName)

        // Only a file that passes the size check counts as cached, so a partly downloaded file
        // leads to streaming again.
        if (DownloadQueue.isLargeEnoughFile(file.getPath())) {
            videoView!!.setVideoPath(file.getPath())
            ErrorReporter.log("付费页面使用本地已下载的视频播放")
        } else {
            // 没缓存，就从网络中播放，并进行缓存
            if (DownloadQueue.instance == null) {
                DownloadQueue.instance = DownloadQueue()
            }
            // The download target is built the same way as file above, so the finished download is
            // the file checked on the next resume.
            DownloadQueue.instance!!
                .enqueueDownload(
                    videoUrl,
                    saveDir + "/" + FileUtils.getFileNameWithoutQuery(videoUrl) //文件下载路径
                )
            videoView!!.setVideoPath(videoUrl)
        }

        // The cover stays visible while the video loads.
        binding.videoCover.visibility = View.VISIBLE
        // 设置播放完成监听
        videoView!!.setOnCompletionListener(PayMediaLoopListener(this))

        // 开始播放
        videoView!!.start()

        // 监听 VideoView 准备完毕事件
        videoView!!.setOnPreparedListener(VideoPreparedListener(this))
    }

    override fun onUserInfoResult(userInfo: UserInfoEntity?, message: String, code: Int) {
    }

    /**
     * 支付回调
     */
    override fun onPayResult(isPopPay: Boolean) {

        val fromType = AppConfig.getEnterType()
        val tracker = eventTracker

        // 根据来源入口类型上报支付成功事件
        if (fromType == PayPageEnterType.Characters_ENTER.fromType) {
            tracker.reportFunnelEvent(5, FunnelReporter.funnelId1782)
        } else if (fromType == PayPageEnterType.Emotional_ENTER.fromType) {
            tracker.reportFunnelEvent(7, FunnelReporter.funnelId1781)
        } else if (fromType == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            tracker.reportFunnelEvent(10, FunnelReporter.funnelId1780)
        } else if (fromType == PayPageEnterType.Chat_ENTER.fromType) {
            tracker.reportFunnelEvent(8, FunnelReporter.funnelId1779)
        }

        tracker.reportFunnelEvent(3, FunnelReporter.funnelId1777)
        eventTracker.reportFunnelEventChained(14, FunnelReporter.funnelId1992);
        tracker.reportFunnelEventChained(4, FunnelReporter.funnelId1862)

        if (isPopPay) {
            AppConfig.trackEvent(EventType.POP_PAY_SUCCESS.eventId)
        } else {
            AppConfig.trackEvent(EventType.PAY_SUCCESS.eventId)
        }
        if (skipPay) {
            eventTracker.reportFunnelEvent(4, FunnelReporter.funnelId2026)
        }
        userInfoViewModel.getUserInfo(true)
    }

    /**
     * Receives the agreement dialog result: the checkbox is set to match it, and the order is
     * submitted only when the user agreed.
     */
    override fun onResult(isAgreed: Boolean) {
        if (isAgreed) {
            // 处理支付逻辑
            submitPayment()
        }
        protocolView.setCbChecked(isAgreed)
    }

    override fun onGoodsSelected(goodsEntity: GoodsEntity) {
        // Renewing goods hide the discount text and switch the protocol view to its subscribe
        // mode.
        isSubscribed = goodsEntity.isAgreement == 1

        protocolView.setIsSubscribeType(isSubscribed)

        if (isSubscribed) {
            binding.discountText.visibility = View.GONE
        } else {
            binding.discountText.visibility = View.VISIBLE
        }
        // The saving is oPrice minus price, truncated by toInt. Example: 98.0 - 68.5 = 29.5 shows
        // as "已优惠29元".
        val price = (goodsEntity.oPrice - goodsEntity.price).toInt()
        val priceText = "已优惠${price}元"
        binding.discountText.setText(priceText)

        val periodType = goodsEntity.periodType

        // 设置广告文案
        val slideView = binding.goodsWidget
        // Period type 4 gets the lifetime tip; every other period gets the other tip.
        if (periodType == 4) {
            slideView.tipView.setText("一次购买，终身受益")
        } else {
            slideView.tipView.setText("一顿饭钱，追逐新潮")
        }


    }
}
