/*
 * Runs a keyboard panel that polishes text. The user types into the host input, picks a character
 * from a grid, and starts a streamed request whose answers are printed in the reply panel.
 * Construction inflates the layout and wires the clicks. It also observes two view models bound to
 * the service lifecycle owner: the character list flows into onCharactersLoaded, and the
 * conversation id flows into onConversationChanged. The start button validates the text, shows the
 * loading view and sends the request, and each answer comes back through onStreamAnswer, which
 * posts its view changes to the main handler. selectedCharacter, conversationId,
 * printerContainers, pendingReset and usageCounted carry state between these calls.
 */
package com.valmetia.imemodule.view.keyboard.container

import com.fentedex.keybordspeakerforlove.ui.UiActionRunnable
import com.fentedex.baselib.utils.DispatchRunnable
import androidx.appcompat.app.ErrorReporter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import callbacks.ScreenshotCallback as OnStreamAnswerCallback
import ime.aikb.adapter.AiKbCharactersAdapter
import click.ClickDebouncer
import com.airbnb.lottie.LottieAnimationView
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import com.valmetia.imemodule.view.AiKbAnswerPrintView
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView
import com.valmetia.imemodule.view.AiKbPrinterContainer
import com.valmetia.imemodule.view.AiKbReplyLoadView
import com.valmetia.imemodule.view.AiKeyboardDeleteView
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.vm.AiKbBornViewModelV2
import com.valmetia.imemodule.vm.AiKbBornViewModelV3
import com.fentedex.baselib.utils.AppConfig
import app.core.Preconditions
import app.payment.PayPageEnterType
import app.payment.RequestResult
import com.fentedex.baselib.net.HttpResult
import databinding.PolishContainerBinding
import app.ime.editor.InputEditorHelper
import app.ime.helper.AiEventDispatcher
import factory.ViewModelFactory
import app.locale.ImageLoader
import permission.ChatPermissionChecker
import session.ImeSessionHolder
import views.ViewFinder
import java.util.HashMap

/**
 * The class is its own click, item-click, delete, retry and stream-answer listener, so the views,
 * the adapter and both view models all report back into this one object and its shared fields.
 */
