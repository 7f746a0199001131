/*
 * Builds the reply panel from one inflated layout, observes the shared born view model for the
 * user's characters, and acts as the stream callback for the replies it requests. Setup finds
 * every view, wires clicks to onClick, and starts on the step guide. A reply flows through
 * pasteContent, then character selection, then generateReplies, which clears the old reply cards
 * and calls requestStream. onStreamAnswer then switches between the loading, answer, illegal and
 * step views. The chosen character is kept in AppConfig and restored by onCharactersLoaded each
 * time the list arrives.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.ClipboardManager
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
import androidx.appcompat.app.ErrorReporter
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.ime.helper.AiEventDispatcher
import app.locale.ImageLoader
import app.payment.PayPageEnterType
import app.payment.RequestResult
import callbacks.ScreenshotCallback
import click.ClickDebouncer
import com.airbnb.lottie.LottieAnimationView
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.AppConfig
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.widgets.GuideView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import com.valmetia.imemodule.view.AiKbAnswerPrintView
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView
import com.valmetia.imemodule.view.AiKbReplyLoadView
import com.valmetia.imemodule.view.AiKeyboardDeleteView
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import ime.aikb.adapter.AiKbCharactersAdapter
import com.valmetia.imemodule.vm.AiKbBornViewModelV2
import databinding.PolishContainerBinding
import factory.ViewModelFactory
import permission.ChatPermissionChecker
import views.ViewFinder

/**
 * The "reply for you" (帮你回) panel: the user pastes the message they got, picks one of their
 * characters and gets three replies in that character's voice, streamed into reply cards. A
 * tapped card types the reply into the editor. It works like the polish panel
 * ([AiKbPolishContentContainerV3]), with the pasted message instead of the typed text, and
 * shares its layout's views.
 */
