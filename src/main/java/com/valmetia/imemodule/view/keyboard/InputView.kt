/*
 * Routes every key from the keyboard containers, and some hardware keys, to one of three places:
 * the pinyin engine, the add-phrases field or the editor's InputConnection. The composition state
 * lives outside the view, in Rime, InputState and CandidateManager. Most methods change all three
 * and then redraw the bar and the composing line; inputState only records the phase. initViews may
 * run many times. It rebuilds the whole view tree, rebinds KeyboardPanelHost and the candidates
 * observer, and must have run before any lateinit view is used. The companion keeps the newest
 * view and the scheme name, so static callers reach the live keyboard.
 */
package com.valmetia.imemodule.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import app.ime.candidate.InputState
import app.ime.editor.InputEditorHelper
import app.ime.input.CandidateManager
import app.keyboard.ui.AiFuncClickListener
import app.keyboard.ui.CandidatesClearAction
import app.keyboard.ui.HidePopClickListener
import app.keyboard.ui.NavbarInsetsListener
import app.keyboard.ui.PinyinInitialTextWatcher
import app.keyboard.ui.QwertyClickListener
import app.keyboard.ui.T9ClickListener
import app.keyboard.ui.ToastShowTask
import app.layout.KeyboardLayoutState
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.widgets.AiKbLoadingView
import com.fentedex.baselib.widgets.AiKbToastView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.keyboard.SoftKey
import com.valmetia.imemodule.service.AiKbImeService
import com.valmetia.imemodule.view.AiKbFuncListContainer
import com.valmetia.imemodule.view.AiKbPermContainer
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.CandidatesBarHolder
import com.valmetia.imemodule.view.ComposingView
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2
import com.valmetia.imemodule.view.widget.ImeEditText
import com.valmetia.imemodule.view.widget.LifecycleRelativeLayout
import com.valmetia.inputmethod.core.CandidateListItem
import com.valmetia.inputmethod.core.Rime
import session.ImeSessionHolder

/**
 * The keyboard's root view, created by [AiKbImeService] in onCreateInputView. It holds the
 * composing line, the candidates bar, the area the keyboard containers are shown in, the
 * keyboard-type popup, and the overlays (VIP panel, function list, loading and toast). Keys of
 * the containers come here through [handleKey]; text goes to the editor through the current
 * InputConnection, Chinese input through the pinyin engine ([Rime]) first.
 */
@SuppressLint("ViewConstructor")
class InputView(context: Context, service: AiKbImeService) : LifecycleRelativeLayout(context) {

    /**
     * The state of the composition.
     */
    enum class ImeState {
        /** Nothing is being composed. */
        STATE_IDLE,

        /** Pinyin is being typed and candidates are shown. */
        STATE_INPUT,

        /** A candidate was chosen and more text of the composition is pending. */
        STATE_COMPOSING,

        /** Text was committed; candidates predicted from it are shown. */
        STATE_PREDICT
    }

    /** The service that created this view. */
    var service: AiKbImeService = service

    /** Same as [service]; the service sets it again on every onStartInputView. */
    var imeService: AiKbImeService
        get() = service
        set(value) {
            service = value
        }

    /** The connection to the editor, set by the service on every onStartInputView. */
    var currentConnection: InputConnection? = null

    /** Same as [currentConnection]. */
    val inputConnection: InputConnection?
        get() = currentConnection

    /** True once the service has set up this view for the shown window. */
    var showWindow = false

    /**
     * Phase of the composition. Typing, choosing candidates and the reset paths set it; delete,
     * space and enter read it to leave prediction.
     */
    var inputState: ImeState = ImeState.STATE_IDLE

    /** The editor typed into, set by the service on every shown window. */
    var editorInfo: EditorInfo? = null

    /** Funnel reporter used for the keyboard's funnel steps. */
    val settingsManager: FunnelReporter = FunnelReporter.getInstance()

    /**
     * Main-looper handler for toast tasks and the loading timeout.
     */
    val mHandler = Handler(Looper.getMainLooper())

    /** Same handler as [mHandler]. */
    val mainHandler: Handler
        get() = mHandler

    /** True while typed text goes into the add-phrases field instead of the editor. */
    var isAddPhrases = false

