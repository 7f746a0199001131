/*
 * Runs a VIP purchase page, from listing the goods through to paying for one. On start it asks the
 * order presenter for the goods list, filters it, and hands it to the goods widget. The user picks
 * a goods item and a pay way, and the pay button asks the presenter for an order. The order result
 * then starts WeChat or Alipay payment through PayManager, and a successful payment refreshes user
 * info through a view model. Funnel reports are chosen by the entry source that start stores in
 * AppConfig, and every method reads binding, so createContentView has to run before the rest.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import vip.list.VipCommentAdapter
import anim.AnimatorEndListener
import app.init.AppInitializer
import binding.ActivityVipPayTestBBinding
import app.ui.binding.TwoImageBinding
import com.fentedex.baselib.base.BaseBindActivity
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.entities.UserInfoEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.presenters.ShopAddOrderPresenter
import com.fentedex.baselib.utils.CountDownHelper
import com.fentedex.baselib.utils.DialogUtil
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.utils.FuncUsePermUtil
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.AiKbProtocol
import com.fentedex.baselib.widgets.AiKbTwoPayTypeContainer
import com.fentedex.keybordspeakerforlove.MainV2Activity
import com.fentedex.keybordspeakerforlove.entities.VipCommentEntity
import com.fentedex.keybordspeakerforlove.pop.PopCountLimitRemind
import com.fentedex.keybordspeakerforlove.widgets.AiKbSubGiftAnimWidget
import com.fentedex.keybordspeakerforlove.widgets.test.AiKbGoodsTestBWidget
import com.yy.mobile.rollingtextview.RollingTextView

import com.fentedex.baselib.utils.AppConfig
import app.payment.EventType
import app.payment.PayPageEnterType
import factory.ViewModelFactory
import listener.OnGoodsSelectListener
import payment.PayManager
import com.yy.mobile.rollingtextview.CharOrder
import com.yy.mobile.rollingtextview.strategy.Direction
import com.yy.mobile.rollingtextview.strategy.Strategy
import views.ViewFinder

/**
 * Serves as its own goods-list, order and user-info view for the presenter, its own payment and
 * dialog callback, and the goods widget's selection listener, so every result comes back into
 * these methods.
 */
