/*
 * Home page fragment that lists the user's characters and routes taps to other tabs or to the
 * character management screen. initData binds views and listeners, starts the chat animation and
 * creates two view models whose LiveData feed three observers. initViews then either loads
 * characters, if the user has already selected one, or asks the character view model for data. On
 * every resume, and whenever the fragment is shown again, a pending character-change flag triggers
 * a reload. On resume, VIP status also decides whether the promotion views are visible.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.keybordspeakerforlove.widgets.AiKbDraggableView
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView
import com.fentedex.keybordspeakerforlove.widgets.AiKbMainPageTabLayoutTestB
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import com.valmetia.imemodule.vm.AiKbBornViewModel
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import adapter.BaseFragment
import adapter.BaseViewHolder
import app.chat.CharacterListAdapter
import com.fentedex.baselib.utils.AppConfig
import app.payment.PayPageEnterType
import viewmodel.CharacterViewModel
import factory.ViewModelFactory
import app.ui.binding.HomeFragmentBinding

open class MainHomeActivity : BaseFragment(), AiKbHomeChatMindAnimView.OnTryUseKeyboardClickListener, AiKbDraggableView.DragViewTouchCallback, BaseViewHolder.ItemActionCallback<Any?> {

    lateinit var handler: Handler
    lateinit var binding: HomeFragmentBinding
    lateinit var chatMindAnimView: AiKbHomeChatMindAnimView
    lateinit var draggableView: AiKbDraggableView
    lateinit var cardLayout: ConstraintLayout
    lateinit var eventReporter: FunnelReporter
    
    lateinit var startChatLayout: ConstraintLayout
    lateinit var managePeopleButton: TextView
    lateinit var eventLottieView: LottieAnimationView
    lateinit var characterRecyclerView: RecyclerView
    lateinit var characterAdapter: CharacterListAdapter
    lateinit var bornViewModel: AiKbBornViewModel
    lateinit var chatViewModel: CharacterViewModel
    lateinit var headerLayout: ConstraintLayout
    lateinit var refreshTextView: TextView
    lateinit var bottomLayout: ConstraintLayout
    lateinit var specialOfferTextView: TextView

    companion object {
        const val instanceCounter = 0
    }

    override fun releaseResources() {
    }

    override fun createLayout(inflater: LayoutInflater, group: ViewGroup?): ConstraintLayout {
        // 这里使用 ViewBinding 初始化布局
        binding = HomeFragmentBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * Both view models are assigned in initData, so initData must run before this method or the
     * lateinit access throws.
     */
    override fun initViews() {
        if (AppConfig.getUserConfig().hadSelectChar) {
            loadCharacterData()
        } else {
            chatViewModel.requestData()
        }
    }

    /**
     * Every view reference comes from binding, which createLayout must have inflated before this
     * runs.
     */
    override fun initData() {
        eventReporter = FunnelReporter.getInstance()
        handler = Handler(Looper.getMainLooper())

        // 从 ViewBinding 中获取视图引用
        draggableView = binding.draggableView
        chatMindAnimView = binding.chatMindAnimView
        cardLayout = binding.cardLayout
        startChatLayout = binding.startChatLayout
        bottomLayout = binding.bottomLayout
        managePeopleButton = binding.managePeopleButton
        specialOfferTextView = binding.specialOfferTextView
        characterRecyclerView = binding.characterRecyclerView
        eventLottieView = binding.lottieAnimView
        headerLayout = binding.headerLayout
        refreshTextView = binding.refreshTextView

        // 设置监听器
        cardLayout.setOnClickListener(this)
        startChatLayout.setOnClickListener(this)
        managePeopleButton.setOnClickListener(this)
        refreshTextView.setOnClickListener(this)
        specialOfferTextView.setOnClickListener(this)

        // 安装内容视图
        draggableView.installContent()
        draggableView.setOnDragViewTouchCallback(this)
        chatMindAnimView.setOnTryUseKeyboardClickListener(this)
        chatMindAnimView.playChatAnimation()

        binding.rotationView.listener = PayPageEnterType.KB_TEST_B_HOME_TOP

        // 配置角色相关数据监听
        bornViewModel = ViewModelProvider(this, ViewModelFactory()).get(AiKbBornViewModel::class.java)
        // Both view models are scoped to this fragment through ViewModelProvider(this), and each
        // observer receives the fragment so it can update these views.
        bornViewModel.charactersData.observe(this, CharacterListObserver(this))

        chatViewModel = ViewModelProvider(this, ViewModelFactory()).get(CharacterViewModel::class.java)
        chatViewModel.resultData.observe(this, PostStringObserver(this))
        // chatViewModel drives two separate streams, resultData and selectData, each with its own
        // observer.
        chatViewModel.selectData.observe(this, CharSelectedObserver(this))

        // 设置 RecyclerView 适配器和监听器
        characterAdapter = CharacterListAdapter(fragmentActivity)
        characterAdapter.itemActionListener = this
        characterRecyclerView.setAdapter(characterAdapter)
        characterRecyclerView.addOnScrollListener(HideOnScrollListener(this))
    }

    /**
     * A fragment switched with hide and show does not get onResume. Checking the same flag here
     * and in onResume means a character change is reloaded on either path.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            if (AppConfig.getUserConfig().hadCharacterChange) {
                ErrorReporter.log("人设数据有更改，请求人设数据")
                this.loadCharacterData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ErrorReporter.log("==== 首页 onResume ====")
        // VIP users get both the rotation banner and the draggable view hidden. Non-VIP users get
        // the banner shown, and the draggable view is shown only while the special offer is
        // enabled; otherwise its visibility is left as it was.
        if (AppConfig.isVip()) {
            binding.rotationView.visibility = View.GONE
            draggableView.visibility = View.GONE
        } else {
            binding.rotationView.visibility = View.VISIBLE
            if (AppConfig.isSpecialOfferEnabled()) {
                draggableView.visibility = View.VISIBLE
            }
        }

        ErrorReporter.log("人设数据是否有修改 = ${AppConfig.getUserConfig().hadCharacterChange}")
        if (AppConfig.getUserConfig().hadCharacterChange) {
            ErrorReporter.log("人设数据有更改，请求人设数据")
            this.loadCharacterData()
        }
    }

    /**
     * The loader is shown before the request; this method never hides it, so hiding depends on how
     * the charactersData result is handled.
     */
    fun loadCharacterData() {
        showLoading()
        bornViewModel.loadCharacters(KeyboardPanelHost.KeyboardListener.HELPER)
    }

    override fun onClick(v: View) {
        when (v) {
            // The card and the special-offer text both switch the main tab layout to tab index 1.
            // Nothing happens if AppConfig holds no tab layout.
            cardLayout, specialOfferTextView -> {
                val controller = AppConfig.mainPageTabLayout
                if (controller != null) {
                    (controller as AiKbMainPageTabLayoutTestB).selectTab(1)
                }
            }
            // Starting a chat simulates a tap on the tab layout's home icon, so that icon's own
            // click handling runs instead of a direct navigation.
            startChatLayout -> {
                val controller = AppConfig.mainPageTabLayout
                if (controller != null) {
                    (controller as AiKbMainPageTabLayoutTestB).homeIcon.performClick()
                }
            }
            managePeopleButton -> {
                // 管理角色
                fragmentActivity.startActivity(Intent(fragmentActivity, AiPeopleSetActivity::class.java))
            }
            refreshTextView -> {
                this.loadCharacterData()
            }
        }
    }

    // 实现 BaseViewHolder.ItemActionCallback 接口的方法
    override fun onItemAction(holder: BaseViewHolder, item: Any?, position: Int) {
        // The cast throws ClassCastException for any item that is not AiKbUserCharactersEntity.
        // The Intent carries no extras, so the same screen opens whichever item is tapped.
        val itemData = item as AiKbUserCharactersEntity
        fragmentActivity.startActivity(Intent(fragmentActivity, AiPeopleSetActivity::class.java))
    }
}