    /** True while the keyboard is laid out and shown. */
    @JvmField
    var keyboardShown = false

    /**
     * The views below are bound in initViews; reading one before that throws, which is why methods
     * called from outside check isInitialized.
     */
    lateinit var mSkbRoot: LinearLayout
    lateinit var mSkbCandidatesBarView: CandidatesBar
    lateinit var mComposingView: ComposingView
    lateinit var mAddPhrasesLayout: LinearLayout
    lateinit var mEtAddPhrasesContent: ImeEditText
    var addPhrasesTips: TextView? = null
    lateinit var mLlKeyboardBottomHolder: LinearLayout
    lateinit var frameKbPop: FrameLayout
    lateinit var aiKbVipPerm: AiKbPermContainer
    lateinit var aiKbFuncList: AiKbFuncListContainer
    lateinit var aiKbLoadingView: AiKbLoadingView
    lateinit var aiKbToastView: AiKbToastView
    lateinit var inputViewParent: InputViewParent

    /** Hides the toast view; posted 2 s after each toast. */
    val hideToastRunnable = Runnable { aiKbToastView.visibility = View.GONE }

    private val hideLoadingRunnable = Runnable { hideLoading() }

    /**
     * One observer instance, so initViews can remove it before observing again; each new list goes
     * to CandidatesClearAction.
     */
    private val candidatesObserver = Observer<List<CandidateListItem>> { CandidatesClearAction(this).invoke(it) }

    /** Same view as [mSkbCandidatesBarView]. */
    val candidatesBar: CandidatesBar
        get() = mSkbCandidatesBarView

    /** The keyboard root: composing line, candidates bar and key area. */
    val kbContainer: LinearLayout
        get() = mSkbRoot

    /** Same as [kbContainer]; guides are laid over it. */
    val rootContainer: LinearLayout
        get() = mSkbRoot

    /** Same as [kbContainer]. */
    val keyboardRoot: LinearLayout
        get() = mSkbRoot

    /** Package of the app that owns the editor; empty before the first editor. */
    val currentPackageName: String
        get() = editorInfo?.packageName ?: service.currentInputEditorInfo?.packageName ?: ""

    /**
     * Height of the app's own text field above the keyboard, estimated as 56dp; screen captures
     * leave it out.
     */
    val editTextInputHeight: Int
        get() = (56 * resources.displayMetrics.density).toInt()

    /** The whole text of the editor, or "" without a connection. */
    val inputText: String
        get() {
            // Without a connection there is no text to read.
            val ic = currentConnection ?: return ""
            // Extracted text gives the whole text in one call; when an editor returns none, the
            // text around the cursor is read instead.
            val extracted = ic.getExtractedText(ExtractedTextRequest(), 0)
            if (extracted?.text != null) return extracted.text.toString()
            // Up to MAX_TEXT characters on each side, so the fallback returns at most 20000
            // characters.
            val before = ic.getTextBeforeCursor(MAX_TEXT, 0) ?: ""
            val after = ic.getTextAfterCursor(MAX_TEXT, 0) ?: ""
            return before.toString() + after
        }

    /** Length of [inputText]. */
    val inputTextCount: Int
        get() = inputText.length

    init {
        // The newest view replaces any earlier one as the target of commitInputText.
        current = this
        initViews(context)
    }