@SuppressLint("ViewConstructor")
class AiKbReplyHelperContainerV3(context: Context, inputView: InputView) : BaseContainer(context, inputView),
    View.OnClickListener, BaseViewHolder.ItemClickListener, AiKeyboardDeleteView.DeleteCallback,
    AiKbCharactersDataRetryView.DataRetryListener, ScreenshotCallback {

    /**
     * Application context for inflating, resources and the clipboard, so the panel does not hold
     * the service context for its own lookups.
     */
    val appContext: Context = context.applicationContext
    /**
     * Stream callbacks post their view changes through this handler so that they run on the main
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val funnelReporter: FunnelReporter = FunnelReporter.getInstance()
    val binding: PolishContainerBinding
    val bornViewModelV2: AiKbBornViewModelV2
    val charactersAdapter: AiKbCharactersAdapter

    /** The pasted message to reply to. */
    val contentText: TextView
    /** The "generate replies" button. */
    @JvmField
    val actionView: TextView
    /**
     * Holds one printer per reply card; its printers list being empty tells the stream handler
     * whether to fall back to the step guide.
     */
    val printView: AiKbAnswerPrintView
    val deleteView: AiKeyboardDeleteView
    val replyLoadView: AiKbReplyLoadView
    val loadMaskView: View
    val stepContainer: ConstraintLayout
    val illegalContainer: LinearLayout
    val lottieExpand: LottieAnimationView
    val dataRetryView: AiKbCharactersDataRetryView
    val characterList: RecyclerView

    /** The guide over the generate button on first use, or null. */
    @JvmField
    var guidePopup: GuideView? = null
    /**
     * Null until the user or the stored id picks a character; generateReplies refuses to request
     * without it.
     */
    var selectedCharacter: AiKbUserCharactersEntity? = null
    /**
     * Reset by every generateReplies call, so the funnel event fires once per request even though
     * many chunks arrive.
     */
    var usageCounted = false

    init {
        val owner = inputView.service.lifecycleOwner
        val root = LayoutInflater.from(appContext).inflate(R.layout.layout_ai_reply_helper_container_v3, this, false)

        // Throws with the resource name of a missing view, so a layout without a required id fails
        // here at setup rather than later.
        fun findRequired(id: Int): View = ViewFinder.findChildViewById(id, root)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        binding = PolishContainerBinding(
            root as ConstraintLayout,
            findRequired(R.id.ai_data_retry) as AiKbCharactersDataRetryView,
            findRequired(R.id.ai_kb_answer_printer) as AiKbAnswerPrintView,
            findRequired(R.id.ai_kb_reply_load) as AiKbReplyLoadView,
            findRequired(R.id.container_char_data) as ConstraintLayout,
            findRequired(R.id.container_illegal) as LinearLayout,
            findRequired(R.id.container_left_control) as ConstraintLayout,
            findRequired(R.id.container_reply_data) as ConstraintLayout,
            findRequired(R.id.container_step) as ConstraintLayout,
            findRequired(R.id.img_add_char_pls) as ImageView,
            findRequired(R.id.img_select_avatar) as ImageView,
            findRequired(R.id.key_del) as AiKeyboardDeleteView,
            findRequired(R.id.key_re_input) as TextView,
            findRequired(R.id.key_send) as TextView,
            findRequired(R.id.linear_ai_reply) as LinearLayoutCompat,
            findRequired(R.id.linear_selected_char) as LinearLayoutCompat,
            findRequired(R.id.lottie_expand) as LottieAnimationView,
            findRequired(R.id.lottie_scroll_remind) as LottieAnimationView,
            findRequired(R.id.recycler_view_character) as RecyclerView,
            findRequired(R.id.tv_born_reply) as TextView,
            findRequired(R.id.tv_paste_content) as TextView,
            findRequired(R.id.tv_selected_char) as TextView,
            findRequired(R.id.tv_step_1) as TextView,
            findRequired(R.id.tv_step_3) as TextView,
            findRequired(R.id.view_load_mask)
        )
        // Looked up only so that a layout without this container fails through findRequired; the
        // result is not kept.
        findRequired(R.id.frame_data_container) as FrameLayout
        contentText = binding.tvPasteContent
        actionView = binding.tvBornReply
        printView = binding.aiKbAnswerPrinter
        deleteView = binding.keyDel
        replyLoadView = binding.aiKbReplyLoad
        loadMaskView = binding.viewLoadMask
        stepContainer = binding.stepContainer
        illegalContainer = binding.illegalContainer
        lottieExpand = binding.lottieExpand
        dataRetryView = binding.aiDataRetry
        characterList = binding.recyclerViewCharacter

        // This hint doubles as the empty marker: getContentNeedReply compares against the same
        // string to return "".
        contentText.setText(R.string.string_paste_ta_content_click_born)
        actionView.text = "生成回复"
        binding.tvStep1.text = "Step1:\n复制对方发来的消息，点击上方粘贴"
        binding.tvStep3.text = "Step3:\n点击右上方生成回复按钮生成回复信息"
        contentText.setOnClickListener(this)
        actionView.setOnClickListener(this)
        binding.linearSelectedChar.setOnClickListener(this)
        binding.linearAiReply.setOnClickListener(this)
        binding.keyReInput.setOnClickListener(this)
        binding.keySend.setOnClickListener(this)
        lottieExpand.setOnClickListener(this)
        deleteView.inputView = inputView
        deleteView.setOnKeyDeleteCallback(this)

        // The view model is scoped to the input service's lifecycle owner, so other panels using
        // the same owner get the same instance and its character data.
        val provider = ViewModelProvider(owner, ViewModelFactory())
        bornViewModelV2 = provider.get(AiKbBornViewModelV2::class.java)
        // The observer forwards every character result to onCharactersLoaded for as long as the
        // owner is active.
        bornViewModelV2.charactersData.observe(owner, CharactersObserver(this))

        charactersAdapter = AiKbCharactersAdapter(appContext)
        charactersAdapter.itemClickListener = this
        characterList.layoutManager = GridLayoutManager(appContext, 3)
        characterList.adapter = charactersAdapter
        characterList.addOnScrollListener(CharacterListListener(this))
        printView.keyboardListener = KeyboardPanelHost.KeyboardListener.HELPER
        printView.inputView = inputView
        // Any scroll of the answer hides the expand hint, just as tapping the hint does.
        printView.setScrollChangeListener { _, _, _, _, _ -> lottieExpand.visibility = GONE }
        showDefaultContent()
        addView(binding.root)
    }

    /** The pasted message, or "" while the hint is shown. */
    private fun getContentNeedReply(): String {
        val content = contentText.text.toString()
        // If a pasted text is exactly equal to the hint, it also counts as empty.
        return if (content == appContext.getString(R.string.string_paste_ta_content_click_born)) "" else content
    }

    override fun updateView() {
        printView.inputView = inputView
        deleteView.inputView = inputView
        // Runs each time the host shows the panel, so the guide check repeats until the guide is
        // marked shown or skipped.
        showGuideIfNeeded()
    }

    /**
     * Shows the guide over the generate button once, for users still in the app's guide.
     */
    private fun showGuideIfNeeded() {
        if (AppConfig.isGuideShown() || common.PreferenceManager.isGuideSkipped()) return
        if (guidePopup?.isShowing == true) return
        // Posted so the guide is built after the panel has been attached and laid out.
        post {
            // updateView may run twice before the posted guide shows; only the first shows it.
            if (guidePopup?.isShowing == true) return@post
            val builder = GuideView.Builder(context, inputView.rootContainer)
            builder.params.targets = arrayOf<View>(actionView)
            builder.params.customView = LayoutInflater.from(context)
                .inflate(R.layout.guide_ai_kb_helper_born_layout, this, false)
            builder.params.tipGravity = 2
            builder.params.onClickListener = ReplyHelperClickListener(this)
            guidePopup = builder.build().also { it.show() }
        }
    }

    override fun onItemClick(holder: BaseViewHolder, view: View?, data: Any?, position: Int) {
        val character = data as AiKbUserCharactersEntity?
        if (charactersAdapter.getItemType(position) == -1000) {
            AiEventDispatcher.dispatchLogin(appContext)
            return
        }
        // Only a tap on the item's view_check child selects; taps elsewhere on the item do nothing
        // here.
        if (view == holder.getView<View>(R.id.view_check)) {
            if (character!!.getIsVipChar() && !AppConfig.isVip()) {
                AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.KB_VIP_CHAR_ENTER, inputView, true)
                return
            }
            selectCharacter(character, position)
            if (!TextUtils.isEmpty(getContentNeedReply())) {
                // performClick goes through onClick, so the debounce and every check in
                // generateReplies still apply.
                actionView.performClick()
            }
        }
    }

    /** Selects a character, shows it at the top and keeps it for the next time. */
    fun selectCharacter(character: AiKbUserCharactersEntity?, position: Int) {
        // A null character or an id of -1000 leaves the current selection and the stored id
        // unchanged.
        if (character == null || character.id == -1000) return
        selectedCharacter = character
        charactersAdapter.setSelectedPosition(position)
        ImageLoader.load(appContext, binding.imgSelectAvatar, character.imgUrl)
        binding.tvSelectedChar.text = character.name
        binding.imgSelectAvatar.visibility = VISIBLE
        // The stored id is what onCharactersLoaded passes to selectById, so the choice survives
        // reloads.
        AppConfig.getConfig().replyCharId = character.id
        AppConfig.saveConfig()
    }

    /**
     * Shows the user's characters once loaded, with the stored one selected, or the retry view
     * when loading failed.
     */
    fun onCharactersLoaded(result: HttpResult<List<AiKbUserCharactersEntity>>?) {
        // This also ends the loading that onRetry shows, whether the load succeeded or failed.
        inputView.hideLoading()
        // Any code other than 1 counts as failure, and the retry view takes the list's place.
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
        // For example, 7 items show the scroll hint and 6 hide it.
        binding.lottieScrollRemind.visibility = if (charactersAdapter.items.size > 6) VISIBLE else GONE
        // The stored character is restored only when the list holds more than one item after
        // insertAddItem.
        if (charactersAdapter.items.size > 1) {
            val character = charactersAdapter.selectById(AppConfig.getConfig().replyCharId)
            selectCharacter(character, charactersAdapter.selectedPosition)
        }
    }

    override fun onRetry() {
        inputView.showLoading()
        // The result comes back through the observer into onCharactersLoaded, which hides the
        // loading again.
        bornViewModelV2.loadCharacters(KeyboardPanelHost.KeyboardListener.HELPER)
    }

    override fun onKeyDelete() {
    }

    override fun onKeyDeleteFinished() {
    }

    /** Shows the step guide in the reply panel. */
    fun showDefaultContent() {
        stepContainer.visibility = VISIBLE
        printView.visibility = GONE
        illegalContainer.visibility = GONE
    }

    fun showAnswerContent() {
        stepContainer.visibility = GONE
        illegalContainer.visibility = GONE
        printView.visibility = VISIBLE
    }

    fun showReplyLoading() {
        stepContainer.visibility = GONE
        // The mask covers the panel while loading; hideReplyLoading does not bring the step guide
        // back, so callers choose what shows next.
        replyLoadView.visibility = VISIBLE
        loadMaskView.visibility = VISIBLE
    }

    fun hideReplyLoading() {
        replyLoadView.visibility = GONE
        loadMaskView.visibility = GONE
    }

    private fun showCharacterPanel() {
        binding.charDataContainer.visibility = VISIBLE
        binding.replyDataContainer.visibility = GONE
        // The left control's background marks which of the two tabs is active.
        binding.leftControl.setBackgroundResource(R.mipmap.hf_n)
    }

    private fun showReplyPanel() {
        binding.charDataContainer.visibility = GONE
        binding.replyDataContainer.visibility = VISIBLE
        binding.leftControl.setBackgroundResource(R.mipmap.hf_s)
    }

    /**
     * Streamed replies: each chunk goes to the card of its temperature; a failure shows the
     * server's message, and spent free uses open the membership panel.
     */
    override fun onStreamAnswer(entity: AiKbStreamAnswerEntity?) {
        // Runs for every chunk, including failures.
        inputView.cancelPending()
        // A null entity counts as a failed request: cards already printed stay visible, otherwise
        // the step guide returns.
        if (entity == null) {
            mainHandler.post {
                hideReplyLoading()
                if (printView.printers.isEmpty()) showDefaultContent() else showAnswerContent()
            }
            inputView.showTip("内容获取失败，请稍后重试")
            return
        }
        when (entity.code) {
            // Either the Success code or 1 counts as a reply chunk.
            RequestResult.Success.code, 1 -> {
                if (!usageCounted) {
                    usageCounted = true
                    // Once per request, and only when funnel reporting is enabled.
                    if (AppConfig.isFunnelEnabled()) {
                        funnelReporter.reportFunnelEventChained(2, FunnelReporter.funnelId1784)
                    }
                }
                mainHandler.post {
                    hideReplyLoading()
                    showAnswerContent()
                    // updatePrinter places the chunk on its card; the cards were cleared in
                    // generateReplies before the request.
                    printView.updatePrinter(entity)
                }
            }
            // Code 2 hides both the answer and the guide and shows the illegal-content notice
            // instead.
            2 -> mainHandler.post {
                hideReplyLoading()
                illegalContainer.visibility = VISIBLE
                printView.visibility = GONE
                stepContainer.visibility = GONE
            }
            else -> {
                // A null message shows an empty tip; only a message containing the spent-uses text
                // also opens the membership page.
                val msg = entity.msg ?: ""
                inputView.showTip(msg)
                if (msg.contains("次数已用完")) {
                    AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Chat_ENTER, inputView, true)
                }
                mainHandler.post {
                    hideReplyLoading()
                    if (printView.printers.isEmpty()) showDefaultContent() else showAnswerContent()
                }
            }
        }
    }

    override fun onClick(v: View) {
        // A true result from the debouncer drops a click that came too soon after the last one.
        if (ClickDebouncer.check(v)) return
        when {
            v === contentText -> pasteContent()
            v === actionView -> generateReplies()
            v === binding.linearSelectedChar -> showCharacterPanel()
            v === binding.linearAiReply -> showReplyPanel()
            v === binding.keyReInput -> {
                // Clears the editor's text and resets the pasted message to the hint, so the next
                // generate asks for a paste again.
                inputView.clearText()
                contentText.setText(R.string.string_paste_ta_content_click_born)
            }
            v === lottieExpand -> {
                // Scrolls the answer down by 40 pixels as a nudge and hides the hint.
                printView.nestedScrollView.scrollBy(0, 40)
                lottieExpand.visibility = GONE
            }
            v === binding.keySend -> {
                // Enter is sent only when the editor has text; otherwise only a tip is shown.
                if (inputView.inputTextCount == 0) {
                    inputView.showTip("请输入需要发送的内容")
                    return
                }
                inputView.sendKey(KeyEvent.KEYCODE_ENTER)
            }
        }
    }

    /** Takes the message to reply to from the clipboard. */
    private fun pasteContent() {
        val clipboard = appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // coerceToText turns the first clip item into text even when it holds a URI or an intent;
        // an empty clipboard yields null.
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(appContext)?.toString() else null
        // Logs only the length of the text, not the text itself.
        ErrorReporter.log("帮你回剪切板里的 内容长度 = ${text?.length}")
        if (text.isNullOrBlank()) {
            inputView.showTip("请先复制对方发来的消息")
            return
        }
        contentText.text = text
        contentText.setTextColor(appContext.getColor(R.color.black))
    }

    /**
     * Checks network, login, the pasted message, the free uses and the character, then requests
     * the replies.
     */
    private fun generateReplies() {
        if (AppUtils.isNetworkDisconnected(appContext)) {
            inputView.showTip("无法连接到网络")
            return
        }
        if (AppUtils.jumpLoginIfNeeded()) return
        // Line breaks are removed before the checks, so 2001 characters with three newlines become
        // 1998 and pass the limit.
        val content = getContentNeedReply().replace("\n", "")
        if (TextUtils.isEmpty(content)) {
            inputView.showTip("请先粘贴对方发来的消息")
            return
        }
        if (content.length > MAX_INPUT_LENGTH) {
            inputView.showTip("内容过长，请删减至${MAX_INPUT_LENGTH}字以内")
            return
        }
        // A true result from the permission check stops the request.
        if (ChatPermissionChecker.getInstance().checkPermission(inputView)) return
        val character = selectedCharacter
        if (character == null) {
            inputView.showTip("您还没有选择人设哦")
            // Without a character, the panel switches to the character tab so the user can pick
            // one.
            showCharacterPanel()
            return
        }
        showReplyPanel()
        usageCounted = false
        // Old cards and printers are removed before the request, so the new chunks start on an
        // empty set of cards.
        printView.binding.linearPrinters.removeAllViews()
        printView.printers.clear()
        showReplyLoading()
        bornViewModelV2.requestStream(content, character.id, 1, false, this)
    }

    companion object {
        /**
         * Limit on the pasted message, counted after line breaks are removed.
         */
        private const val MAX_INPUT_LENGTH = 2000
    }
}
