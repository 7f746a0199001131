package com.valmetia.imemodule.view

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.payment.PayPageEnterType
import com.fentedex.baselib.base.BasePresenter
import com.fentedex.baselib.entities.GoodsEntity
import com.fentedex.baselib.net.Contact
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.utils.FunnelReporter
import com.valmetia.imemodule.R
import ime.aikb.adapter.PermGoodsAdapter

/**
 * The membership panel shown over the keyboard when the free uses are spent: the membership
 * goods with their prices, a banner and the button that opens the app's payment page. The goods
 * are loaded from the backend through [vipController].
 */
class AiKbPermContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Contact.GoodsListDataView {

    /**
     * Loads the goods list for the panel it is bound to.
     */
    class VipController {
        private var view: Contact.GoodsListDataView? = null

        /** Binds the panel that receives the goods list. */
        fun bind(view: Contact.GoodsListDataView) {
            this.view = view
        }

        /** Requests the goods list; the bound panel gets the result. */
        fun load() {
            val target = view ?: return
            BasePresenter(target).getGoodsList(target)
        }
    }

    /** The keyboard's root view. */
    var inputView: com.valmetia.imemodule.view.keyboard.InputView? = null

    /** Where the payment page is opened from, reported with the payment. */
    var behaveFrom: PayPageEnterType = PayPageEnterType.Keyboard_Free_ENTER

    val vipController = VipController()
    val funnelReporter: FunnelReporter = FunnelReporter.getInstance()
    val delayHandler = Handler(Looper.getMainLooper())

    /** The promotion banner at the top of the panel. */
    val bannerView: ImageView
    val loadingView: View
    val goodsList: RecyclerView
    val buyButton: TextView
    val goodsAdapter: PermGoodsAdapter

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_perm_container, this, false)
        bannerView = root.findViewById(R.id.img_398_ads)
        loadingView = root.findViewById(R.id.ai_load)
        goodsList = root.findViewById(R.id.recycler_view_goods)
        buyButton = root.findViewById(R.id.tv_be_vip)
        goodsAdapter = PermGoodsAdapter(context)
        goodsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        goodsList.adapter = goodsAdapter
        goodsAdapter.itemActionListener = object : BaseViewHolder.ItemActionCallback<Any?> {
            override fun onItemAction(holder: BaseViewHolder, item: Any?, position: Int) {
                goodsAdapter.selectedPosition = position
                goodsAdapter.notifyDataSetChanged()
            }
        }
        root.findViewById<View>(R.id.img_vip_back).setOnClickListener { visibility = GONE }
        buyButton.setOnClickListener { openPayPage() }
        // Taps on the panel do not reach the keyboard below it.
        root.setOnClickListener { }
        addView(root)
    }

    override fun getViewContext(): Context = context

    override fun showLoading() {
        post { loadingView.visibility = VISIBLE }
    }

    override fun hideLoading() {
        post { loadingView.visibility = GONE }
    }

    override fun onGoodsResult(list: List<GoodsEntity>, hadFoundFreeOrderId: Boolean, freeOrderId: String?, goodsIdApplyRefund: Int) {
        post {
            loadingView.visibility = GONE
            goodsAdapter.selectedPosition = 0
            goodsAdapter.setItems(list)
        }
    }

    /** Loads the goods list again. */
    fun load() {
        vipController.load()
    }

    /** Shows the panel's first state: banner hidden, first goods selected. */
    fun refresh() {
        bannerView.visibility = GONE
        goodsAdapter.selectedPosition = 0
        goodsAdapter.notifyDataSetChanged()
    }

    /**
     * Opens the app's membership page for the selected goods. Payment happens there; the keyboard
     * itself never changes the membership.
     */
    private fun openPayPage() {
        val selected = goodsAdapter.items.getOrNull(goodsAdapter.selectedPosition) as? GoodsEntity
        val intent = Intent().setClassName(context, PAY_ACTIVITY)
        AppConfig.setPayFromType(behaveFrom.fromType)
        if (selected != null) {
            // The pay page orders the goods it is handed at once; subscriptions are paid with Alipay.
            intent.putExtra("KEY_BUNDLE_DATA", selected)
            intent.putExtra("KEY_SKIP_PAY", true)
            intent.putExtra("KEY_PAY_TYPE", if (selected.isAgreement == 1) "ali" else "wechat")
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        visibility = GONE
    }

    companion object {
        private const val PAY_ACTIVITY = "com.fentedex.keybordspeakerforlove.ui.VipTwoPayActivity"
    }
}