    /**
     * Builds the views from the layout and shows the keyboard of the current input mode. Called
     * again when a window is shown and after layout changes, so it starts from an empty view.
     */
    fun initViews(context: Context) {
        // Starting from empty keeps repeated calls from stacking a second tree.
        removeAllViews()
        // Refreshed before inflating, because the height of the key area below comes from this
        // state.
        KeyboardLayoutState.getInstance().refresh()
        // Not attached by the inflater; it is added next with MATCH_PARENT in both directions.
        val root = LayoutInflater.from(context).inflate(R.layout.sdk_skb_container, this, false)
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mSkbRoot = root.findViewById(R.id.ll_skb_root)
        mSkbCandidatesBarView = root.findViewById(R.id.candidates_bar)
        // The bar needs its input view before it builds its layout.
        mSkbCandidatesBarView.inputView = this
        // A new holder wraps the new bar on every call, replacing the previous one.
        CandidatesBarHolder.current = CandidatesBarHolder(mSkbCandidatesBarView)
        mSkbCandidatesBarView.buildCandidatesLayout()
        mComposingView = ComposingView(context)
        root.findViewById<FrameLayout>(R.id.fl_composing).addView(mComposingView)
        inputViewParent = root.findViewById(R.id.ll_input_keyboard_container)
        // The key area takes the height computed by KeyboardLayoutState, not the height in the
        // layout file.
        root.findViewById<FrameLayout>(R.id.fl_container).layoutParams.height = KeyboardLayoutState.getInstance().skbHeight
        inputViewParent.background = ThemeManager.currentTheme().backgroundDrawable(false)
        mLlKeyboardBottomHolder = root.findViewById(R.id.ll_keyboard_bottom_holder)
        mAddPhrasesLayout = root.findViewById(R.id.ll_input_keyboard_add_phrases)
        mEtAddPhrasesContent = root.findViewById(R.id.et_add_phrases_content)
        addPhrasesTips = root.findViewById(R.id.tv_add_phrases_tips)
        mEtAddPhrasesContent.addTextChangedListener(PinyinInitialTextWatcher(this))
        // Keeps the add-phrases field visible across rebuilds while that mode is on.
        mAddPhrasesLayout.visibility = if (isAddPhrases) View.VISIBLE else View.GONE
        frameKbPop = root.findViewById(R.id.frame_kb_pop)
        frameKbPop.setOnClickListener(HidePopClickListener(this))
        root.findViewById<View>(R.id.tv_kb_t9).setOnClickListener(T9ClickListener(this))
        root.findViewById<View>(R.id.tv_kb_all).setOnClickListener(QwertyClickListener(this))
        root.findViewById<View>(R.id.tv_kb_app).setOnClickListener(AiFuncClickListener(this))
        root.findViewById<View>(R.id.tv_kb_hand).setOnClickListener { handleClick(it) }
        aiKbVipPerm = root.findViewById(R.id.ai_kb_vip_perm)
        aiKbVipPerm.inputView = this
        aiKbFuncList = root.findViewById(R.id.ai_kb_func_list)
        aiKbFuncList.inputView = this
        aiKbLoadingView = root.findViewById(R.id.ai_kb_loading_view)
        aiKbToastView = root.findViewById(R.id.ai_toast_view)
        ViewCompat.setOnApplyWindowInsetsListener(this, NavbarInsetsListener(this))

        val host = KeyboardPanelHost.getInstance()
        // Rebinds the shared panel host to this view and its new container before any keyboard is
        // shown.
        host.mInputView = this
        host.inputViewParent = inputViewParent
        host.symbolRvContainerV2 = SymbolRvContainerV2(context, this)
        // Removing first keeps a single registration across rebuilds. Observing with the service's
        // lifecycle owner stops updates when that lifecycle is destroyed.
        CandidateManager.candidates.removeObserver(candidatesObserver)
        CandidateManager.candidates.observe(service.lifecycleOwner, candidatesObserver)
        // The scheme is set before the keyboard is switched, so the first keys reach the engine
        // with the right scheme.
        syncSchema()
        host.switchKeyboardByCode(InputEditorHelper.getKeyboardType())
        // Requires an ImeSessionHolder instance, because !! throws otherwise; the shown flag
        // follows the soft-keyboard setting.
        keyboardShown = ImeSessionHolder.instance!!.settings.softKeyboard.get()
        KeyboardLayoutState.getInstance().isKeyboardShown = keyboardShown
        updateComposingView()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (::mSkbRoot.isInitialized) {
            val location = IntArray(2)
            mSkbRoot.getLocationInWindow(location)
            // After every layout, records the root's y position in the window as topInset for
            // KeyboardLayoutState.
            KeyboardLayoutState.getInstance().topInset = location[1]
        }
    }

    /**
     * Drops the composition and the candidates and brings the bar and the composing line back to
     * their idle look.
     */
    fun resetView() {
        clearEngineState()
        if (::mSkbCandidatesBarView.isInitialized) {
            // Checked because resetView only resets what has been built.
            mSkbCandidatesBarView.resetMenuState()
        }
        if (::frameKbPop.isInitialized) {
            frameKbPop.visibility = View.GONE
        }
        inputState = ImeState.STATE_IDLE
    }