@SuppressLint("ViewConstructor")
open class AiKbPolishContentContainerV3(context: Context, inputView: InputView) : BaseContainer(context, inputView),
    View.OnClickListener, BaseViewHolder.ItemClickListener, AiKeyboardDeleteView.DeleteCallback,
    AiKbCharactersDataRetryView.DataRetryListener, OnStreamAnswerCallback {
    var bornViewModelV2: AiKbBornViewModelV2
    var bornViewModelV3: AiKbBornViewModelV3
    var charactersAdapter: AiKbCharactersAdapter
    /**
     * Stays null until selectCharacter runs; the start button refuses to send a request while it
     * is null.
     */
    var selectedCharacter: AiKbUserCharactersEntity? = null // 记录点击的item对象，填充右上角的头像和名称
    var mainHandler: Handler
    var binding: PolishContainerBinding
    var contentText: TextView
    var startPolishButton: TextView
    var aiReplyTab: LinearLayoutCompat
    var selectedCharTab: LinearLayoutCompat
    var avatarImage: ImageView
    var selectedCharName: TextView
    var addCharImage: ImageView
    var characterList: RecyclerView
    var lottieExpand: LottieAnimationView
    var stepContainer: ConstraintLayout
    var replyLoadView: AiKbReplyLoadView
    var dataRetryView: AiKbCharactersDataRetryView
    var answerPrintView: AiKbAnswerPrintView
    var deleteView: AiKeyboardDeleteView
    var reInputButton: TextView
    var sendButton: TextView
    var loadMaskView: View
    var illegalContainer: LinearLayout
    var step1Text: TextView
    var step3Text: TextView
    val appContext: Context
    /**
     * Changed only by onConversationChanged. While it is null or empty, a polish starts through
     * the V2 view model with the character id; otherwise the V3 view model continues the
     * conversation.
     */
    var conversationId: String? = null
    /**
     * Holds answerPrintView.printers after a successful answer. When it is non-empty, replies are
     * already on screen, so failures and new requests keep the answer view instead of falling back
     * to the step guide.
     */
    var printerContainers: HashMap<String, AiKbPrinterContainer>? = null
    var funnelReporter: FunnelReporter
    var animatorSet: AnimatorSet? = null

    /**
     * Set when an answer is refused (code 2). The next refreshContentHint, or a later failure,
     * clears it and swaps the refused notice back for the reply panel.
     */
    var pendingReset = false
    /**
     * Makes the usage count and funnel steps run once per request, even if several success
     * callbacks arrive; each new start resets it to false.
     */
    var usageCounted = false

    init {
        val owner = inputView.service.lifecycleOwner
        // The application context, not the view's own context, is used for inflation, resources
        // and the adapter.
        appContext = Preconditions.checkNotNull(ImeSdkApplication.getInstance().applicationContext)
        mainHandler = Handler(Looper.getMainLooper())
        // Inflated without attaching; the root is added with addView as the last step of init.
        val root = LayoutInflater.from(appContext).inflate(R.layout.layout_ai_polish_container_v3, this, false)

        // 查找布局中必需的子View，缺失时抛出异常
        fun findRequired(id: Int): View {
            // A missing id fails construction at once, and the exception message carries the
            // resource name.
            val found: View? = ViewFinder.findChildViewById(id, root)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        val aiDataRetry = findRequired(R.id.ai_data_retry) as AiKbCharactersDataRetryView
        val aiKbAnswerPrinter = findRequired(R.id.ai_kb_answer_printer) as AiKbAnswerPrintView
        val aiKbReplyLoad = findRequired(R.id.ai_kb_reply_load) as AiKbReplyLoadView
        val containerCharData = findRequired(R.id.container_char_data) as ConstraintLayout
        val containerIllegal = findRequired(R.id.container_illegal) as LinearLayout
        val containerLeftControl = findRequired(R.id.container_left_control) as ConstraintLayout
        val containerReplyData = findRequired(R.id.container_reply_data) as ConstraintLayout
        val containerStep = findRequired(R.id.container_step) as ConstraintLayout
        // These views are looked up only to require that they exist; the results are discarded.
        findRequired(R.id.frame_data_container) as FrameLayout
        findRequired(R.id.frame_default) as FrameLayout
        findRequired(R.id.group_reply_container) as Group
        findRequired(R.id.guide_ai_reply) as Guideline
        val imgAddCharPls = findRequired(R.id.img_add_char_pls) as ImageView
        val imgSelectAvatar = findRequired(R.id.img_select_avatar) as ImageView
        val keyDel = findRequired(R.id.key_del) as AiKeyboardDeleteView
        val keyReInput = findRequired(R.id.key_re_input) as TextView
        val keySend = findRequired(R.id.key_send) as TextView
        val linearAiReply = findRequired(R.id.linear_ai_reply) as LinearLayoutCompat
        findRequired(R.id.linear_func) as LinearLayout
        val linearSelectedChar = findRequired(R.id.linear_selected_char) as LinearLayoutCompat
        val lottieExpandView = findRequired(R.id.lottie_expand) as LottieAnimationView
        val lottieScrollRemind = findRequired(R.id.lottie_scroll_remind) as LottieAnimationView
        val recyclerViewCharacter = findRequired(R.id.recycler_view_character) as RecyclerView
        findRequired(R.id.tv_ai_reply) as TextView
        val tvBornReply = findRequired(R.id.tv_born_reply) as TextView
        val tvPasteContent = findRequired(R.id.tv_paste_content) as TextView
        val tvSelectedChar = findRequired(R.id.tv_selected_char) as TextView
        val tvStep1 = findRequired(R.id.tv_step_1) as TextView
        findRequired(R.id.tv_step_2) as TextView
        val tvStep3 = findRequired(R.id.tv_step_3) as TextView
        val viewLoadMask = findRequired(R.id.view_load_mask)
        findRequired(R.id.view_step_1)
        findRequired(R.id.view_step_2)
        findRequired(R.id.view_step_3)
        // The binding is assembled by hand from the views found above, in constructor argument
        // order.
        binding = PolishContainerBinding(
            root as ConstraintLayout, aiDataRetry,
            aiKbAnswerPrinter, aiKbReplyLoad, containerCharData, containerIllegal, containerLeftControl,
            containerReplyData, containerStep, imgAddCharPls, imgSelectAvatar, keyDel,
            keyReInput, keySend, linearAiReply, linearSelectedChar, lottieExpandView,
            lottieScrollRemind, recyclerViewCharacter, tvBornReply, tvPasteContent, tvSelectedChar,
            tvStep1, tvStep3, viewLoadMask
        )
        funnelReporter = FunnelReporter.getInstance()
        // Funnel step 1 is reported each time the panel is built; the chained funnel is reported
        // only when the config enables it.
        funnelReporter.reportFunnelEvent(1, FunnelReporter.funnelId1786)
        if (AppConfig.isFunnelEnabled()) {
            funnelReporter.reportFunnelEventChained(1, FunnelReporter.funnelId2000)
        }
        contentText = binding.tvPasteContent
        startPolishButton = binding.tvBornReply
        selectedCharTab = binding.linearSelectedChar
        avatarImage = binding.imgSelectAvatar
        selectedCharName = binding.tvSelectedChar
        aiReplyTab = binding.linearAiReply
        addCharImage = binding.imgAddCharPls
        characterList = binding.recyclerViewCharacter
        lottieExpand = binding.lottieExpand
        stepContainer = binding.stepContainer
        replyLoadView = binding.aiKbReplyLoad
        loadMaskView = binding.viewLoadMask
        illegalContainer = binding.illegalContainer
        step1Text = binding.tvStep1
        step3Text = binding.tvStep3
        dataRetryView = binding.aiDataRetry
        answerPrintView = binding.aiKbAnswerPrinter
        deleteView = binding.keyDel
        reInputButton = binding.keyReInput
        sendButton = binding.keySend
        // The placeholder set here is the same string that getContentNeedPolish treats as empty
        // input.
        contentText.setText(R.string.string_click_input_polish)
        startPolishButton.text = "开始润色"
        step1Text.text = "Step1:\n点击上方按钮输入需要润色的话语"
        step3Text.text = "Step3:\n点击右上方开始润色按钮生成回复信息"
        startPolishButton.setOnClickListener(this)
        selectedCharTab.setOnClickListener(this)
        aiReplyTab.setOnClickListener(this)
        contentText.setOnClickListener(this)
        deleteView.inputView = inputView
        deleteView.setOnKeyDeleteCallback(this)
        reInputButton.setOnClickListener(this)
        lottieExpand.setOnClickListener(this)
        sendButton.setOnClickListener(this)
        // The view models are scoped to the service lifecycle owner, not to this view, so they
        // outlive this container and are shared with anything else using the same owner.
        val provider = ViewModelProvider(owner, ViewModelFactory())
        bornViewModelV2 = provider.get(AiKbBornViewModelV2::class.java)
        bornViewModelV3 = provider.get(AiKbBornViewModelV3::class.java)
        // Fills contentText from whatever the host input already holds.
        refreshContentHint()
        charactersAdapter = AiKbCharactersAdapter(appContext)
        charactersAdapter.itemClickListener = this
        characterList.layoutManager = GridLayoutManager(appContext, 3)
        characterList.adapter = charactersAdapter
        // Both observers are tied to the service lifecycle owner, so they stop with it rather than
        // with this view. A value already loaded arrives at once, so the adapter must exist first.
        bornViewModelV2.charactersData.observe(owner, CharactersObserver(this))
        bornViewModelV3.conversationData.observe(owner, ConversationObserver(this))
        // Clears the host input before the character list is requested.
        inputView.resetInput()
        val keyboardListener = KeyboardPanelHost.KeyboardListener.POLISH
        // The result comes back through the charactersData observer into onCharactersLoaded.
        bornViewModelV2.loadCharacters(keyboardListener)
        characterList.addOnScrollListener(CharacterListListener(this))
        answerPrintView.keyboardListener = keyboardListener
        answerPrintView.inputView = inputView
        answerPrintView.setScrollChangeListener(PolishScrollChangeListener(this))
        addView(binding.root)
    }

    /**
     * Returns the displayed text, with the placeholder mapped to an empty string; callers treat
     * empty as nothing to polish.
     */
    private fun getContentNeedPolish(): String {
        var content = contentText.text.toString()
        ErrorReporter.log("帮润色剪切板里的 内容 = $content")
        if (content == appContext.getString(R.string.string_click_input_polish)) {
            content = ""
        }
        return content
    }

    /**
     * Reads the host input on every access; nothing is cached.
     */
    private val inputText: String
        get() {
            return inputView.inputText
        }


    override fun onKeyDeleteFinished() {
        // Posting defers the refresh until the work already queued on the main thread has run, so
        // the delete has settled first.
        mainHandler.post { refreshContentHint() }
    }

    override fun onKeyDelete() {
        refreshContentHint()
    }

    /**
     * Clears the input and asks for the character list again; the observer handles the outcome.
     */
    override fun onRetry() {
        inputView.resetInput()
        bornViewModelV2.loadCharacters(KeyboardPanelHost.KeyboardListener.POLISH)
    }

    override fun onItemClick(holder: BaseViewHolder, view: View?, data: Any?, position: Int) {
        val character = data as AiKbUserCharactersEntity?
        val itemId = charactersAdapter.getItemType(position)

        // An item of type -1000 starts the login flow instead of selecting anything.
        if (itemId == -1000) {
            AiEventDispatcher.dispatchLogin(appContext)
            return
        }

        // 点击选中角色
        if (view == holder.getView(R.id.view_check)) {
            // 获取当前输入框文本
            val content = getContentNeedPolish()
            selectCharacter(character, position)

            // With text present, a selection starts polishing at once through performClick, so
            // every check in onClick still applies.
            if (!TextUtils.isEmpty(content)) {
                startPolishButton.performClick()
            }
        }
    }

    /**
     * 选择角色
     * @param character 角色模型
     * @param position 角色列表位置
     */
    fun selectCharacter(character: AiKbUserCharactersEntity?, position: Int) {
        // The !! throws on a null character; an entity with id -1000 leaves the current selection
        // unchanged.
        if (character!!.id == -1000) {
            return
        }
        selectedCharacter = character
        charactersAdapter.setSelectedPosition(position)
        // Selection updates the adapter highlight, records the use through the V3 view model, and
        // then fills the header.
        bornViewModelV3.recordCharacterUse(character.id, 2)

        // 更新角色头像
        ImageLoader.load(appContext, avatarImage, character.imgUrl)
        selectedCharName.text = character.name
        avatarImage.visibility = VISIBLE
        // 保存到本地配置
        AppConfig.getUserConfig().polishCharId = character.id
        AppConfig.commit()
    }

    /**
     * 刷新内容容器
     */
    fun refreshContentHint() {
        val inputText = inputText
        ErrorReporter.log("获取到的输入框内容 = $inputText")

        // 处理待重置状态
        if (pendingReset) {
            // A refused answer shown earlier is cleared as soon as the text changes.
            resetPendingState()
        }

        // 更新UI
        if (TextUtils.isEmpty(inputText)) {
            contentText.setText(R.string.string_click_input_polish)
            contentText.setTextColor(appContext.getColor(R.color.color_999999))
        } else {
            contentText.text = inputText
            contentText.setTextColor(appContext.getColor(R.color.black))
        }
    }

    /**
     * 重置待重置状态
     */
    fun resetPendingState() {
        // The flag is cleared synchronously, while the visibility swap runs later on the main
        // thread.
        mainHandler.post {
            // The refused-content notice gives way to the reply panel again.
            illegalContainer.visibility = GONE
            answerPrintView.visibility = VISIBLE
        }
        pendingReset = false
    }


    /**
     * AI回复结果
     * @param model   AI回复内容对应model
     */
    override fun onStreamAnswer(model: AiKbStreamAnswerEntity?) {
        // Runs before any branch, so the input view's pending state is cancelled whatever the
        // outcome.
        inputView.cancelPending()

        // 处理错误情况
        if (model == null) {
            mainHandler.post(UiActionRunnable(4, this))
            inputView.showTip("内容获取失败，请稍后重试")
            mainHandler.postDelayed(DispatchRunnable(5, this), 2000L)

            if (null != printerContainers && printerContainers!!.size > 0) {
                mainHandler.post { showAnswerContent() }
                pendingReset = false
            } else {
                resetPendingState()
            }
            return
        }

        val code = model.code

        // 根据返回码处理不同情况
        when (code) {
            // Success arrives as the library's Success code or as 1.
            RequestResult.Success.code, 1 -> {
                // 成功情况
                if (!usageCounted) {
                    // 打点数量+1
                    AppConfig.resetPolishState()
                    if (AppConfig.isFunnelEnabled()) {
                        AppConfig.increaseUseCount("polish_use_key")
                        val polishUseCount = AppConfig.getUseCount("polish_use_key")
                        // Worked values: a use count of 1 reports step 3 and 5 reports step 7.
                        // Counts 6 to 9 report nothing, and any count from 10 up reports step 8.
                        if (polishUseCount < 6) {
                            funnelReporter.reportFunnelEventChained(
                                polishUseCount + 2,
                                FunnelReporter.funnelId2000
                            )
                        } else if (polishUseCount > 9) {
                            funnelReporter.reportFunnelEventChained(
                                8,
                                FunnelReporter.funnelId2000
                            )
                        }
                    }

                    usageCounted = true
                }
                // Hiding the loader, showing the answers and printing all run together on the main
                // thread, and printerContainers is captured after the printer update.
                mainHandler.post {
                    hideReplyLoading()
                    showAnswerContent()
                    answerPrintView.updatePrinter(model)
                    printerContainers = answerPrintView.printers
                }
            }

            // Failure arrives as the library's Failure code or as 0. The server message is shown
            // as a tip, and a message containing "次数已用完" also opens the VIP page.
            RequestResult.Failure.code, 0 -> {
                // 失败情况
                val msg = model.msg ?: ""
                inputView.showTip(msg)
                if (msg.contains("次数已用完")) {
                    AiEventDispatcher.showAiKeyboardVip(
                        PayPageEnterType.Chat_ENTER,
                        inputView,
                        true
                    )
                }
                mainHandler.post {
                    hideReplyLoading()
                    // After a failure, earlier replies stay visible; with none, the step guide
                    // returns.
                    if (printerContainers.isNullOrEmpty()) showDefaultContent() else showAnswerContent()
                }
                resetPendingState()
            }

            // Code 2 hides both the replies and the step guide and shows the refused notice.
            // pendingReset stays set until the text changes or a later failure clears it.
            2 -> {
                mainHandler.post {
                    // The text was refused: the notice replaces the replies.
                    illegalContainer.visibility = VISIBLE
                    answerPrintView.visibility = GONE
                    stepContainer.visibility = GONE
                }
                AppConfig.resetPolishState()
                mainHandler.post { hideReplyLoading() }
                pendingReset = true
            }
        }
    }

    override fun onClick(v: View) {
        // Repeated taps that the debouncer rejects are dropped before any branch runs.
        if (ClickDebouncer.check(v)) return
        // Tapping the content area switches the candidate bar into polish input mode. It then
        // picks the keyboard from the current editor state, so the user types into the host input.
        if (v === contentText) {
            // 输入文字
            funnelReporter.reportFunnelEvent(2, FunnelReporter.funnelId1786)
            val candidatesBar = inputView.candidatesBar
            candidatesBar.tvPolishInputTips.visibility = VISIBLE
            candidatesBar.tvPolishBack.visibility = VISIBLE
            candidatesBar.aiKeyboardTabLayout.visibility = GONE
            candidatesBar.mMenuRightArrowBtn.visibility = GONE
            ImeSessionHolder.instance!!.sessionState.polishInputMode.set(true)
            InputEditorHelper.setEditorInfo(candidatesBar.inputView.service.currentInputEditorInfo)
            candidatesBar.resetView()
            val state = InputEditorHelper.editorState
            KeyboardPanelHost.getInstance().switchKeyboardByCode(state)
        } else if (v === startPolishButton) {
            // 点击帮润色
            funnelReporter.reportFunnelEvent(3, FunnelReporter.funnelId1786)
            // The checks run in a fixed order: network, login, empty text, length, funnel step,
            // permission, then the character. Each check ends the click if it fails.
            if (AppUtils.isNetworkDisconnected(appContext)) {
                inputView.showTip("无法连接到网络")
                return
            }
            if (AppUtils.jumpLoginIfNeeded()) {
                return
            }
            var content = getContentNeedPolish()

            // 验证输入是否有效
            if (TextUtils.isEmpty(content)) {
                inputView.showTip("请点击上方按钮输入需要润色的话语")
                return
            }
            // Newlines are stripped before counting. For example, 2000 characters plus line breaks
            // pass, and 2001 characters are rejected.
            content = content.replace("\n", "")
            if (content.length > MAX_INPUT_LENGTH) {
                inputView.showTip("输入文字过长，请将文字删减至${MAX_INPUT_LENGTH}字以内")
                return
            }
            // 点击开始对话的时候：打点帮润色的数量
            if (AppConfig.isFunnelEnabled()) {
                funnelReporter.reportFunnelEventChained(2, FunnelReporter.funnelId2000)
            }
            // A true result from the permission checker means the request must not proceed.
            if (ChatPermissionChecker.getInstance()
                    .checkPermission(inputView)
            ) { // 权限检查
                return
            }

            // 检查是否选择了角色
            if (null == selectedCharacter) {
                inputView.showTip("您还没有选择人设哦")
                // 根据对应的Tip，隐藏对话内容页面，显示功能页面
                binding.charDataContainer.visibility = VISIBLE
                binding.replyDataContainer.visibility = GONE
                binding.leftControl.setBackgroundResource(R.mipmap.hf_n)
                return
            }


            // 处理待重置状态
            var shouldClearInput = true

            // With replies already present, the loading view is posted, pendingReset is cleared
            // and the host input is kept; otherwise the input is cleared below.
            if (null != printerContainers && printerContainers!!.size > 0) {
                mainHandler.post { showReplyLoading() }
                pendingReset = false
                shouldClearInput = false
            }

            // 切换到回复内容区域
            binding.charDataContainer.visibility = GONE
            binding.replyDataContainer.visibility = VISIBLE
            binding.leftControl.setBackgroundResource(R.mipmap.hf_s)

            // 清除输入框
            if (shouldClearInput) {
                inputView.resetInput()
            }
            // Each request starts with a fresh usage flag and an empty printer list, so old
            // replies are removed before the new stream arrives.
            usageCounted = false
            (answerPrintView.binding.linearPrinters as LinearLayoutCompat).removeAllViews()
            answerPrintView.printers.clear()
            showReplyLoading()
            val question = inputText
            // 发起请求
            if (TextUtils.isEmpty(conversationId)) {
                bornViewModelV2.requestStream(
                    question, selectedCharacter!!.id, 2, false, this
                )
            } else {
                bornViewModelV3.requestStream(
                    question, 2, this
                )
            }
        } else if (v === selectedCharTab) {
            // 选择人格
            binding.charDataContainer.visibility = VISIBLE
            binding.replyDataContainer.visibility = GONE
            binding.leftControl.setBackgroundResource(R.mipmap.hf_n)
        } else if (v === aiReplyTab) {
            // 获取回复功能
            binding.charDataContainer.visibility = GONE
            binding.replyDataContainer.visibility = VISIBLE
            binding.leftControl.setBackgroundResource(R.mipmap.hf_s)
        } else if (v === reInputButton) {
            // 重新输入
            inputView.clearText()
            contentText.setText(R.string.string_click_input_polish)
            contentText.setTextColor(appContext.getColor(R.color.color_999999))
        } else if (v === lottieExpand) {
            // Scrolls the answer view down by 40 pixels as a hint, then hides the expand animation
            // for good.
            answerPrintView.nestedScrollView.scrollBy(0, 40);
            lottieExpand.visibility = GONE
        } else if (v === sendButton) {
            funnelReporter.reportFunnelEvent(5, FunnelReporter.funnelId1786)
            // 发送内容
            val inputTextCount = inputView.inputTextCount
            // A send with an empty input shows a tip; otherwise an Enter key event goes to the
            // editor.
            if (inputTextCount == 0) {
                inputView.showTip("请输入需要发送的内容")
                return
            }
            inputView.sendKey(KeyEvent.KEYCODE_ENTER)
        }
    }


    /**
     * Shows the step guide in the reply panel, as before the first polish.
     */
    fun showDefaultContent() {
        stepContainer.visibility = VISIBLE
        answerPrintView.visibility = GONE
        illegalContainer.visibility = GONE
    }

    /**
     * Shows the replies in the reply panel.
     */
    fun showAnswerContent() {
        stepContainer.visibility = GONE
        illegalContainer.visibility = GONE
        answerPrintView.visibility = VISIBLE
    }

    /** Covers the reply panel with the loading view while a reply is requested. */
    fun showReplyLoading() {
        stepContainer.visibility = GONE
        replyLoadView.visibility = VISIBLE
        loadMaskView.visibility = VISIBLE
    }

    /**
     * Leaves the step guide and the answer view unchanged; callers choose the visible panel with
     * showAnswerContent or showDefaultContent.
     */
    fun hideReplyLoading() {
        replyLoadView.visibility = GONE
        loadMaskView.visibility = GONE
    }

    /**
     * Shows the user's characters once loaded: the list with the "add" entry first, the stored
     * polish character selected, or the retry view when loading failed.
     */
    fun onCharactersLoaded(result: HttpResult<List<AiKbUserCharactersEntity>>?) {
        inputView.hideLoading()
        // Only result code 1 counts as loaded; a null result or any other code shows the retry
        // view, whose listener calls onRetry.
        if (result == null || result.code != 1) {
            dataRetryView.setOnDataRetryClickListener(this)
            dataRetryView.visibility = VISIBLE
            characterList.visibility = GONE
            return
        }
        dataRetryView.visibility = GONE
        characterList.visibility = VISIBLE
        charactersAdapter.setItems(result.result ?: emptyList())
        charactersAdapter.insertAddItem()
        // The count includes the add entry, so six characters plus the add entry (seven items)
        // show the scroll hint.
        binding.lottieScrollRemind.visibility = if (charactersAdapter.items.size > 6) VISIBLE else GONE
        // More than one item means at least one real character besides the add entry, so the saved
        // polishCharId is applied.
        if (charactersAdapter.items.size > 1) {
            val character = charactersAdapter.selectById(AppConfig.getUserConfig().polishCharId)
            selectCharacter(character, charactersAdapter.selectedPosition)
        }
    }

    /**
     * Keeps the conversation the replies belong to; later polishes continue it.
     */
    fun onConversationChanged(id: String?) {
        // Only a null or empty id sends the next polish through V2 in onClick; any other value
        // continues through V3.
        conversationId = id
    }

    companion object {
        /**
         * Compared against the text after newlines are removed.
         */
        private const val MAX_INPUT_LENGTH = 2000 // 最大输入长度限制
        const val DEFAULT_POSITION: Int = 0
    }
}
