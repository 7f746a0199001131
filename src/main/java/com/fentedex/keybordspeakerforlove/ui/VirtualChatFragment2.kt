/*
 * Drives a chat screen with a virtual persona whose text input works only while this app's own
 * keyboard is the selected input method. initData wires the views, a keyboard-state broadcast
 * receiver, an activity-scoped ViewModel whose LiveData streams reach the adapter through observer
 * classes, and the photo-pick launcher. initViews then asks that ViewModel for history, so it must
 * run after initData. Keyboard changes reported by the receiver, by InputMethodHelper and by
 * onResume all end in refreshInputState, which enables or disables the input field. A first-use
 * guide over the newest message is gated on several flags, and a long press opens a reused popup
 * placed above or below the item.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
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
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseFragment
import app.ui.binding.ChatFragmentBinding
import app.chat.ChatHistoryAdapter
import click.ClickDebouncer
import com.fentedex.baselib.entities.ChatHistoryEntity
import com.fentedex.baselib.pop.ChatManagePopup
import com.fentedex.baselib.pop.PopIllegalReport
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.baselib.widgets.GuideView
import com.fentedex.keybordspeakerforlove.R
import com.fentedex.keybordspeakerforlove.vm.AiKbVirtualChatViewModel
import com.valmetia.imemodule.broadcast.AiKbStateBroadcastReceiver
import com.valmetia.imemodule.mgr.InputMethodHelper
import com.valmetia.imemodule.service.AiKbImeService
import app.init.AppInitializer
import app.init.EmptyTextWatcher
import content.Gender
import contract.StartForResultContract
import androidx.core.content.ContextCompat
import com.fentedex.baselib.utils.AppConfig
import app.core.ViewModelRegistry
import decoration.ItemSpacingDecoration
import factory.ViewModelFactory
import app.payment.GuideTriggerType
import payment.PayManager

/**
 * 键盘说话灵虚拟人聊天
 */