    /**
     * Rebuilds the keyboard for new sizes, for example after a rotation.
     */
    fun reloadLayout() {
        KeyboardLayoutState.getInstance().refresh()
        initViews(context)
    }

    /** Refreshes the candidates bar and the composing line. */
    fun refreshView() {
        mSkbCandidatesBarView.refreshView()
        updateCandidates()
        updateComposingView()
    }

    /** Ends any composition and goes back to the idle state. */
    fun resetToIdleState() {
        clearEngineState()
        inputState = ImeState.STATE_IDLE
        // Redrawn after the state is cleared, so the bar and the composing line show nothing
        // pending.
        updateCandidates()
        updateComposingView()
    }

    /** Clears the pinyin engine and the candidates. */
    fun clearEngineState() {
        // Clears both stores: CandidateManager, which the bar observes, and InputState, which
        // holds the pinyin.
        CandidateManager.clearInput()
        InputState.clear()
        if (::mComposingView.isInitialized) {
            // The composing line is redrawn only once it exists.
            mComposingView.updateComposingText()
        }
    }

    /** Same as [resetToIdleState]; used when a panel prepares the keyboard for new text. */
    fun resetInput() = resetToIdleState()

    /** Same as [resetToIdleState]; used when an AI reply finished. */
    fun clearComposing() = resetToIdleState()

    /** Cancels the pending loading timeout and hides the loading view. */
    fun cancelPending() {
        mHandler.removeCallbacks(hideLoadingRunnable)
        hideLoading()
    }

    fun updateComposingView() {
        if (::mComposingView.isInitialized) {
            mComposingView.updateComposingText()
        }
    }

    /** Shows the current candidates in the bar. */
    fun updateCandidates() {
        if (::mSkbCandidatesBarView.isInitialized) {
            // NO_SHOW_TYPE is passed on every refresh from this view.
            mSkbCandidatesBarView.showCandidates(CandidatesBar.NO_SHOW_TYPE)
        }
    }

    /** Updates the candidates bar once the new candidates are laid out. */
    fun syncCandidateAnchorAfterLayout() {
        // Posted, so the update runs after the pending layout pass.
        post { updateCandidates() }
    }

    /**
     * Selects the input method: the keyboard code becomes the input mode and the composition is
     * dropped. [schema] names the pinyin scheme ("pinyin" or "t9_pinyin") and only tells the two
     * pinyin keyboards apart.
     */
    fun setCurrentIms(mode: Int, schema: String) {
        // Unlike switchToMode, pending pinyin is dropped here, not committed.
        resetToIdleState()
        InputEditorHelper.switchMode(mode)
        // Kept in the companion, so it survives rebuilt views; only the mode-change key reads it.
        currentSchema = schema
        syncSchema()
    }

    /**
     * Gives the pinyin engine the scheme of the current keyboard: nine-key digits on the T9
     * keyboard, letters on every other. Changing the scheme drops the composition.
     */
    fun syncSchema() {
        // Chosen from the keyboard type alone; currentSchema plays no part here.
        val schema = if (InputEditorHelper.getKeyboardType() == InputEditorHelper.MODE_T9_PINYIN) Rime.SCHEMA_T9 else Rime.SCHEMA_PINYIN
        // A scheme is selected only when it differs, so calling this with the same scheme keeps
        // the composition.
        if (Rime.getCurrentSchema() != schema) {
            Rime.selectSchema(schema)
        }
    }

