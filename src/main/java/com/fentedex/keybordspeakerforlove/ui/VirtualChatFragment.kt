/*
 * Runs a chat screen with a virtual persona: it inflates and checks the layout, shows chat history
 * in a RecyclerView, and feeds it from a view model whose LiveData streams are handled by separate
 * observer classes. The input box is enabled only while this app's input method is the default
 * one. The fragment learns of changes through a keyboard-state broadcast receiver and IME-change
 * callbacks, and shows a hint text explaining how to enable or switch to that keyboard. For
 * non-VIP users it manages a discount badge and a rotation view, refreshed on resume and after a
 * successful payment. It also anchors a usage guide on the last chat message and a manage popup on
 * long-pressed items. The lateinit view fields are only assigned in initData, so any method
 * touching them depends on initData having run first.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fentedex.baselib.entities.ChatHistoryEntity
import com.fentedex.baselib.pop.ChatManagePopup
import com.fentedex.baselib.pop.PopIllegalReport
import com.fentedex.baselib.utils.DateUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.GuideView
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.fentedex.keybordspeakerforlove.widgets.AiKbRotationView
import com.valmetia.imemodule.broadcast.AiKbStateBroadcastReceiver
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.service.AiKbImeService
import adapter.BaseFragment
import app.chat.ChatHistoryAdapter
import app.init.AppInitializer
import app.init.EmptyTextWatcher
import app.payment.PayPageEnterType
import app.payment.GuideTriggerType
import app.ui.binding.VirtualChatBinding
import content.Gender
import decoration.ItemSpacingDecoration
import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry
import payment.PayManager
import factory.ViewModelFactory
import click.ClickDebouncer
import views.ViewFinder
import androidx.appcompat.app.ErrorReporter

class VirtualChatFragment : BaseFragment(),
    AiKbStateBroadcastReceiver.KeyboardStateListener,
    InputMethodHelper.InputMethodChangeListener, ChatHistoryAdapter.ChatItemListener, PopIllegalReport.ImagePickListener {
    lateinit var binding: VirtualChatBinding
    lateinit var chatScrollView: ScrollView
    lateinit var inputEditText: EditText
    lateinit var keyboardChangeText: TextView
    lateinit var helpImage: ImageView
    lateinit var vipButton: ImageView
    /**
     * Created and registered in initData and unregistered in releaseResources; it delivers
     * keyboard state changes back to onKeyboardStateChanged.
     */
    var stateReceiver: AiKbStateBroadcastReceiver? = null
    lateinit var chatViewModel: AiKbVirtualChatViewModel
    lateinit var chatAdapter: ChatHistoryAdapter
    lateinit var handler: Handler
    /**
     * Created lazily on the first long-press and reused for later ones, with new data and a new
     * click listener each time.
     */
    var historyContextPopup: ChatManagePopup? = null
    @JvmField
    var guideView: GuideView? = null
    @JvmField
    var resumeGuideState = 0

    lateinit var eventTracker: FunnelReporter

    /**
     * Registered in initData with PhotoPickerResultCallback; onImagePicked launches it.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    @JvmField
    var pendingLoad = false
    @JvmField
    var discountPopup: PopGoodsDiscount? = null
    lateinit var rotationView: AiKbRotationView
    lateinit var contentView: View
    @JvmField
    var guideShown = false

    companion object {
        const val INITIAL_STATE = 0

        /**
         * 复制文本到剪贴板，并重新聚焦输入框弹出键盘
         */
        @JvmStatic
        fun copyText(fragment: VirtualChatFragment, view: TextView) {
            // Any open guide is dismissed first so it does not stay over the screen after the
            // copy.
            fragment.guideView?.dismiss()
            val clipboard = fragment.fragmentActivity.getSystemService("clipboard") as ClipboardManager
            val content = view.text.toString()
            clipboard.setPrimaryClip(ClipData.newPlainText("copy", content))
            ErrorReporter.info("wdc content = $content")
            Toast.makeText(fragment.fragmentActivity, "复制成功", Toast.LENGTH_SHORT).show()
            InputMethodHelper.getInstance(AppInitializer.getCurrentActivity())
            // Focus has to be on the input box before showKeyboard so the keyboard attaches to it.
            fragment.inputEditText.requestFocus()
            InputMethodHelper.showKeyboard(fragment.fragmentActivity, fragment.inputEditText)
        }
    }

    /**
     * 刷新键盘状态
     */
    fun refreshInputState() {
        // The input box stays disabled unless this app's input method is the selected default, so
        // nothing can be typed through another keyboard.
        val enable = InputMethodHelper.getInstance(activity).isDefaultImeSelected
        ErrorReporter.info("是否使用了当前键盘 = $enable")
        inputEditText.isEnabled = enable
        if (!enable) {
            InputMethodHelper.hideKeyboard(fragmentActivity, inputEditText)
            // Two cases need different hints: the keyboard is enabled in system settings but not
            // selected (switch hint), or not enabled at all (settings hint). Both hints take the
            // app name as a format argument.
            val isEnabled = InputMethodHelper.isImeEnabled(activity)
            ErrorReporter.info("是否开启了当前键盘 = $isEnabled")
            val virtualName = AppConfig.getAppName()

            if (isEnabled) { // 开启了键盘，选择当前键盘
                keyboardChangeText.text = getString(R.string.keyboard_change_tip, virtualName)

            } else { // 未开启键盘 开启当前键盘
                keyboardChangeText.text = getString(R.string.keyboard_setting_change_tip, virtualName)
            }
            keyboardChangeText.visibility = View.VISIBLE
        } else {
            keyboardChangeText.visibility = View.GONE
        }

        // The help icon is shown to VIP users only; any later refresh brings it back.
        if (AppConfig.isVip()) {
            helpImage.visibility = View.VISIBLE
        } else {
            helpImage.visibility = View.GONE
        }
    }

    /**
     * Called by the receiver registered for "action.keyboard.initial_state". Whether the keyboard
     * was shown or swapped, the whole input state is recomputed.
     */
    override fun onKeyboardStateChanged(popHeight: Int, stateChange: Boolean) {
        if (stateChange) {
            ErrorReporter.info("键盘展示出来了")
        } else {
            ErrorReporter.info("更换键盘了")
        }
        ErrorReporter.info("键盘是否展示出来了 = $stateChange")
        refreshInputState()
    }

    /**
     * The help icon is hidden at once. A refresh is scheduled only when the new IME name contains
     * this app's service class name. If another keyboard was picked, the icon stays hidden until
     * the next refreshInputState.
     */
    override fun onDefaultImeChanged(imeName: String) {
        ErrorReporter.info("当前输入法是 = $imeName")
        val keyboardPackageName = AiKbImeService::class.java.name
        helpImage.visibility = View.GONE
        if (imeName.contains(keyboardPackageName)) {
            fragmentActivity.runOnUiThread {
                // The 500 ms delay is posted on the main-looper handler, giving the system time to
                // settle on the new default before isDefaultImeSelected is read again.
                handler.postDelayed({ refreshInputState() }, 500)
            }
        }
    }

    /**
     * @return true 如果最后一条消息正在显示加载中，false 否则
     */
    fun isLastMessageLoading(): Boolean {
        // Every adapter item is expected to be a ChatHistoryEntity, because the last one is cast
        // directly; an empty list gives false.
        return if (chatAdapter.items.isEmpty()) {
            false
        } else {
            (chatAdapter.items[chatAdapter.items.size - 1] as ChatHistoryEntity).isShowLoading
        }
    }

    fun scrollToBottom() {
        // Posting waits for pending layout, so the last position is scrolled to after the new
        // items are attached.
        binding.chatList.post {
            binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // The input state is refreshed first, so the checks below read the current keyboard
        // selection.
        refreshInputState()
        ErrorReporter.info("虚拟聊天页面 onResume")
        val inputMethodHelper = InputMethodHelper.getInstance(activity)
        val keyboardSelected = inputMethodHelper.isDefaultImeSelected
        // Keyboard handling runs only when the fragment is visible, this keyboard is selected and
        // the initial guide is finished.
        if (!isHidden && keyboardSelected && AppConfig.isGuideFinished()) {
            // With the hide setting on, onResume returns here, so the discount, guide and persona
            // checks below are skipped for this resume. Otherwise the keyboard pops up after a
            // 1000 ms delay.
            if (AppConfig.isHideKeyboard()) {
                ErrorReporter.info("虚拟聊天页面 不弹出键盘")
                inputEditText.clearFocus()
                InputMethodHelper.hideKeyboard(fragmentActivity, inputEditText)
                return
            } else {
                // 1 秒后弹出键盘
                handler.postDelayed({
                    inputEditText.requestFocus()
                    InputMethodHelper.showKeyboard(fragmentActivity, inputEditText)
                }, 1000)
            }
        }

        refreshDiscountState()

        // The state is switched before calling checkShowGuide, so a later resume does not trigger
        // the guide again until something sets ResumeShowGuide once more.
        if (resumeGuideState == GuideTriggerType.ResumeShowGuide.id) {
            resumeGuideState = GuideTriggerType.AtOnceRunShowGuideMethod.id
            checkShowGuide("fromonResume")
        }

        // The guard is needed because onResume can run before initData has created the adapter.
        if (::chatAdapter.isInitialized) {
             if (chatAdapter.items.isNotEmpty()) {
                val entity = chatAdapter.items[0] as ChatHistoryEntity
                val virtualGender = AppConfig.getVirtualGender()
                // The first item carries the persona gender the history was loaded for. If the
                // configured gender differs (for example, history for 1 while config now says 2),
                // the list is cleared, history is reloaded with loadHistory(0, 1), and the avatar
                // is switched.
                if (entity.virtualGender != virtualGender) {
                    ErrorReporter.debug("wdc changeChatPerson")
                    chatAdapter.items = ArrayList<Any?>()
                    chatAdapter.notifyDataSetChangedOnMain()
                    chatViewModel.loadHistory(0,1)
                    updateAvatar()
                }
            }
            binding.chatList.post {
                binding.chatList.scrollToPosition(chatAdapter.itemCount - 1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ErrorReporter.debug("wdc onPause")
    }

    override fun onImagePicked() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        pickImageLauncher.launch(intent)
    }

    override fun onStop() {
        super.onStop()
        ErrorReporter.debug("wdc onStop")
    }

    /**
     * 点击事件处理
     */
    override fun onClick(v: View) {
        // Each branch is debounced per view through ClickDebouncer before it acts. Views with no
        // branch here, such as the chat list, do nothing on click.
        if (v == keyboardChangeText) {
            if (ClickDebouncer.isFastClick(v)) return
            AiKeyboardChangeActivity.launch(fragmentActivity)
        } else if (v == helpImage) {
            if (ClickDebouncer.isFastClick(v)) return
            WeChatHelper.getInstance()
            WeChatHelper.openWeChat(activity)
        } else if (v == vipButton) {
            if (ClickDebouncer.isFastClick(v)) return
            // Both funnel events are reported before the pay page opens. AppConfig.useTestBPayPage
            // chooses between the two pay activities, both entered as Chat_ENTER.
            eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId1779)
            eventTracker.reportFunnelEvent(1, FunnelReporter.funnelId1776)
            if (AppConfig.useTestBPayPage()) {
                VipPayTestBActivity.start(PayPageEnterType.Chat_ENTER)
            } else {
                VipTwoPayActivity.launch(PayPageEnterType.Chat_ENTER)
            }

        } else if (v == binding.guideButton) {
            if (ClickDebouncer.isFastClick(v)) return
            eventTracker.reportFunnelEventChained(0, FunnelReporter.funnelId2028)
            AiKbUseGuideActivity.start()
        } else if (v == binding.sendButton) {
            if (ClickDebouncer.isFastClick(v)) return
            // In this fragment the send button only hides the keyboard.
            InputMethodHelper.getInstance(AppInitializer.getCurrentActivity())
            InputMethodHelper.hideKeyboard(AppInitializer.getCurrentActivity(), inputEditText)
        }
    }

    /**
     * Tapping a chat item hides the keyboard, the same way the send button does.
     */
    override fun onItemClick() {
        ErrorReporter.debug("wdc onChatAdapterClick")
        InputMethodHelper.getInstance(AppInitializer.getCurrentActivity())
        InputMethodHelper.hideKeyboard(AppInitializer.getCurrentActivity(), inputEditText)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebinds every visible item so it is redrawn with the new configuration's resources.
        chatAdapter.notifyDataSetChangedOnMain()
    }

    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        val view = inflater.inflate(R.layout.fragment_virtual_chat, container, false)
        // missingId always holds the ID about to be looked up. When a lookup returns null, run
        // exits with missingId still naming that view, and the exception below reports its
        // resource name.
        var missingId = 2131296389
        // 逐个查找必需的子控件，缺少任意一个则抛出异常
        run {
            val rotation = ViewFinder.findChildViewById(2131296389, view) as AiKbRotationView? ?: return@run
            missingId = 2131296471
            val guideLayout = ViewFinder.findChildViewById(2131296471, view) as ConstraintLayout? ?: return@run
            missingId = 2131296639
            val sendView = ViewFinder.findChildViewById(2131296639, view) ?: return@run
            missingId = 2131296650
            val editText = ViewFinder.findChildViewById(2131296650, view) as EditText? ?: return@run
            missingId = 2131296728
            val badgeGroup = ViewFinder.findChildViewById(2131296728, view) as Group? ?: return@run
            missingId = 2131296782
            val avatar = ViewFinder.findChildViewById(2131296782, view) as ImageView? ?: return@run
            missingId = 2131296845
            // This view and the one at the later discarded lookup are only checked for presence;
            // they are not passed to the binding.
            ViewFinder.findChildViewById(2131296845, view) as ImageView? ?: return@run
            missingId = 2131296855
            val vipImage = ViewFinder.findChildViewById(2131296855, view) as ImageView? ?: return@run
            missingId = 2131296856
            val helpIcon = ViewFinder.findChildViewById(2131296856, view) as ImageView? ?: return@run
            missingId = 2131297247
            val list = ViewFinder.findChildViewById(2131297247, view) as RecyclerView? ?: return@run
            missingId = 2131297266
            val scroll = ViewFinder.findChildViewById(2131297266, view) as ScrollView? ?: return@run
            missingId = 2131297346
            val refresh = ViewFinder.findChildViewById(2131297346, view) as SwipeRefreshLayout? ?: return@run
            missingId = 2131297646
            val discount = ViewFinder.findChildViewById(2131297646, view) as TextView? ?: return@run
            missingId = 2131297663
            ViewFinder.findChildViewById(2131297663, view) as TextView? ?: return@run
            missingId = 2131297677
            val keyboardChange = ViewFinder.findChildViewById(2131297677, view) as TextView? ?: return@run
            missingId = 2131297740
            val content = ViewFinder.findChildViewById(2131297740, view) ?: return@run
            // Reached only when every lookup succeeded; the root is returned directly from the
            // function, so the throw is skipped.
            val root = view as ConstraintLayout
            binding = VirtualChatBinding(root, rotation, guideLayout, sendView, editText, badgeGroup, avatar,
                vipImage, helpIcon, list, scroll, refresh, discount, keyboardChange, content)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initViews() {
        // Takes the id of the first adapter item as the starting point for loading history, or 0
        // when the list is empty.
        val lastId = if (chatAdapter.items.isNotEmpty()) {
            (chatAdapter.items[0] as ChatHistoryEntity).id
        } else {
            0
        }
        chatViewModel.loadHistory(lastId, 0)
        // PayManager is a singleton, so this assignment replaces any callback set elsewhere. On
        // success, the discount state is refreshed 500 ms later on the main thread.
        PayManager.getInstance().callback = PayManager.PayCallback { success ->
            if (success) {
                ErrorReporter.info("执行付费完成")
                fragmentActivity.runOnUiThread {
                    handler.postDelayed({ refreshDiscountState() }, 500)
                }
            }
        }
    }

    override fun releaseResources() {
        fragmentActivity.unregisterReceiver(stateReceiver)
    }

    override fun initData() {
        eventTracker = FunnelReporter.getInstance()
        if (!AppConfig.isVip()) {
            eventTracker.reportFunnelEventChained(1, FunnelReporter.funnelId1872)
        }
        eventTracker.reportFunnelEventChained(2, FunnelReporter.funnelId1863)
        // The one main-looper handler used for every delayed step in this fragment (keyboard
        // pop-up, IME refresh, guide, payment refresh).
        handler = Handler(Looper.getMainLooper())
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(fragmentActivity)
        val params = binding.guideButton.layoutParams as ConstraintLayout.LayoutParams
        // Pushes the guide button below the status bar. For example, with a 72 px status bar at
        // density 3, the top margin is 18 + 72 = 90 px.
        params.topMargin = ScreenUtils.dpToPx(6) + statusBarHeight
        binding.guideButton.layoutParams = params

        updateAvatar()

        chatScrollView = binding.chatScrollView
        inputEditText = binding.inputEditText
        keyboardChangeText = binding.keyboardChangeText
        helpImage = binding.helpImage
        vipButton = binding.vipButton
        contentView = binding.contentView
        rotationView = binding.rotationView
        // The rotation view gets the chat entry type, so it can report where a pay page was opened
        // from.
        rotationView.listener = PayPageEnterType.Chat_ENTER

        // 设置点击事件
        binding.chatList.setOnClickListener(this)
        // The fragment itself is the click listener, and onClick tells the sources apart by
        // reference.
        keyboardChangeText.setOnClickListener(this)
        helpImage.setOnClickListener(this)
        vipButton.setOnClickListener(this)
        binding.guideButton.setOnClickListener(this)
        binding.sendButton.setOnClickListener(this)

        // Scrolls the input area to its end once after layout, and again after every text change
        // below, so the caret line stays visible.
        chatScrollView.post { chatScrollView.fullScroll(View.FOCUS_DOWN) }

        inputEditText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                chatScrollView.post { chatScrollView.fullScroll(View.FOCUS_DOWN) }
            }
        })

        // 获取根布局的 ViewTreeObserver
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener2(this))

        // 初始化广播接收器
        stateReceiver = AiKbStateBroadcastReceiver()
        // The listener is set before registering, so no broadcast arrives at a receiver with no
        // listener.
        stateReceiver!!.listener = this
        val filter = IntentFilter("action.keyboard.initial_state")
        // From API 33 a runtime receiver must declare an export flag. RECEIVER_EXPORTED lets the
        // receiver get this action from outside the app as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragmentActivity.registerReceiver(stateReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            fragmentActivity.registerReceiver(stateReceiver, filter)
        }

        val viewModelFactory: ViewModelProvider.Factory =
            ViewModelFactory()

        // The provider is scoped to the activity, so these view models are shared with other users
        // of the same activity and outlive this fragment's view.
        val viewModelProvider = ViewModelProvider(fragmentActivity, viewModelFactory)

        chatViewModel = viewModelProvider[AiKbVirtualChatViewModel::class.java]
        val virtualInfoViewModel = viewModelProvider[AiKbUserInfoViewModel::class.java]

        // 注册到 ViewModelRegistry
        ViewModelRegistry.getInstance().register(VirtualChatFragment::class.java, chatViewModel)

        // The observers use the activity as lifecycle owner, so they stay attached for the
        // activity's lifetime rather than the fragment's.
        chatViewModel.loading.observe(fragmentActivity, LoadingStateObserver2(this))

        chatViewModel.historyResult.observe(fragmentActivity, ChatListObserver(this))
        chatViewModel.answerResult.observe(fragmentActivity, ChatResponseObserver2(this))
        chatViewModel.replyItem.observe(fragmentActivity, ChatEventObserver2(this))
        chatViewModel.position.observe(fragmentActivity, CoordinateObserver(this))
        chatViewModel.deleteResult.observe(fragmentActivity, DeleteChatHistoryObserver(this))

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // Items are laid out top to bottom in list order, so the newest end is position itemCount
        // - 1, the position every scroll-to-bottom call here uses.
        layoutManager.reverseLayout = false
        chatAdapter = ChatHistoryAdapter(fragmentActivity)
        chatAdapter.listener = this
        // 设置项间距,聊天界面
        binding.chatList.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(6)))
        // Items are 6 dp apart.
        binding.chatList.layoutManager = layoutManager
        binding.chatList.adapter = chatAdapter
        binding.refreshLayout.setOnRefreshListener(ChatRefreshListener(this))

        val contract = ActivityResultContracts.StartActivityForResult()
        // registerForActivityResult throws once the fragment is STARTED, so initData has to run
        // before that point.
        pickImageLauncher = registerForActivityResult(contract, PhotoPickerResultCallback(this))

        // For non-VIP users only the text is set here; the badge's visibility is decided by
        // refreshDiscountState and showDiscount.
        if (AppConfig.isVip()) {
            binding.discountBadge.visibility = View.GONE
        } else {
            val festivalName = DateUtils.getFestivalName()
            binding.discountText.text = "${festivalName}特惠"
        }
    }

    /**
     * The guide is shown only if all of these hold, checked in order: this keyboard is selected,
     * the user is not VIP, both free counts (chat and script) are above zero, and the guide has
     * not been finished. Failing any one of them returns silently.
     */
    fun checkShowGuide(way: String) {
        if (!InputMethodHelper.getInstance(activity).isDefaultImeSelected) {
            ErrorReporter.debug("wdc 没有切换到当前键盘不可展示键盘引导")
            return
        }
        if (AppConfig.isVip()) {
            return
        }
        val chatNum = AppConfig.getUsageConfig().loveKeyChatFreeNum
        val chatScriptNum = AppConfig.getUsageConfig().loveKeyScriptFreeNum
        ErrorReporter.debug("wdc checkShowGuide 功能使用次数 = $chatNum")
        if (chatNum <= 0 || chatScriptNum <= 0) {
            return
        }
        if (AppConfig.isGuideFinished()) {
            ErrorReporter.info("初始键盘引导已执行完毕，不再执行")
            return
        }
        ErrorReporter.debug("wdc way=$way")
        ErrorReporter.debug("wdc showChatGuideView_step0=")
        guideShown = false
        // The 300 ms delay lets the list lay out first; the view holder for the last position is
        // null when it is not laid out, and then nothing happens.
        handler.postDelayed({
            if (::chatAdapter.isInitialized && chatAdapter.itemCount > 0) {
                // 取最后一条消息的布局来展示引导
                val holder = binding.chatList.findViewHolderForAdapterPosition(chatAdapter.itemCount - 1)
                if (holder != null) {
                    val itemView = holder.itemView
                    ErrorReporter.debug("wdc showChatGuideView")
                    val currentGuide = guideView
                    if (currentGuide == null || !currentGuide.isShowing) {
                        // If the last item's optional group is hidden, there is nothing to anchor
                        // on, so the guide is marked finished without being shown.
                        if (itemView.findViewById<Group>(R.id.group_gone).visibility == View.GONE) {
                            AppConfig.setGuideFinished(true)
                        } else {
                            val bubble = itemView.findViewById<LinearLayoutCompat>(R.id.chat_answer_content)
                            val answerText = itemView.findViewById<TextView>(R.id.tv_gone)
                            // When the shown answer equals the stored guide answer, the view model
                            // reloads the guide content instead of showing the overlay.
                            if (AppConfig.getGuideAnswer("") == answerText.text.toString()) {
                                chatViewModel.reloadGuide()
                            } else {
                                val copyIcon = itemView.findViewById<ImageView>(R.id.img_photo)
                                // Posted on the bubble so the guide runnable measures it after
                                // layout.
                                bubble.post(ChatGuideRunnable(this, bubble, answerText, copyIcon))
                            }
                        }
                    }
                }
            }
        }, 300)
    }

    override fun onItemLongClick(itemView: View, chatHistoryEntity: ChatHistoryEntity) {
        if (historyContextPopup == null) {
            historyContextPopup = ChatManagePopup(AppInitializer.getCurrentActivity(), this)
        }
        // The popup needs the entity id as a string and the message text.
        val id = ("${chatHistoryEntity.id}")
        val content = chatHistoryEntity.chatContent
        //弹窗与item之间的间距
        val item_to_bg = ScreenUtils.dpToPx(6)
        //popLayout高度
        val popLayoutHeight_indp = 38
        val item_height = itemView.height// item布局高度
        val item_top = itemView.top + binding.refreshLayout.top
        // Positions here are in the root's coordinates: item top plus the refresh layout's top,
        // with a 6 dp gap. The space below is measured up to the input scroll view's top.
        val item_bottom = item_to_bg + item_top + item_height
        //item下方剩余空间
        val item_bg_bottom = binding.chatScrollView.top - item_bottom

        var manageWindowStyle = 2
        // Style 1 places the popup above the item and style 2 places it below. For example, at
        // density 3 with item top 300, height 400 and gap 18, the item bottom is 718. If the
        // scroll view top is 800, then 82 - 114 ≤ 0 gives style 1.
        if (item_bg_bottom - ScreenUtils.dpToPx(popLayoutHeight_indp) <= 0) {
            manageWindowStyle = 1
        }

        historyContextPopup?.setData(manageWindowStyle, chatHistoryEntity.isFirst, id, content)
        // Items with id 0 get no report entry in the popup.
        if (chatHistoryEntity.id == 0) {
            ErrorReporter.debug("wdc showHistoryContextTool_id=0")
            historyContextPopup?.hideReportEntry()
        }
        // The listener captures this entity, so each long-press rebinds the shared popup to the
        // pressed item.
        historyContextPopup?.clickListener = DeleteHistoryAction(this, chatHistoryEntity)

        // 获取气泡和屏幕位置
        val window_x: Int
        // Questions (askOrAnswer 1) and answers use different bubble views. The popup's x is the
        // bubble centre in the item: left 40 and width 300 give 190.
        if (chatHistoryEntity.askOrAnswer == 1) {
            val bubble = itemView.findViewById<LinearLayoutCompat>(R.id.linear_gone_two)
            val left = bubble.left//需要跟随气泡本身中心定位
            val middleX = left + bubble.width / 2
            window_x = middleX
        } else {
            val bubble = itemView.findViewById<LinearLayoutCompat>(R.id.chat_answer_content)
            val left = bubble.left
            val middleX = left + bubble.width / 2
            window_x = middleX
        }


        // Continuing the example above, y is 318 - 114 = 204 when the popup goes above the item.
        // With a scroll view top of 1500 there is room below, and y is 318 + 400 = 718.
        val item_first_small_x_beforeScroll = item_top + item_to_bg
        // 下方空间不足时弹窗显示在item上方
        val window_y = if (item_bg_bottom - ScreenUtils.dpToPx(popLayoutHeight_indp) <= 0) {
            item_first_small_x_beforeScroll - ScreenUtils.dpToPx(popLayoutHeight_indp)
        } else {
            item_first_small_x_beforeScroll + item_height
        }
        historyContextPopup?.show(itemView, window_x, window_y)
    }

    fun updateAvatar() {
        val gender = AppConfig.getVirtualGender()
        ErrorReporter.info("虚拟人设的性别 = $gender")
        // Only gender 1 maps to the Boy image; every other value shows the Girl image.
        if (gender == 1) {
            binding.avatarImage.setImageResource(Gender.Boy.background)
        } else {
            binding.avatarImage.setImageResource(Gender.Girl.background)
        }
    }

    fun showDiscount() {
        // The shown flag is saved before the animation, so the reveal is recorded even if the
        // screen goes away mid-fade.
        AppConfig.getUsageConfig().hadDiscountShown = true
        AppConfig.save()
        binding.discountBadge.visibility = View.VISIBLE
        val vm = ViewAnimator()
        vm.init(activity)
        vm.view = binding.vipButton
        // Both the VIP button and the discount text fade from alpha 0 to 1 over 1000 ms, starting
        // with no delay.
        vm.alpha(1000, 0.0f, 1.0f)
        vm.startAnimation(0)
        val discountTextAnimator = ViewAnimator()
        discountTextAnimator.init(activity)
        discountTextAnimator.view = binding.discountText
        discountTextAnimator.alpha(1000, 0.0f, 1.0f)
        discountTextAnimator.startAnimation(0)
        val festivalName = DateUtils.getFestivalName()
        binding.discountText.text = "${festivalName}特惠"
    }

    fun refreshDiscountState() {
        // VIP users see neither the rotation view nor the badge.
        if (AppConfig.isVip()) {
            rotationView.visibility = View.GONE
            binding.discountBadge.visibility = View.GONE
        } else {
            rotationView.visibility = View.VISIBLE
            // Once the free script count reaches zero or below, the discount is recorded as shown
            // and saved, before canShowDiscount decides whether the badge is visible.
            if (AppConfig.getUsageConfig().loveKeyScriptFreeNum <= 0) {
                AppConfig.getUsageConfig().hadDiscountShown = true
                AppConfig.save()
            }
            if (AppConfig.canShowDiscount()) {
                binding.discountBadge.visibility = View.VISIBLE
            } else {
                binding.discountBadge.visibility = View.GONE
            }
        }
    }
}