class VipPayTestBActivity : BaseBindActivity<BasePresenter>(), Contact.AddOrderDataView, Contact.GoodsListDataView,
    DialogUtil.ConfirmCallback, PayManager.PayCallback, Contact.UserInfoDataView,
    OnGoodsSelectListener {
    /**
     * Taken from binding in initViews so that onClick can tell the clicked view by identity.
     */
    lateinit var closeButton: ImageView
    lateinit var payButton: TextView
    lateinit var protocol: AiKbProtocol

    lateinit var binding: ActivityVipPayTestBBinding

    lateinit var handler: Handler
    /**
     * Read when the rolling price ends: only while it is false does the scale pulse start after
     * the roll.
     */
    @JvmField
    var animFinished = false
    /**
     * True when the selected goods item has isAgreement == 1; it turns WeChat pay off and switches
     * the protocol into subscription mode.
     */
    var subscribeType = false
    @JvmField
    var bundleGoods: GoodsEntity? = null

    /**
     * When true, onGoodsResult preselects the pay way from the extras, posts a delayed
     * UiActionRunnable and reports extra funnel steps.
     */
    var skipPay = false
    /**
     * When true, back never simply finishes this page; it always ends in restarting the main
     * screen.
     */
    var scene = false

    @JvmField
    var fromFun = 0
    /**
     * Passed unchanged to the pay type container on the skipPay path.
     */
    var payType: String? = null
    @JvmField
    var countLimitPop: PopCountLimitRemind? = null

    lateinit var userInfoViewModel: AiKbUserInfoViewModel
    lateinit var reporter: FunnelReporter

    companion object {
        //0:未设置
        const val PAGE_FLAG_DEFAULT = 0

        @JvmStatic
        fun start(type: PayPageEnterType) {
            AppConfig.setFromType(type.fromType)
            val topActivity = AppInitializer.getTopActivity()
            topActivity.startActivity(Intent(topActivity, VipPayTestBActivity::class.java))
        }
    }

    /**
     * Other methods cast presenter back to ShopAddOrderPresenter, so this has to return that type.
     */
    override fun createPresenter(): BasePresenter {
        return ShopAddOrderPresenter(this)
    }

    /**
     * Builds the binding by hand from the inflated layout. id always holds the resource being
     * looked up, so when a lookup fails the throw below can name it. Some views are looked up only
     * to require that they exist and are not kept. do/while(false) exists only so that break can
     * jump to the throw.
     */
    override fun createContentView(): View {
        val inflate: View = layoutInflater.inflate(2131492933, null, false)
        var id = 2131296361
        // Every required child is looked up in order; the first missing one ends the loop
        do {
            ViewFinder.find<AiKbSubGiftAnimWidget>(id, inflate) ?: break
            id = 2131296377
            val goodsWidget = ViewFinder.find<AiKbGoodsTestBWidget>(id, inflate) ?: break
            id = 2131296382
            val protocol = ViewFinder.find<AiKbProtocol>(id, inflate) ?: break
            id = 2131296396
            val payTypeContainer = ViewFinder.find<AiKbTwoPayTypeContainer>(id, inflate) ?: break
            id = 2131296450
            ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296495
            ViewFinder.find<CheckBox>(id, inflate) ?: break
            id = 2131296546
            val frameLayout = ViewFinder.find<FrameLayout>(id, inflate) ?: break
            id = 2131296547
            val topLayout = ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296552
            val middleLayout = ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296557
            val flyLayout = ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296558
            val bottomLayout = ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296718
            val priceTag = ViewFinder.find<ConstraintLayout>(id, inflate) ?: break
            id = 2131296795
            ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296800
            ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296801
            val vipImage = ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296816
            val badgeImage = ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296834
            val closeImage = ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296835
            ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296842
            val highlightView = ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296859
            ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296860
            val bannerImage = ViewFinder.find<ImageView>(id, inflate) ?: break
            id = 2131296895
            val twoImagesView = ViewFinder.find<View>(id, inflate) ?: break
            // Wraps the included view in its own binding, which supplies the firstImage and
            // secondImage that playPriceAnimation moves and measures.
            val twoImages = TwoImageBinding.bind(twoImagesView)
            id = 2131297203
            val advantageRecycler = ViewFinder.find<RecyclerView>(id, inflate) ?: break
            id = 2131297267
            ViewFinder.find<NestedScrollView>(id, inflate) ?: break
            id = 2131297475
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297502
            val subtitleText = ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297505
            val countDownText = ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297517
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297568
            val rollingPriceText = ViewFinder.find<RollingTextView>(id, inflate) ?: break
            id = 2131297572
            val tipText = ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297581
            val payButton = ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297585
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297587
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297596
            val rollingCountText = ViewFinder.find<RollingTextView>(id, inflate) ?: break
            id = 2131297597
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297653
            val titleText = ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297661
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297664
            ViewFinder.find<TextView>(id, inflate) ?: break
            id = 2131297683
            ViewFinder.find<TextView>(id, inflate) ?: break
            // Assumes the layout's root is a ConstraintLayout; any other root type fails here with
            // a cast error.
            val root = inflate as ConstraintLayout
            binding = ActivityVipPayTestBBinding(
                root,
                goodsWidget,
                protocol,
                payTypeContainer,
                frameLayout,
                topLayout,
                middleLayout,
                flyLayout,
                bottomLayout,
                priceTag,
                vipImage,
                badgeImage,
                closeImage,
                highlightView,
                bannerImage,
                twoImages,
                advantageRecycler,
                subtitleText,
                countDownText,
                rollingPriceText,
                tipText,
                payButton,
                rollingCountText,
                titleText
            )
            return root
        } while (false)
        // Reached only through a break, with id still set to the view that was not found;
        // getResourceName turns it into a readable name.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun initData() {
        // Runs the user report, show event and loading indicator before the goods request;
        // onGoodsResult hides the indicator first thing.
        BasePresenter.reportActiveUser(this, false)

        val eventId = EventType.SHOW.eventId
        AppConfig.trackEvent(eventId)

        showLoading()

        (presenter as ShopAddOrderPresenter).getGoodsList(this)

        // Use singleton pattern to get CountDownHelper instance
        if (CountDownHelper.instance == null) { // Check if instance is null
            synchronized(CountDownHelper::class.java) { // Lock code block for thread safety
                if (CountDownHelper.instance == null) {
                    CountDownHelper.instance = CountDownHelper(this) // Create new instance
                }
            }
        }
        // Each tick writes hours, minutes and seconds into the countdown label and drops the
        // milliseconds; the finish shows all zeros. The helper is shared: it is built with the
        // first activity that asks and reused by later pages.
        CountDownHelper.instance!!.startCountDown(15, 1001, object : CountDownHelper.CountDownCallback {
            override fun onTick2(hours: String, minutes: String, seconds: String, milliseconds: String) {
                val text = String.format("优惠倒计时 %s:%s:%s", hours, minutes, seconds)
                binding.countDownText.setText(text)
            }

            override fun onFinish2() {
                binding.countDownText.setText("优惠倒计时 00:00:00")
            }
        })

    }

    override fun initViews() {
        handler = Handler(Looper.getMainLooper())
        reporter = FunnelReporter.getInstance()
        intent.let {
            fromFun = it.getIntExtra("KEY_From_Fun", 0)
            it.getIntExtra("KEY_PAGE_FROM", PAGE_FLAG_DEFAULT)
            it.getIntExtra("PAGE_FROM", 0)
            // On API 33 and up the typed overload is used; older versions fall back to the untyped
            // call. Both give null when the extra is missing.
            bundleGoods = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelableExtra("KEY_BUNDLE_DATA", GoodsEntity::class.java)
            else it.getParcelableExtra<GoodsEntity>("KEY_BUNDLE_DATA")
            skipPay = it.getBooleanExtra("KEY_SKIP_PAY", false)
            scene = it.getBooleanExtra("KEY_SCENE", false)
            payType = it.getStringExtra("KEY_PAY_TYPE")
        }

        StatusBarUtils.resetStatusBarStyle(this)
        window.navigationBarColor = getColor(2131099890)

        closeButton = binding.closeImage
        payButton = binding.payButton
        protocol = binding.protocol

        closeButton.setOnClickListener(this)
        payButton.setOnClickListener(this)
        // Starts disabled, so the pay branch of onClick cannot run until something enables the
        // button again.
        payButton.setEnabled(false)

        // Steps reported once on each page open, whatever the entry source.
        reporter.reportFunnelEventChained(2, FunnelReporter.funnelId1862)
        reporter.reportFunnelEventChained(2, FunnelReporter.funnelId1863)
        reporter.reportFunnelEvent(1, FunnelReporter.funnelId1778)
        reporter.reportFunnelEvent(1, FunnelReporter.funnelId1777)

        //来源 A
        val type = AppConfig.getFromType()
        // Chat_ENTER gets no open step here, though submitPay and onPayResult both report one for
        // it.
        if (type == PayPageEnterType.Characters_ENTER.fromType) {
            reporter.reportFunnelEvent(2, FunnelReporter.funnelId1782)
            reporter.reportFunnelEvent(3, FunnelReporter.funnelId1782)
        } else if (type == PayPageEnterType.Emotional_ENTER.fromType) {
            reporter.reportFunnelEvent(5, FunnelReporter.funnelId1781)
        } else if (type == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            reporter.reportFunnelEvent(8, FunnelReporter.funnelId1780)
        }


        // The callback is enabled from the start, so it replaces the default back behavior. The
        // close button reaches it too, through onBackPressedDispatcher.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val eventId = EventType.CLICK_BACK.eventId
                AppConfig.trackEvent(eventId)
                val page = PAGE_FLAG_DEFAULT
                // Set before either branch, so it holds whether the page finishes or restarts the
                // main screen.
                FuncUsePermUtil.permChecked = true
                val flags = intent.flags

                ErrorReporter.log("是新任务栈的付费页 flags = " + flags)
                // Compares the flags for exact equality, so only an intent carrying
                // FLAG_ACTIVITY_NEW_TASK alone takes the restart path. For example, NEW_TASK plus
                // CLEAR_TOP is not equal, so with scene false the page finishes.
                if (flags != Intent.FLAG_ACTIVITY_NEW_TASK) {
                    if (!scene) {
                        reporter.reportFunnelEvent(2, FunnelReporter.funnelId1783)
                        reporter.reportFunnelEventChained(3, FunnelReporter.funnelId1863)
                        // The caller receives RESULT_OK on this path even though no payment took
                        // place.
                        setResult(RESULT_OK)
                        finish()
                        return
                    }
                }
                ErrorReporter.log("是新任务栈的付费页")
                MainV2Activity.restartFromVipPay()
            }
        })

        userInfoViewModel =
            ViewModelProvider(this, ViewModelFactory())[AiKbUserInfoViewModel::class.java]
        // After onPayResult calls getUserInfo(true), the refreshed user info arrives through this
        // observer, not through onUserInfoResult.
        userInfoViewModel.userInfoLiveData.observe(this, VipPayUserInfoObserver(this))

        // The reviews are a fixed list of five built in code and shown in a horizontal,
        // non-reversed list.
        val adapter = VipCommentAdapter(this)
        val items: MutableList<VipCommentEntity> = ArrayList()
        items.add(
            VipCommentEntity(
                "https://avatar.example/comment/1.png",
                "晨光小鹿",
                "社恐的救星是真不夸张。" +
                        "上周用个“温柔模式”跟他聊天，" +
                        "结果被夸懂事又细心……我当时都愣了下，感觉这钱算是花在刀口上了。"
            )
        )
        items.add(
            VipCommentEntity(
                "https://avatar.example/comment/2.png",
                "橘子汽水",
                "人设切换太上头。早上用霸总语气给他道早安，" +
                        "晚上换成小奶狗催他睡觉，" +
                        "他现在以为我偷偷上了什么恋爱提升班。"
            )
        )
        items.add(
            VipCommentEntity(
                "https://avatar.example/comment/3.png",
                "星河旅人",
                "原本以为只是图个好玩，" +
                        "没想到真的能救场。" +
                        "上次快聊崩了，它给我一句“体面收场”，" +
                        "对方居然还说我成熟了……笑不活。"
            )
        )
        items.add(
            VipCommentEntity(
                "https://avatar.example/comment/4.png",
                "云朵咖啡",
                "追求效率的救心丸。不会聊天的时候点一下提示，立刻变成“会说话的人”。" +
                        "对方还问我是不是最近读了什么沟通书。"
            )
        )
        items.add(
            VipCommentEntity(
                "https://avatar.example/comment/5.png",
                "月下听雨",
                "最意外的是它能根据情绪给话术。" +
                        "那天我累得脑袋转不动，" +
                        "它给我拟了几句温柔关心的话，" +
                        "对方直接心软了"
            )
        )
        adapter.setItems(items)

        binding.advantageRecycler.setAdapter(adapter)
        binding.advantageRecycler.setLayoutManager(
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
    }

    /**
     * Reports the submit steps for the current entry source, then reads the selected goods item
     * and the chosen pay way and asks the presenter for an order. The result comes back in
     * onAddOrderResult.
     */
    fun submitPay() {
        reporter.reportFunnelEvent(2, FunnelReporter.funnelId1777)
        //来源 A
        val type = AppConfig.getFromType()
        if (type == PayPageEnterType.Characters_ENTER.fromType) {
            reporter.reportFunnelEvent(4, FunnelReporter.funnelId1782)
        } else if (type == PayPageEnterType.Emotional_ENTER.fromType) {
            reporter.reportFunnelEvent(6, FunnelReporter.funnelId1781)
        } else if (type == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            reporter.reportFunnelEvent(9, FunnelReporter.funnelId1780)
        } else if (type == PayPageEnterType.Chat_ENTER.fromType) {
            reporter.reportFunnelEvent(7, FunnelReporter.funnelId1779)
        }

        // Chained step 3 of funnel 1862; step 2 was reported when the page opened and step 4
        // follows a successful payment.
        reporter.reportFunnelEventChained(3, FunnelReporter.funnelId1862)

        val selectedGoodsEntity = binding.goodsWidget.getSelectedGoodsEntity()
        val goodsId = selectedGoodsEntity.goodsgroupId
        val isAgreement = selectedGoodsEntity.isAgreement
        // Whatever type price has, it is sent as its string form.
        val price = "" + selectedGoodsEntity.price
        var payType1 = binding.payTypeContainer.getPayType()

        (presenter as ShopAddOrderPresenter).addOrder(
            goodsId, isAgreement, payType1,
            price
        )
    }

    /**
     * Makes flyLayout breathe by scaling it 1 to 0.9 to 1 over 2000 ms with linear timing, with
     * repeatCount set to -1.
     */
    fun playFlyAnimation() {
        val view = binding.flyLayout
        val viewAnimator = ViewAnimator()
        viewAnimator.init(this)
        viewAnimator.view = view
        viewAnimator.repeatCount = -1
        viewAnimator.scaleXY(2000, 1f, 0.9f, 1f)
        viewAnimator.interpolator = LinearInterpolator()
        viewAnimator.startAnimation(0)
    }

    /**
     * Makes the first of the two images fly into the price tag, then rolls the first goods item's
     * price up. The image moves 300 px left and down to the tag while shrinking to nothing over
     * 800 ms. When it ends, the image is hidden and the price rolls for 1500 ms. A pulse may
     * follow, and VipPayAnimationEndListener receives its end.
     */
    fun playPriceAnimation() {
        val foreverVip = binding.goodsWidget.getForeverGoodsEntity()
        // Converted with toInt, so the rolled text always shows a whole number after the ¥ sign.
        val price = foreverVip.price.toInt()

        val twoImages = binding.twoImages
        val giftImage = twoImages.secondImage
        // Integer division. For example, a 300 px tall gift image gives 100.
        val height = giftImage.height / 3
        val priceTag = binding.priceTag

        val top = priceTag.y.toInt()
        // The vertical target is the tag's top minus a point one third of the way down the gift
        // image. For example, tag y = 600 and gift y = 200 with height 300 give top1 = 300 and a
        // translationY of 0 to 300.
        val top1 = giftImage.y.toInt() + height
        val translateX = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "translationX", 0f, -300f)
        val translateY =
            ObjectAnimator.ofFloat(binding.twoImages.firstImage, "translationY", 0f, (top - top1).toFloat())

        val translateSclaeX = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "scaleX", 1f, 0f)
        val translateScaleY = ObjectAnimator.ofFloat(binding.twoImages.firstImage, "scaleY", 1f, 0f)
        // 创建 AnimatorSet 对象
        val animatorSet = AnimatorSet()

        // 设置动画执行顺序
        animatorSet.playTogether(translateX)
        animatorSet.playTogether(translateY)
        animatorSet.playTogether(translateSclaeX)
        animatorSet.playTogether(translateScaleY)
        // setDuration on the set gives each of the four animators the same 800 ms.
        animatorSet.setDuration(800);
        animatorSet.addListener(object : AnimatorEndListener() {
            override fun onAnimationEnd(animation: Animator) {
                binding.twoImages.firstImage.setVisibility(View.GONE)
                val firstGoodHolder = binding.goodsWidget.getFirstGoodHolder()

                // Uses the same resource ID as the page's rollingPriceText, but looks inside the
                // first goods holder, so it rolls that item's price and not the page's.
                val view1 = firstGoodHolder.getView(2131297568) as RollingTextView

                view1.setAnimationDuration(1500L)
                // Every digit scrolls down, and CharOrder.Number limits the roll to digits.
                view1.setCharStrategy(Strategy.SameDirectionAnimation(Direction.SCROLL_DOWN))
                view1.addCharOrder(CharOrder.Number)
                view1.setAnimationInterpolator(AccelerateDecelerateInterpolator())
                view1.setText(String.format("¥%s", price))
                view1.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation1: Animator) {
                        super.onAnimationEnd(animation1)
                        if (!animFinished) {
                            val scaleX = ObjectAnimator.ofFloat(
                                view1, "scaleX", 1f, 1.1f, 1.2f, 1.3f,
                                1.4f, 1.3f, 1.2f, 1.1f, 1.0f
                            )
                            val scaleY = ObjectAnimator.ofFloat(
                                view1, "scaleY", 1f, 1.1f, 1.2f, 1.3f,
                                1.4f, 1.3f, 1.2f, 1.1f, 1.0f
                            )
                            // A repeat count of 2 means three runs. With the set's 800 ms applied
                            // to each child, the pulse up to 1.4x and back lasts 2400 ms.
                            scaleY.repeatCount = 2
                            scaleX.repeatCount = 2

                            val animatorSet = AnimatorSet()
                            animatorSet.playTogether(scaleX)
                            animatorSet.playTogether(scaleY)
                            animatorSet.addListener(VipPayAnimationEndListener(this@VipPayTestBActivity))
                            animatorSet.setDuration(800)
                            animatorSet.start()
                        }
                    }
                })
                // The flag is saved as soon as the roll is set up, before the roll or the pulse
                // has finished.
                AppConfig.getConfig().hadVipPageAnim = true
                AppConfig.saveConfig()
            }
        })
        animatorSet.start()
    }

    /**
     * Runs after a successful payment. It reports the paid step for the entry source and the
     * shared success steps, then tracks a popup or page success event depending on fromPop.
     * Finally it asks the view model for fresh user info.
     */
    final override fun onPayResult(fromPop: Boolean) {
        //来源 A
        val type = AppConfig.getFromType()
        if (type == PayPageEnterType.Characters_ENTER.fromType) {
            reporter.reportFunnelEvent(5, FunnelReporter.funnelId1782)
        } else if (type == PayPageEnterType.Emotional_ENTER.fromType) {
            reporter.reportFunnelEvent(7, FunnelReporter.funnelId1781)
        } else if (type == PayPageEnterType.Keyboard_Free_ENTER.fromType) {
            reporter.reportFunnelEvent(10, FunnelReporter.funnelId1780)
        } else if (type == PayPageEnterType.Chat_ENTER.fromType) {
            reporter.reportFunnelEvent(8, FunnelReporter.funnelId1779)
        }
        reporter.reportFunnelEvent(3, FunnelReporter.funnelId1777)

        reporter.reportFunnelEventChained(14, FunnelReporter.funnelId1992)

        reporter.reportFunnelEventChained(4, FunnelReporter.funnelId1862)
        if (fromPop) {
            val eventId = EventType.POP_PAY_SUCCESS.eventId
            AppConfig.trackEvent(eventId)
        } else {
            val eventId = EventType.PAY_SUCCESS.eventId
            AppConfig.trackEvent(eventId)
        }

        if (skipPay) {
            // Step 4 of funnel 2026 follows step 3, which onGoodsResult reported when the
            // direct-pay path began.
            reporter.reportFunnelEvent(4, FunnelReporter.funnelId2026)
        }
        userInfoViewModel.getUserInfo(true)
    }

    /**
     * Order result from the presenter. A resultCode of 0 stops here, the same failure code
     * onGoodsResult checks for.
     */
    override fun onAddOrderResult(
        orderId: String?,
        payType: String,
        agreement: Boolean,
        resultCode: Int
    ) {
        if (resultCode == 0) return

        val payment = PayManager.getInstance()
        // Only the exact string "wechat" selects WeChat; any other value goes to Alipay, together
        // with the agreement flag. This page is both the launching activity and the callback.
        if (payType == "wechat") {
            payment.payWithWeChat(this, orderId, this)
        } else {
            payment.payWithAlipay(this, agreement, orderId, this)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v === payButton) {
            val eventId = EventType.CLICK_PAY.eventId
            AppConfig.trackEvent(eventId)
            // Only renewing goods need the protocol check. If it returns true the method stops,
            // and the dialog's answer later reaches onResult, which submits when the box was
            // checked.
            if (binding.goodsWidget.getSelectedGoodsEntity().isAgreement == 1) {
                //订阅类型
                if (protocol.checkAgreeOrShowDialog { onResult(it) }) {
                    return
                }
            }
            submitPay()

        } else if (v === closeButton) {
            reporter.reportFunnelEvent(2, FunnelReporter.funnelId1778)
            // Goes through the dispatcher, so closing runs the same back logic as the system back
            // button.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Handles the goods list from the presenter. A failure or an empty list shows a message and
     * reports an event; otherwise the list is filtered and handed to the goods widget on the UI
     * thread.
     */
    override fun onGoodsResult(
        goodsEntities: List<GoodsEntity>?,
        isWxPayEnable: Boolean,
        message: String?,
        code: Int
    ) {
        hideLoading()
        // Code 0 counts as failure, and a non-empty list is needed to go on.
        if (code == 0 || goodsEntities!!.isEmpty()) {
            runOnUiThread(
                KeyboardActionRunnable(
                    0, this,
                    message
                )
            )
            AppConfig.reportEvent(
                this,
                "goods_list_not_callback_code_0",
                "&message=$message"
            )
            return
        }
        ErrorReporter.debug("商品列表传递成功!商品数量=" + goodsEntities.size)
        val list: ArrayList<GoodsEntity> = ArrayList()
        for (i in goodsEntities.indices) {
            val entity = goodsEntities[i]
            val isWeekVip = entity.getIsWeekVip()
            val isMonth = entity.getIsMonthVip()
            val monthSubscribeMode =
                AppConfig.isMonthSubscribeMode()
            val agreement = entity.isAgreement
            // Drops renewing weekly goods. Monthly goods are kept only when their agreement flag
            // matches the mode. With month subscribe mode on, a monthly item with agreement 1
            // stays and one with 0 is dropped; with it off, the reverse holds. Goods that are
            // neither weekly nor monthly are always kept.
            if ((agreement != 1 || !isWeekVip) && (!isMonth
                        || (if (monthSubscribeMode) agreement != 0 else agreement != 1))
            ) {
                list.add(entity)
            }
        }
        ErrorReporter.debug("商品列表传递成功!去除订阅后的商品数量=" + list.size)
        // VipPayGoodsSetupTask gets the filtered list and whether WeChat pay is enabled.
        runOnUiThread(VipPayGoodsSetupTask(this, isWxPayEnable, list))
        if (skipPay) {
            reporter.reportFunnelEvent(3, FunnelReporter.funnelId2026)
            val bundleGoods1 = bundleGoods

            // The goods passed in pick the pay ways: WeChat is offered only for a goods item that
            // does not renew, and the pay type passed in is preselected.
            runOnUiThread {
                ErrorReporter.log("直接去支付 = " + payType)
                binding.payTypeContainer.setWxPayState(bundleGoods1!!.isAgreement == 0)
                binding.payTypeContainer.setPayType(payType)
            }
            // Posted with a 200 ms delay on the main handler, so it runs after the UI-thread setup
            // tasks queued above.
            UiActionRunnable(0, this).let {
                handler.postDelayed(
                    it,
                    200
                )
            }
        }
    }

    /**
     * Left empty; user info reaches this page through userInfoViewModel's observer.
     */
    override fun onUserInfoResult(entity: UserInfoEntity?, message: String?, code: Int) {
    }

    override fun releaseResources() {
    }

    override fun onPause() {
        super.onPause()

    }


    /**
     * Keeps the pay ways in step with the chosen goods item. Renewing goods turn WeChat off and
     * switch the protocol into subscription mode. The countdown label is shown only for the
     * forever goods item.
     */
    override fun onGoodsSelected(goodsEntity: GoodsEntity) {
        subscribeType = goodsEntity.isAgreement == 1
        binding.payTypeContainer.setWxPayState(!subscribeType)
        protocol.setIsSubscribeType(subscribeType)
        if (goodsEntity.getIsForeverVip()) {
            binding.countDownText.setVisibility(View.VISIBLE)
        } else {
            binding.countDownText.setVisibility(View.GONE)
        }
    }

    /**
     * Answer from the protocol dialog. When the box is checked, the order is submitted first, and
     * then the checkbox is set to match the answer either way.
     */
    override fun onResult(isChecked: Boolean) {
        if (isChecked) submitPay()
        protocol.setCbChecked(isChecked)
    }
}