    /**
     * Handles a key of a keyboard container: text keys type, the delete, space and enter keys
     * edit, and the keyboard's own keys switch modes and keyboards.
     */
    fun handleKey(key: SoftKey) {
        when (key.code) {
            // Code 0 marks a key whose label is the text to type.
            0 -> typeText(key.label)
            KeyEvent.KEYCODE_DEL -> deleteKey()
            KeyEvent.KEYCODE_SPACE -> spaceKey()
            KeyEvent.KEYCODE_ENTER -> enterKey()
            // Only an InputBaseContainer can toggle shift; with any other container the key does
            // nothing.
            SoftKey.KEYCODE_SHIFT -> (KeyboardPanelHost.getInstance().currentContainer as? com.valmetia.imemodule.view.keyboard.container.InputBaseContainer)?.toggleShift()
            SoftKey.KEYCODE_MODE_CHANGE -> {
                // Toggles between English and Chinese. From English, currentSchema picks the
                // pinyin keyboard: "pinyin" leads to MODE_QWERTY_PINYIN and "t9_pinyin" to
                // MODE_T9_PINYIN. From Chinese, it goes to full English.
                val mode = if (InputEditorHelper.isEnglishInput()) {
                    if (currentSchema == "t9_pinyin") InputEditorHelper.MODE_T9_PINYIN else InputEditorHelper.MODE_QWERTY_PINYIN
                } else {
                    InputEditorHelper.MODE_QWERTY_ABC
                }
                switchToMode(mode)
            }
            SoftKey.KEYCODE_SYMBOL, SoftKey.KEYCODE_EMOJI -> {
                // Pending pinyin is committed as typed before a panel without pinyin replaces the
                // keys.
                commitComposingRaw()
                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.SYMBOL)
            }
            SoftKey.KEYCODE_NUMBER -> {
                commitComposingRaw()
                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.NUMBER)
            }
            // Returns from a symbol or number panel to the last letter keyboard.
            SoftKey.KEYCODE_RETURN -> switchToMode(InputEditorHelper.lastLetterMode())
            SoftKey.KEYCODE_SEPARATOR -> typeText("'")
            else -> sendKeyEvent(key.code)
        }
    }

    /** Click handler of the keyboard's own views; the handwriting entry of the type popup. */
    fun handleClick(v: View) {
        if (v.id == R.id.tv_kb_hand) {
            // The scheme name passed is "pinyin"; the mode alone decides that the handwriting
            // panel is shown.
            setCurrentIms(InputEditorHelper.MODE_HANDWRITING, "pinyin")
            KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.HANDWRITING)
        }
        // The popup closes after any click routed here.
        frameKbPop.visibility = View.GONE
    }

    /** Goes back from a panel to the letter keyboard the user chose last. */
    fun switchToLetterKeyboard() = switchToMode(InputEditorHelper.lastLetterMode())

    private fun switchToMode(mode: Int) {
        // Commits first, so pending pinyin reaches the editor before the keys change.
        commitComposingRaw()
        InputEditorHelper.switchMode(mode)
        // After the mode, since syncSchema reads the new keyboard type.
        syncSchema()
        KeyboardPanelHost.getInstance().switchKeyboardByCode(mode)
    }

    /**
     * Types text: into the add-phrases field in that mode, into the pinyin engine while a Chinese
     * keyboard is used and the text is a letter (or a T9 digit), else straight into the editor.
     */
    private fun typeText(text: String) {
        if (isAddPhrases) {
            mEtAddPhrasesContent.commitText(text)
            return
        }
        // The editor started since the views were built may have changed the keyboard's mode.
        syncSchema()
        // All three must hold: Chinese mode, letter keys shown, and a character that spells
        // pinyin. Digits on the full keyboard, or any key on the symbol and number panels, go to
        // the editor.
        if (InputEditorHelper.isChineseKeyboard() && isLetterKeyboard() && isPinyinInput(text)) {
            // Looked up by the lowercase name, so 'A' and 'a' send the engine the same key.
            val keycode = Rime.getRimeKeycodeByName(text.lowercase())
            Rime.processKey(keycode)
            inputState = ImeState.STATE_INPUT
            refreshCandidatesFromEngine()
            return
        }
        // Pending pinyin is committed first, so the new text lands after it.
        commitComposingRaw()
        commitText(text)
    }

    /** Whether the keys shown are a letter keyboard (T9 or full), whose keys spell pinyin. */
    private fun isLetterKeyboard(): Boolean = when (KeyboardPanelHost.getInstance().currentKeyboard) {
        KeyboardPanelHost.KeyboardListener.T9,
        KeyboardPanelHost.KeyboardListener.QWERTY,
        KeyboardPanelHost.KeyboardListener.LX17 -> true
        else -> false
    }

    private fun isPinyinInput(text: String): Boolean {
        if (text.length != 1) return text == "'" && !CandidateManager.isInputEmpty()
        val c = text[0]
        // On the T9 scheme only the digits 2 to 9 spell pinyin; letters and other digits go to the
        // editor.
        if (Rime.getCurrentSchema() == Rime.SCHEMA_T9) {
            return c in '2'..'9'
        }
        return c in 'a'..'z' || c in 'A'..'Z'
    }

    /** Reads the engine's pinyin and candidates into the candidate state and shows them. */
    fun refreshCandidatesFromEngine() {
        // With no engine context the candidate list is empty.
        val context = Rime.getRimeContext()
        val items = context?.candidates?.toList() ?: emptyList()
        // Both pinyin fields take the engine's preedit here; setComposingText is where they
        // differ.
        InputState.pinyin = Rime.getPreeditText()
        InputState.displayPinyin = InputState.pinyin
        InputState.candidates = items
        // Selection returns to the first candidate on every refresh.
        CandidateManager.hasPendingCommit = false
        CandidateManager.candidateCount = items.size
        CandidateManager.selectedCandidate = 0
        CandidateManager.candidates.value = items
        // Idle only when both are empty, as after deleting the last letter; a preedit without
        // candidates keeps the current state.
        if (items.isEmpty() && InputState.pinyin.isEmpty()) {
            inputState = ImeState.STATE_IDLE
        }
        updateCandidates()
        updateComposingView()
    }

    /**
     * Commits the candidate at [index] of the shown list and ends the composition; the keyboard
     * then predicts words from the committed text.
     */
    fun chooseCandidate(index: Int) {
        // Does nothing when no list is shown or the index is out of range.
        val list = CandidateManager.candidates.value ?: return
        if (index !in list.indices) return
        // Empty pinyin also covers handwriting results, because setComposingText leaves pinyin
        // empty; commitText then replaces the composing text.
        if (InputState.pinyin.isEmpty()) {
            // Predicted words are not part of a composition; they are committed as they are.
            commitText(list[index].text)
            CandidateManager.clearInput()
            InputState.clear()
            inputState = ImeState.STATE_PREDICT
            updateCandidates()
            updateComposingView()
            return
        }
        // The engine commits when the candidate covers the rest of the pinyin, else it confirms
        // that part and offers candidates for the rest.
        Rime.selectCandidate(index)
        // Non-null only when this selection completed the composition.
        val committed = Rime.getCommitText()
        if (committed != null) {
            commitText(committed)
            CandidateManager.clearInput()
            InputState.clear()
            inputState = ImeState.STATE_PREDICT
            updateCandidates()
            updateComposingView()
        } else {
            // COMPOSING marks that part of the pinyin is confirmed and the rest still awaits a
            // candidate.
            inputState = ImeState.STATE_COMPOSING
            refreshCandidatesFromEngine()
        }
    }

    private fun deleteKey() {
        if (isAddPhrases) {
            val text = mEtAddPhrasesContent.text
            val end = mEtAddPhrasesContent.selectionEnd
            // Deletes the character before the cursor end; at position 0 nothing happens.
            if (text != null && end > 0) text.delete(end - 1, end)
            return
        }
        // With pinyin pending, Backspace goes to the engine and shortens the pinyin instead of
        // deleting editor text.
        if (!CandidateManager.isInputEmpty() && InputState.pinyin.isNotEmpty()) {
            Rime.processKey(Rime.getRimeKeycodeByName("BackSpace"))
            refreshCandidatesFromEngine()
            return
        }
        // Leaving prediction clears its candidates before the editor deletes.
        if (inputState == ImeState.STATE_PREDICT) {
            resetToIdleState()
        }
        // Goes through sendKeyEvent, which deletes a selection or a whole surrogate pair.
        sendKeyEvent(KeyEvent.KEYCODE_DEL)
    }

    private fun spaceKey() {
        // While pinyin is pending, space picks the first candidate.
        if (!CandidateManager.isCandidatesEmpty() && InputState.pinyin.isNotEmpty()) {
            chooseCandidate(0)
            return
        }
        if (inputState == ImeState.STATE_PREDICT) resetToIdleState()
        // In add-phrases mode the space goes into the phrase field.
        typeOrCommit(" ")
    }

    private fun enterKey() {
        // Enter with pending pinyin commits the letters as typed, not a candidate, and sends no
        // enter to the editor.
        if (InputState.pinyin.isNotEmpty()) {
            commitComposingRaw()
            return
        }
        if (inputState == ImeState.STATE_PREDICT) resetToIdleState()
        if (isAddPhrases) {
            // In add-phrases mode enter is swallowed once any prediction is cleared.
            return
        }
        sendKeyEvent(KeyEvent.KEYCODE_ENTER)
    }

    private fun typeOrCommit(text: String) {
        if (isAddPhrases) mEtAddPhrasesContent.commitText(text) else commitText(text)
    }

    /** Commits the typed pinyin as it is, for example before switching keyboards. */
    private fun commitComposingRaw() {
        // Return makes the engine commit its raw input, which is read back and sent to the editor.
        if (Rime.isComposing()) {
            Rime.processKey(Rime.getRimeKeycodeByName("Return"))
            val raw = Rime.getCommitText()
            if (!raw.isNullOrEmpty()) {
                commitText(raw)
            }
        }
        // Resets only when CandidateManager still holds input, so an idle keyboard is not redrawn.
        if (!CandidateManager.isInputEmpty()) {
            resetToIdleState()
        }
    }

    /**
     * Commits text into the editor; it replaces the composing text, if any.
     */
    fun commitText(text: String) {
        // Prefers the connection set by the service, then the service's current one; with neither,
        // the text is dropped.
        val ic = currentConnection ?: service.currentInputConnection ?: return
        // A cursor position of 1 puts the cursor right after the committed text.
        ic.commitText(text, 1)
    }

    /**
     * Sends a key to the editor. Enter runs the editor's action (send, search, go ...) when it has
     * one; other keys are sent as a key press.
     */
    fun sendKeyEvent(keyCode: Int) {
        val ic = currentConnection ?: service.currentInputConnection ?: return
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            val info = editorInfo ?: service.currentInputEditorInfo
            // IME_FLAG_NO_ENTER_ACTION asks for a plain enter key. Without it, imeOptions
            // containing IME_ACTION_SEARCH, for example, runs the search instead of sending a key.
            if (info != null && info.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION == 0) {
                val action = info.imeOptions and EditorInfo.IME_MASK_ACTION
                // NONE and UNSPECIFIED fall through to a plain enter key press.
                if (action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
                    ic.performEditorAction(action)
                    return
                }
            }
        }
        // Delete first tries a text edit; the key press is only used when nothing lies before the
        // cursor.
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteBeforeCursor(ic)) {
            return
        }
        // Down and up are sent as a pair, so the editor sees one full press.
        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    }

    /**
     * Deletes the selection, or the character before the cursor (both halves of a surrogate
     * pair, such as an emoji). Returns false when there is nothing before the cursor, so the
     * delete key goes to the editor as a key press.
     */
    private fun deleteBeforeCursor(ic: android.view.inputmethod.InputConnection): Boolean {
        val selected = ic.getSelectedText(0)
        if (!selected.isNullOrEmpty()) {
            // Committing empty text replaces the selection.
            ic.commitText("", 1)
            return true
        }
        val before = ic.getTextBeforeCursor(2, 0)
        if (before.isNullOrEmpty()) return false
        // With an emoji before the cursor, the two chars form a surrogate pair, so 2 are deleted;
        // a plain letter deletes 1.
        val count = if (before.length == 2 && Character.isSurrogatePair(before[0], before[1])) 2 else 1
        ic.deleteSurroundingText(count, 0)
        return true
    }

    /** Same as [sendKeyEvent]. */
    fun sendKey(keyCode: Int) = sendKeyEvent(keyCode)

    /** Deletes the whole text of the editor. */
    fun clearText() {
        // Without a connection nothing is cleared, not even the composition.
        val ic = currentConnection ?: return
        resetToIdleState()
        // Select-all followed by an empty commit replaces the whole text.
        ic.performContextMenuAction(android.R.id.selectAll)
        ic.commitText("", 1)
    }

    /** Same as [clearText]; the "re-input" button of the AI panels. */
    fun reInput() = clearText()

    /**
     * Handles a hardware key event. Delete, enter and space act on the composition while one is
     * being typed; every other key is left to the framework.
     *
     * @return true when the event was consumed
     */
    fun onKeyEvent(event: KeyEvent, isUp: Boolean): Boolean {
        // Without a composition every hardware key is left to the app.
        if (CandidateManager.isInputEmpty()) return false
        // Key-down of the three keys is consumed but acted on only at key-up, so each press acts
        // once.
        if (!isUp) return event.keyCode == KeyEvent.KEYCODE_DEL || event.keyCode == KeyEvent.KEYCODE_SPACE || event.keyCode == KeyEvent.KEYCODE_ENTER
        when (event.keyCode) {
            KeyEvent.KEYCODE_DEL -> deleteKey()
            KeyEvent.KEYCODE_SPACE -> spaceKey()
            KeyEvent.KEYCODE_ENTER -> enterKey()
            else -> return false
        }
        return true
    }

    /** Shows message in the keyboard's toast view for 2 s. */
    fun showToast(message: String) {
        // Posted to the main handler.
        mHandler.post(ToastShowTask(this, message))
    }

    /** Same as [showToast]. */
    fun showTip(message: String) = showToast(message)

    /**
     * Shows the loading view; it hides by itself after 10 s if nobody hides it before.
     */
    fun showLoading() {
        aiKbLoadingView.visibility = View.VISIBLE
        // Reposting restarts the timeout; two calls 5 s apart hide the view 15 s after the first.
        mHandler.removeCallbacks(hideLoadingRunnable)
        mHandler.postDelayed(hideLoadingRunnable, 10000L)
    }

    fun hideLoading() {
        mHandler.removeCallbacks(hideLoadingRunnable)
        if (::aiKbLoadingView.isInitialized) {
            aiKbLoadingView.visibility = View.GONE
        }
    }

    /** Same as [hideLoading]. */
    fun stopLoading() = hideLoading()

    /** Hides the keyboard. */
    fun closeKeyboard() {
        service.requestHideSelf(0)
    }

    /**
     * Shows text as the composing text, for example the first handwriting candidate; it is
     * committed when a candidate is chosen.
     */
    fun setComposingText(text: String) {
        // Pinyin is emptied, so chooseCandidate commits the chosen text directly and delete, space
        // and enter see no pinyin; only the display shows the text.
        InputState.pinyin = ""
        InputState.displayPinyin = text
        val ic = currentConnection ?: service.currentInputConnection ?: return
        // The text goes to the editor as composing text, to be replaced by the next commitText.
        ic.setComposingText(text, 1)
    }

    /** Height of the keyboard root in px. */
    fun getKeyboardHeight(): Int = if (::mSkbRoot.isInitialized && mSkbRoot.height > 0) {
        mSkbRoot.height
    } else {
        // Before the first layout the root's height is 0, so the height computed by
        // KeyboardLayoutState is returned.
        KeyboardLayoutState.getInstance().totalHeight
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Matches the observe in initViews, so a detached view receives no candidate lists.
        CandidateManager.candidates.removeObserver(candidatesObserver)
    }

    companion object {
        /**
         * Character limit on each side of the cursor when inputText reads around it.
         */
        private const val MAX_TEXT = 10000

        /** The input view created last, used by [commitInputText]. */
        private var current: InputView? = null

        /** Pinyin scheme of the Chinese keyboards: "pinyin" or "t9_pinyin". */
        private var currentSchema = "t9_pinyin"

        /**
         * Makes [code] the input mode of the current input view and commits [text] into its
         * editor when it is not empty. The AI panels call it with their codes (32768 and up)
         * before they are shown.
         */
        @JvmStatic
        fun commitInputText(code: Int, text: String) {
            val view = current ?: return
            // Commits pending pinyin and switches the mode before the text, so the text is not
            // mixed into a composition.
            commitEmpty(view, code)
            if (text.isNotEmpty()) {
                view.commitText(text)
            }
        }

        /**
         * Ends the composition of [inputView] and makes [code] its input mode.
         */
        @JvmStatic
        fun commitEmpty(inputView: InputView, code: Int) {
            inputView.commitComposingRaw()
            // Only the mode changes; the panel shown and the engine scheme stay as they are.
            InputEditorHelper.switchMode(code)
        }
    }
}