class VirtualChatFragment2 : BaseFragment(),
    AiKbStateBroadcastReceiver.KeyboardStateListener,
    InputMethodHelper.InputMethodChangeListener,
    ChatHistoryAdapter.ChatItemListener, PopIllegalReport.ImagePickListener {

    /**
     * Bound in createLayout; every other view field is read out of this binding in initData.
     */
    lateinit var fragmentBinding: ChatFragmentBinding
    lateinit var currentInputEditText: EditText
    lateinit var keyboardStateReceiver: AiKbStateBroadcastReceiver
    lateinit var inputMethodTextView: TextView
    lateinit var openImeSettingsIcon: ImageView
    @JvmField
    var chatHistoryAdapter: ChatHistoryAdapter? = null
    lateinit var mainHandler: Handler
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    lateinit var bottomInputPanel: View
    @JvmField
    var funnelLogger: FunnelReporter? = null
    @JvmField
    var shouldResumeKeyboard = false
    lateinit var chatScrollView: ScrollView
    lateinit var choseImageIcon: ImageView
    lateinit var viewModel: AiKbVirtualChatViewModel
    /**
     * Compared with GuideTriggerType ids in onResume; when it equals ResumeShowGuide, the next
     * resume runs the guide check once and moves it on to AtOnceRunShowGuideMethod.
     */
    @JvmField
    var currentGuideStep: Int = 0
    /**
     * The guide currently on screen, if any; showChatGuideView skips while it is showing, and
     * copyChatContent dismisses it.
     */
    @JvmField
    var currentGuideView: GuideView? = null
    /**
     * Created lazily on the first long press and reused for every later one, keeping the activity
     * that was current at creation.
     */
    var contextMenuPop: ChatManagePopup? = null
    /**
     * Reset to false each time checkShowGuide decides to schedule the guide.
     */
    @JvmField
    var contextMenuTriggered = false

    override fun createLayout(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        fragmentBinding = ChatFragmentBinding.inflate(inflater, container, false)
        return fragmentBinding.root
    }

    override fun initViews() {
        // Reads the adapter created in initData; when the list is empty the anchor id passed to
        // loadHistory is 0, otherwise it is the id of the item at index 0.
        val historyList = chatHistoryAdapter!!.items as List<ChatHistoryEntity>
        val lastItemId = if (historyList.size > 0) historyList[0].id else 0
        viewModel.loadHistory(lastItemId, 0)
        // Assigned on the PayManager singleton, so this callback is the one that receives later
        // payment results.
        PayManager.getInstance().callback = PaySuccessCallback()
    }

    override fun releaseResources() {
        // Pairs with the registration in initData; the receiver must have been registered there
        // before this is called.
        fragmentActivity.unregisterReceiver(keyboardStateReceiver)
    }

    override fun initData() {
        funnelLogger = FunnelReporter.getInstance()
        // Funnel step 1 is reported only for non-VIP users, while step 2 below is reported for
        // everyone.
        if (!AppConfig.isVip()) {
            funnelLogger!!.report(
                1,
                FunnelReporter.funnelId1872
            )
        }
        funnelLogger!!.report(
            2,
            FunnelReporter.funnelId1863
        )
        mainHandler = Handler(Looper.getMainLooper())
        val statusBarHeight: Int = StatusBarUtils.getStatusBarHeight(fragmentActivity)
        val title: ConstraintLayout.LayoutParams = fragmentBinding.titleBar.getLayoutParams() as ConstraintLayout.LayoutParams
        // Pushes the title below the status bar: with a 72 px status bar and dpToPx(6) returning
        // 18, the top margin becomes 90 px.
        title.topMargin = ScreenUtils.dpToPx(6) + statusBarHeight
        fragmentBinding.titleBar.setLayoutParams(title)
        updateAvatar()
        chatScrollView = fragmentBinding.scrollView
        currentInputEditText = fragmentBinding.inputEdit
        inputMethodTextView = fragmentBinding.inputMethodText
        openImeSettingsIcon = fragmentBinding.wechatIcon
        choseImageIcon = fragmentBinding.backIcon
        bottomInputPanel = fragmentBinding.bottomPanel
        fragmentBinding.chatList.setOnClickListener(this)
        inputMethodTextView.setOnClickListener(this)
        openImeSettingsIcon.setOnClickListener(this)
        choseImageIcon.setOnClickListener(this)
        fragmentBinding.titleBar.setOnClickListener(this)
        fragmentBinding.keyboardMask.setOnClickListener(this)
        // Keeps the input panel scrolled to its end.
        chatScrollView.post { chatScrollView.fullScroll(View.FOCUS_DOWN) }
        currentInputEditText.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                chatScrollView.post { chatScrollView.fullScroll(View.FOCUS_DOWN) }
            }
        })
        // KeyboardLayoutListener receives this fragment and is called on every global layout of
        // the root view.
        fragmentBinding.root.getViewTreeObserver()
            .addOnGlobalLayoutListener(KeyboardLayoutListener(this))
        keyboardStateReceiver = AiKbStateBroadcastReceiver()
        // The listener is set before registration, so the first broadcast already reaches
        // onKeyboardStateChanged.
        keyboardStateReceiver.listener = this@VirtualChatFragment2
        val intentFilter: IntentFilter = IntentFilter("action.keyboard.initial_state")
        // On API 33 and above the receiver is registered as not exported, so only broadcasts from
        // this app's own process and uid reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(
                fragmentActivity,
                keyboardStateReceiver,
                intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            fragmentActivity.registerReceiver(keyboardStateReceiver, intentFilter)
        }
        val vmRegistry: ViewModelRegistry = ViewModelRegistry.getInstance()

        // The provider is keyed to the activity, so these ViewModels outlive this fragment's view
        // and are shared with anything else in the activity that asks for them the same way.
        val provider = ViewModelProvider(fragmentActivity, ViewModelFactory())

        val userInfoViewModel = provider.get(AiKbUserInfoViewModel::class.java)

        viewModel = provider.get(AiKbVirtualChatViewModel::class.java)

        // Register the chat ViewModel for later lookups in the registry
        vmRegistry.register(VirtualChatFragment2::class.java, viewModel)

        // The observers use the activity as lifecycle owner, so they stay subscribed as long as
        // the activity lives rather than the fragment.
        viewModel.position.observe(fragmentActivity, PositionObserver(this))
        viewModel.historyResult.observe(fragmentActivity, ChatListDataObserver(this))
        viewModel.answerResult.observe(fragmentActivity, ChatResponseObserver(this))
        viewModel.loading.observe(fragmentActivity, LoadingStateObserver(this))
        viewModel.replyItem.observe(fragmentActivity, ChatEventObserver(this))
        viewModel.deleteResult.observe(fragmentActivity, ChatDeleteObserver(this))

        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the newest item at the
        // bottom without reversing the layout.
        val messageLayoutManager: LinearLayoutManager = LinearLayoutManager(fragmentActivity, 1, false)
        chatHistoryAdapter = ChatHistoryAdapter(fragmentActivity)
        chatHistoryAdapter!!.listener = this
        fragmentBinding.chatList.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(6)))
        fragmentBinding.chatList.setLayoutManager(
            messageLayoutManager
        )
        fragmentBinding.chatList.setAdapter(
            chatHistoryAdapter
        )

        // 处理刷新事件
        fragmentBinding.refreshLayout.setOnRefreshListener(ChatRefreshListener2(this))
        val contract = StartForResultContract()
        // 获取单个图片
        pickImageLauncher =
            registerForActivityResult(contract, PhotoPickResultCallback(this))

    }

    /**
     * Called from onResume, onKeyboardStateChanged and onDefaultImeChanged; the input field is
     * enabled only when this app's keyboard is the default, otherwise the keyboard is hidden and a
     * prompt is shown.
     */
    fun refreshInputState() {
        val boolean: Boolean =
            InputMethodHelper.getInstance(fragmentActivity).isDefaultImeSelected()
        ErrorReporter.log("是否使用了当前键盘 = " + boolean)
        currentInputEditText.setEnabled(boolean)
        if (boolean) {
            inputMethodTextView.setVisibility(View.GONE)
        } else {
            InputMethodHelper.hideKeyboard(fragmentActivity, currentInputEditText)
            val boolean2: Boolean =
                InputMethodHelper.isImeEnabled(fragmentActivity)
            ErrorReporter.log("是否开启了当前键盘 = $boolean2")
            val string: String =
                AppConfig.getAppName()
            // Enabled in system settings but not selected gets the switch-keyboard text; not
            // enabled at all gets the open-keyboard text, both formatted with the app name.
            if (boolean2) {
                inputMethodTextView.setText(getString(R.string.ai_kb_switch_keyboard, string))
            } else {
                inputMethodTextView.setText(getString(R.string.ai_kb_open_keyboard, string))
            }
            inputMethodTextView.setVisibility(View.VISIBLE)
        }
    }

    fun updateAvatar() {
        val gender: Int = AppConfig.getVirtualGender()
        ErrorReporter.log("虚拟人设的性别 = " + gender)
        // Only the value 1 selects the boy image; 0 and any other value fall back to the girl
        // image.
        if (gender == 1) {
            fragmentBinding.avatarImage.setImageResource(Gender.Boy.background)
        } else {
            fragmentBinding.avatarImage.setImageResource(Gender.Girl.background)
        }
    }

    /**
     * The integer argument is not used; both branches only log, and the visible state itself is
     * reapplied by refreshInputState.
     */
    override fun onKeyboardStateChanged(i: Int, visible: Boolean) {
        if (visible) {
            ErrorReporter.log("键盘展示出来了")
        } else {
            ErrorReporter.log("更换键盘了")
        }
        ErrorReporter.log("键盘是否展示出来了 = " + visible)
        refreshInputState()
    }

    /**
     * The guide is scheduled only when this app's keyboard is selected, the user is not VIP, both
     * free counts are above zero and the guide flag is not yet finished; str is only logged.
     */
    fun checkShowGuide(str: String) {
        if (!InputMethodHelper.getInstance(fragmentActivity).isDefaultImeSelected()) {
            ErrorReporter.debug("pkt 没有切换到当前键盘不可展示键盘引导")
            return
        }
        val appTypeConfig: Boolean = AppConfig.isVip()
        if (appTypeConfig) {
            return
        }
        val chatFreeNum: Int = AppConfig.getUserInfo().loveKeyChatFreeNum
        val scriptFreeNum: Int = AppConfig.getUserInfo().loveKeyScriptFreeNum
        ErrorReporter.debug("pkt checkShowGuide 功能使用次数 = $chatFreeNum")
        if (chatFreeNum > 0 && scriptFreeNum > 0) {
            if (AppConfig.isGuideFinished()) {
                ErrorReporter.log("初始键盘引导已执行完毕，不再执行")
                return
            }
            ErrorReporter.debug("pkt way=$str")
            ErrorReporter.debug("pkt showChatGuideView_step0=")
            contextMenuTriggered = false
            // The 300 ms delay gives the list time to lay out; if the last position has no view
            // holder yet, for example when it is off screen, no guide is shown for this call.
            mainHandler.postDelayed(object : Runnable {
                override fun run() {
                    val adapter = this@VirtualChatFragment2.chatHistoryAdapter
                    if (adapter != null && adapter.itemCount > 0) {
                        val lastPosition = this@VirtualChatFragment2.chatHistoryAdapter!!.itemCount - 1
                        val viewHolder = this@VirtualChatFragment2.fragmentBinding.chatList.findViewHolderForAdapterPosition(lastPosition)
                        if (viewHolder != null) {
                            this@VirtualChatFragment2.showChatGuideView(viewHolder.itemView)
                        }
                    }
                }
            }, 300L)
        }
    }

    fun showChatGuideView(itemView: View) {
        ErrorReporter.debug("pkt showChatGuideView")
        val guideView = currentGuideView
        // A guide that is already showing is never stacked with a second one.
        if (guideView == null || !guideView.isShowing) {
            // When the item's group_gone group is hidden, the guide is marked finished and nothing
            // is shown.
            if (itemView.findViewById<Group>(R.id.group_gone).visibility == View.GONE) {
                AppConfig.setGuideFinished(true)
            } else {
                val answerLayout =
                    itemView.findViewById<LinearLayoutCompat>(R.id.chat_answer_content)
                val answerText = itemView.findViewById<TextView>(R.id.tv_gone)
                // If the stored guide answer, read with an empty default, matches the item's
                // hidden text, the ViewModel is asked to reload the guide instead of showing the
                // copy hint.
                if (AppConfig.getGuideAnswer("") == answerText.text.toString()) {
                    viewModel.reloadGuide()
                } else {
                    val answerImage = itemView.findViewById<ImageView>(R.id.img_photo)
                    // Posted on the answer layout so CopyHintGuide runs after that view's pending
                    // layout.
                    answerLayout.post(CopyHintGuide(this, answerLayout, answerText, answerImage))
                }
            }
        }
    }

    /**
     * An empty list returns false; otherwise the result is the loading flag of the last item,
     * which is the bottom row of the list.
     */
    fun isLastMessageLoading(): Boolean {
        if (chatHistoryAdapter!!.items.size == 0) {
            return false
        }
        val list =
            chatHistoryAdapter!!.items as List<ChatHistoryEntity>
        return list.get(list.size - 1).isShowLoading
    }

    override fun onItemLongClick(view: View, chatHistoryEntity: ChatHistoryEntity) {
        if (contextMenuPop == null) {
            contextMenuPop = ChatManagePopup(AppInitializer.getCurrentActivity(), this)
        }
        val popup = contextMenuPop!!
        // Builds the chat id as a string for the popup; appending the empty string leaves the text
        // unchanged.
        val id = StringBuilder().apply {
            append(chatHistoryEntity.id)
            append("")
        }.toString()
        val chatContent = chatHistoryEntity.chatContent
        val itemTop = view.top
        val itemHeight = view.height
        // The item's top in page coordinates is its top inside the list plus the refresh layout's
        // top; itemBottom adds the item height and a 6 dp gap.
        val itemTopInPage = itemTop + fragmentBinding.refreshLayout.top.toFloat().toInt()
        val itemBottom = ScreenUtils.dpToPx(6) + itemTopInPage + itemHeight
        // The first argument is 2 when the space between itemBottom and the scroll view's top,
        // minus 38 dp, is positive, and 1 otherwise; show below uses the same test, so 2 goes with
        // placement below the item.
        popup.setData(
            if (fragmentBinding.scrollView.top - itemBottom - ScreenUtils.dpToPx(38) > 0) 2 else 1,
            chatHistoryEntity.isFirst, id,
            chatContent
        )
        // Entries with id 0 get no report option in the menu.
        if (chatHistoryEntity.id == 0) {
            ErrorReporter.debug("pkt showHistoryContextTool_id=0")
            contextMenuPop!!.hideReportEntry()
        }
        val chatEntityClickListener = DeleteRecordAction(
            this@VirtualChatFragment2,
            chatHistoryEntity
        )
        val contextMenuPopup = contextMenuPop!!
        contextMenuPopup.clickListener = chatEntityClickListener
        val askOrAnswer = chatHistoryEntity.askOrAnswer
        // Questions (askOrAnswer 1) anchor the popup at the horizontal centre of linear_gone_two;
        // every other value uses the centre of chat_answer_content.
        val view2 = if (askOrAnswer == 1) {
            val linearLayout2 =
                view.findViewById<LinearLayoutCompat>(R.id.linear_gone_two)
            linearLayout2.getLeft() + (linearLayout2.getWidth() / 2)
        } else {
            val linearLayout =
                view.findViewById<LinearLayoutCompat>(R.id.chat_answer_content)
            linearLayout.getLeft() + (linearLayout.getWidth() / 2)
        }
        // Worked example with the scroll view's top at 1800, 6 dp at 18 px and 38 dp at 114 px: an
        // item with top 1200 and height 300 gives windowYOffset 1518, and 1800 − 1518 − 114 = 168
        // > 0, so y is 1518; with top 1500 the test is negative and y is 1818 − 114 = 1704.
        val top1 = view.top
        val height1 = view.height
        val itemTopOffset = top1 + fragmentBinding.refreshLayout.top.toFloat().toInt() + ScreenUtils.dpToPx(6)
        val windowYOffset = height1 + itemTopOffset
        // Show above the item when there is not enough room below it
        contextMenuPopup.show(
            view, view2,
            if ((fragmentBinding.scrollView.top - windowYOffset - ScreenUtils.dpToPx(38)) <= 0) (itemTopOffset - ScreenUtils.dpToPx(38)) else (windowYOffset),
        )
    }

    override fun onDefaultImeChanged(str: String) {
        ErrorReporter.log("当前输入法是 = $str")
        // The selected input method string is matched by substring against this app's service
        // class name.
        val imeServiceName = AiKbImeService::class.java.getName()
        // The settings icon is hidden on every input-method change, whichever keyboard was chosen.
        openImeSettingsIcon.visibility = View.GONE
        if (str.contains(imeServiceName)) {
            // Now that this app's keyboard is the current one, the input field comes back.
            fragmentActivity.runOnUiThread { refreshInputState() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        refreshInputState()
        ErrorReporter.log("虚拟聊天页面 onResume")
        val inputMethodHelper: InputMethodHelper =
            InputMethodHelper.getInstance(fragmentActivity)
        val isCurrentKeyboard: Boolean =
            inputMethodHelper.isDefaultImeSelected()
        // The keyboard is popped up automatically only when the guide is finished and this
        // keyboard is current. If the user chose to hide the keyboard, it is hidden instead, and
        // the guide and history checks below still run.
        if (!isHidden && isCurrentKeyboard && AppConfig.isGuideFinished()) {
            val ifHideKeyBoard: Boolean = AppConfig.isHideKeyboard()
            if (ifHideKeyBoard) {
                ErrorReporter.log("虚拟聊天页面 不弹出键盘")
                currentInputEditText.clearFocus()
                InputMethodHelper.hideKeyboard(
                    fragmentActivity,
                    currentInputEditText
                )
            } else {
                // The one-second delay lets the resumed screen settle before the keyboard is
                // requested.
                mainHandler.postDelayed({
                    InputMethodHelper.showKeyboard(fragmentActivity, currentInputEditText)
                }, 1000L)
            }
        }
        // Consuming the ResumeShowGuide step here means the guide check runs on only one resume
        // until the step is set back.
        if (currentGuideStep == GuideTriggerType.ResumeShowGuide.id) {
            currentGuideStep = GuideTriggerType.AtOnceRunShowGuideMethod.id
            checkShowGuide("fromonResume")
        }
        val adapter = chatHistoryAdapter
        if (adapter != null) {
            if (adapter.items.size > 0) {
                val chatHistoryEntity: ChatHistoryEntity =
                    chatHistoryAdapter!!.items.get(0) as ChatHistoryEntity
                val gender: Int = AppConfig.getVirtualGender()
                // The list is assumed to hold a single persona; if the first item's gender differs
                // from the current setting, the list is cleared, reloaded with loadHistory(0, 1)
                // and the avatar is redrawn.
                if (chatHistoryEntity.virtualGender != gender) {
                    ErrorReporter.debug("pkt changeChatPerson")
                    chatHistoryAdapter!!.items = ArrayList<Any?>()
                    chatHistoryAdapter!!.notifyDataSetChangedOnMain()
                    viewModel.loadHistory(0, 1)
                    updateAvatar()
                }
            }
            // Runs on every resume while the adapter exists; scrollToBottom posts again, so the
            // scroll happens two message-loop turns later.
            fragmentBinding.chatList.post { scrollToBottom() }
        }
    }

    override fun onImagePicked() {
        val intent: Intent = Intent("android.intent.action.PICK")
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        pickImageLauncher.launch(intent)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Rebinds every item so rows are drawn again under the new configuration.
        chatHistoryAdapter!!.notifyDataSetChangedOnMain()
    }

    override fun onStop() {
        super.onStop()
        ErrorReporter.debug("pkt onStop")
    }

    override fun onPause() {
        super.onPause()
        ErrorReporter.debug("pkt onPause")
    }

    override fun onClick(view: View) {
        // The three debounced branches ignore rapid repeat taps, while the choseImageIcon branch
        // reacts to every tap.
        if (view === inputMethodTextView) {
            if (ClickDebouncer.isFastClick(view)) {
                return
            }
            AiKeyboardChangeActivity.launch(fragmentActivity)
        } else if (view === openImeSettingsIcon) {
            if (ClickDebouncer.isFastClick(view)) {
                return
            }
            WeChatHelper.getInstance()
            WeChatHelper.openWeChat(fragmentActivity)
        } else if (view === choseImageIcon) {
            // choseImageIcon is bound to the back icon and works as a back button through the
            // activity's back dispatcher.
            fragmentActivity.onBackPressedDispatcher.onBackPressed()
        } else if (view === fragmentBinding.titleBar) {
            if (ClickDebouncer.isFastClick(view)) {
                return
            }
            // Funnel step 0 is reported before the usage-guide screen opens.
            funnelLogger!!.report(
                0,
                FunnelReporter.funnelId2028
            )
            AiKbUseGuideActivity.start()
        } else if (view === fragmentBinding.keyboardMask) {
            if (ClickDebouncer.isFastClick(view)) {
                return
            }
            InputMethodHelper.getInstance(
                AppInitializer.getCurrentActivity()
            )
            // Tapping the keyboard mask only hides the keyboard, using whichever activity is
            // current.
            InputMethodHelper.hideKeyboard(
                AppInitializer.getCurrentActivity(),
                currentInputEditText
            )
        }
    }

    /**
     * Tapping a chat item hides the keyboard in the same way as the keyboard mask does.
     */
    override fun onItemClick() {
        ErrorReporter.debug("pkt onChatAdapterClick")
        InputMethodHelper.getInstance(
            AppInitializer.getCurrentActivity()
        )
        InputMethodHelper.hideKeyboard(
            AppInitializer.getCurrentActivity(),
            currentInputEditText
        )
    }

    fun scrollToBottom() {
        fragmentBinding.chatList.post(object : Runnable {
            override fun run() {
                // Targets the last adapter position, which is the newest message because the
                // layout is not reversed.
                fragmentBinding.chatList.scrollToPosition(chatHistoryAdapter!!.itemCount - 1)
            }
        })
    }

    class PaySuccessCallback : PayManager.PayCallback {
        /**
         * Only logs; the success flag is not read.
         */
        override fun onPayResult(success: Boolean) {
            ErrorReporter.log("执行付费完成")
        }
    }

    companion object {
        @JvmField
        var instanceCounter: Int = 0

        @JvmStatic
        fun copyChatContent(fragment: VirtualChatFragment2, mediaButton: TextView) {
            val func: GuideView? = fragment.currentGuideView
            if (func != null) {
                func.dismiss()
            }
            val cmdService = fragment.fragmentActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val text = mediaButton.text.toString()
            cmdService.setPrimaryClip(ClipData.newPlainText("copy", text))
            ErrorReporter.log("pkt content = $text")
            Toast.makeText(fragment.fragmentActivity, "复制成功", Toast.LENGTH_SHORT).show()
            InputMethodHelper.getInstance(AppInitializer.getCurrentActivity())
            fragment.currentInputEditText.requestFocus()
            InputMethodHelper.showKeyboard(fragment.fragmentActivity, fragment.currentInputEditText)
        }
    }
}
