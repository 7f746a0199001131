/*
 * Runs the soft keyboard as an Android input method service and ties the framework's callbacks to
 * the InputView that draws the keys. onCreate drives a private lifecycle owner up to RESUMED, gets
 * the user-info view model through it, and registers the theme listener and the session-store
 * observer. onDestroy undoes this and drives the owner back down. onCreateInputView builds the
 * InputView, and onStartInputView then sets it up for each new editor, picking the panel that
 * KeyboardPanelHost shows from the editor's package, the guide status, the saved function type and
 * the current activity. onUpdateSelection fills association candidates from Rime, onComputeInsets
 * reports the touchable area, and onWindowHidden resets view state and runs a once-per-day auto
 * reset.
 */
package com.valmetia.imemodule.service

import androidx.appcompat.app.ErrorReporter
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.inputmethodservice.InputMethodService
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.fentedex.baselib.utils.AppConfig
import factory.ViewModelFactory
import app.ime.candidate.InputState
import app.ime.editor.InputEditorHelper
import app.ime.input.AutoResetTask
import app.ime.input.CandidateManager
import app.ime.input.KeyboardObserver
import app.ime.input.ThemeChangeListener
import app.init.AppInitializer
import app.keyboard.KeyboardResetHelper
import app.layout.KeyboardLayoutState
import app.lifecycle.ImeService
import session.ImeSessionHolder
import com.fentedex.baselib.utils.DateUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.baselib.viewmodel.AiKbUserInfoViewModel
import com.fentedex.keybordspeakerforlove.IApplication
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.inputmethod.core.CandidateListItem
import com.valmetia.inputmethod.core.Rime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 主要方法说明
 *   onCreate
 *   onCreateInputView
 *   操作编辑框如果方法所在类没有实现onCreateInputView方法，将会调用父类的该方法
 *   onDestroy
 *   onFinishInput
 *   onKeyDown
 *   onKeyUp
 *   onStartInputView
 *   onWindowHidden
 */
class AiKbImeService : InputMethodService() {
    /**
     * Built by onCreateInputView. Most callbacks check isInitialized before using it, but
     * onStartInputView uses it directly and so needs the view to exist already. onKeyUp touches it
     * only while the input view is shown.
     */
    lateinit var mInputView: InputView
    /**
     * Created in onCreate from the lifecycle owner's ViewModelStore. onStartInputView asks it for
     * user info on every editor start.
     */
    lateinit var aiKbUserInfoViewModel: AiKbUserInfoViewModel
    /**
     * Connection to the focused editor. onStartInputView sets it and copies it to
     * InputView.currentConnection; onFinishInput sets it back to null.
     */
    var inputConnection: InputConnection? = null

    // 主线程 Handler，用于延迟执行自动重置
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Read once, when the service object is constructed, so a later change to the setting is not
     * seen by this instance. ImeSessionHolder.instance must already be set, or the !! throws
     * during construction. For example, 30 becomes a 30000 ms window in the check at the end of
     * onStartInputView.
     */
    val inputTimeoutSeconds = ImeSessionHolder.instance!!.settings.timeoutSettingSeconds.get()

    /**
     * Registered with ThemeManager in onCreate and unregistered in onDestroy. The same instance is
     * used for both calls, so the removal matches the registration.
     */
    val themeChangeListener = ThemeChangeListener(this, 0)
    /**
     * Watched by keyboardObserver from onCreate until onDestroy.
     */
    val sessionStore = ImeSessionHolder.instance!!.session.sessionStore
    val keyboardObserver = KeyboardObserver(this)

    /**
     * Passed to ViewModelProvider, so it serves as both the lifecycle owner and the view-model
     * store owner for this service. Its registry is moved through events by hand in onCreate and
     * onDestroy.
     */
    val lifecycleRegistry = ImeService()

    /** Lifecycle owner of the keyboard's view models and observers; lives as long as the service. */
    val lifecycleOwner: ImeService
        get() = lifecycleRegistry

    /**
     * Rebuilds the input view, for example for a new theme; does nothing before the view exists.
     */
    fun reloadInputView() {
        // Guards against a call that comes before onCreateInputView has run.
        if (::mInputView.isInitialized) {
            mInputView.reloadLayout()
        }
    }

    /**
     * Sends true at the end of onStartInputView and false when the window is hidden or the service
     * is destroyed. Receivers can tell from this whether the keyboard is active.
     */
    private fun sendInitialStateBroadcast(isFirstStart: Boolean) {
        val bundleData =  Intent("action.keyboard.initial_state")
        bundleData.putExtra("KEY_BUNDLE_DATA", isFirstStart)
        applicationContext.sendBroadcast(bundleData)
    }

    override fun onComputeInsets(outInsets: InputMethodService.Insets) {
        if (!::mInputView.isInitialized) return
        val inputView = mInputView
        // Filled by getLocationInWindow with the x and y of the measured view in window
        // coordinates.
        val top = intArrayOf(0, 0)
        // 添加短语模式下取短语布局的位置，否则取键盘根视图的位置
        if (inputView.isAddPhrases) {
            inputView.mAddPhrasesLayout.getLocationInWindow(top)
        } else {
            inputView.mSkbRoot.getLocationInWindow(top)
        }
        val left = top[0]
        val top1 = top[1]
        // Fetches the shared layout state and creates and stores it on first use. The later
        // lookups return this same instance.
        val state = KeyboardLayoutState.Companion.instance ?: KeyboardLayoutState().also { KeyboardLayoutState.Companion.instance = it }
        // While the keyboard is shown, both top insets come from the layout state. Only a
        // rectangle counts as touchable: it starts at the measured view's window position and
        // takes the size of mSkbRoot. For example, a root at (0, 1200) that is 1080×800 gives the
        // region (0, 1200, 1080, 2000), and touches outside it reach the app underneath.
        if (state.isKeyboardShown) {
            val state1 = KeyboardLayoutState.Companion.instance ?: KeyboardLayoutState().also { KeyboardLayoutState.Companion.instance = it }
            outInsets.contentTopInsets = state1.topInset
            val state2 = KeyboardLayoutState.Companion.instance ?: KeyboardLayoutState().also { KeyboardLayoutState.Companion.instance = it }
            outInsets.visibleTopInsets = state2.topInset
            // 设置整个view都可以触发手势操作
            outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION
            outInsets.touchableRegion.set(
                left, top1,
                left + inputView.mSkbRoot.width,
                top1 + inputView.mSkbRoot.height
            )
        } else {
            // Otherwise everything below the view's top edge counts as touchable (CONTENT mode).
            // The explicit region is cleared because that mode does not use it.
            outInsets.contentTopInsets = top1
            outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_CONTENT
            outInsets.touchableRegion.setEmpty()
            outInsets.visibleTopInsets = top1
        }
    }

    /**
     * The refresh runs 200 ms later on the main thread, after this callback has returned. It
     * refreshes the layout state, then the reset helper, then the panel host, and last the input
     * view, if one exists.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // 延迟 200ms 后刷新键盘布局
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            (KeyboardLayoutState.Companion.instance ?: KeyboardLayoutState().also { KeyboardLayoutState.Companion.instance = it }).refresh()
            KeyboardResetHelper.Companion.get().reset()
            (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).refreshInputView()
            if (::mInputView.isInitialized) {
                mInputView.reloadLayout()
            }
        }
    }

    // 创建服务
    override fun onCreate() {
        super.onCreate()
        ErrorReporter.log("键盘服务 onCreate")
        // Moves the owner through CREATED, STARTED and RESUMED in order. Observers attached to it
        // are then active for the whole life of the service, and its store is ready for the
        // ViewModelProvider call below.
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        aiKbUserInfoViewModel = ViewModelProvider(lifecycleRegistry, ViewModelFactory()).get(
            AiKbUserInfoViewModel::class.java)
        ThemeManager.registerListener(themeChangeListener)
        sessionStore.addObserver(keyboardObserver)  // 注册监听器
    }

    override fun onCreateInputView(): View {
        ErrorReporter.logError("键盘服务 onCreateInputView")
        // Uses the service's base context and passes this service in. It keeps the view in
        // mInputView before the framework installs it through setInputView.
        return InputView(baseContext, this).also {
            mInputView = it
        }
    }

    override fun onDestroy() {
        // Tears down in a fixed order: reset the view, remove both listeners, clear keyboardFlag,
        // broadcast false, then move the owner through PAUSE, STOP and DESTROY. Clearing the store
        // afterwards ends the view models created in onCreate.
        super.onDestroy()
        ErrorReporter.logError("键盘服务 onDestroy")
        if (::mInputView.isInitialized) {
            mInputView.resetView()
        }
        ThemeManager.unregisterListener(themeChangeListener)
        sessionStore.removeObserver(keyboardObserver)  // 注销监听器
        ImeSessionHolder.instance!!.keyboardSettings.keyboardFlag.set(false)
        sendInitialStateBroadcast(false)
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry.store.clear()
        KeyboardPanelHost.clearReferences()
    }

    // 输入窗口结束时
    override fun onFinishInput() {
        super.onFinishInput()
        // Dropping the connection stops later code from writing into an editor that is no longer
        // active.
        this.inputConnection = null
        ErrorReporter.logError("键盘服务 onFinishInput 方法调用")
    }

    // 按下事件处理
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The InputView sees a key-down only when the input view is hidden and the event is an
        // auto-repeat (repeatCount > 0). If the view returns false, default handling runs. First
        // presses, and every press while the view is shown, go straight to super.
        return if (!isInputViewShown && event.repeatCount != 0) {
            // 当键盘隐藏时，处理重复按键事件
            if (::mInputView.isInitialized) mInputView.onKeyEvent(event, true) || super.onKeyDown(
                keyCode, event
            ) else super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    // 弹起事件处理
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return if (isInputViewShown) {
            // The InputView gets the first chance at the key. Default handling runs only when the
            // view does not consume it.
            mInputView.onKeyEvent(event, true) || super.onKeyUp(keyCode, event)
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    // 输入视图开始启动时
    override fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        ErrorReporter.logError("键盘服务 onStartInputView 方法调用")
        // Gives the view a reference back to this service, so it can reach the service from its
        // own handlers.
        mInputView.imeService = this
        aiKbUserInfoViewModel.getUserInfo(false)
        // Keeps the action bits plus the no-enter flag. For example, IME_ACTION_SEARCH (3) with
        // IME_FLAG_NO_ENTER_ACTION gives 0x40000003. The value is only logged here.
        val selectedAction = editorInfo.imeOptions and (EditorInfo.IME_MASK_ACTION or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        ErrorReporter.log("当前输入框指定的Enter键类型 editorInfo.imeOptions = ${editorInfo.imeOptions}")
        ErrorReporter.log("当前输入框指定的Enter键类型 掩码 action = $selectedAction")
        this.inputConnection = this.getCurrentInputConnection()
        mInputView.let { iv ->
            iv.currentConnection = this.inputConnection
            // Full setup runs once per shown period. onWindowHidden sets showWindow back to false,
            // so a restart while the window stays shown only refreshes the connection.
            if (!iv.showWindow) {
                iv.showWindow = true
                ErrorReporter.log("获取到的当前 mApplication = 276824064")
                // Rebuilds and resets the views and sets the idle state. It stores editorInfo on
                // the view and in InputEditorHelper before the helper is asked for the keyboard
                // type below.
                iv.initViews(iv.context)
                iv.resetView()
                iv.mComposingView.reset()
                iv.inputState = InputView.ImeState.STATE_IDLE
                iv.editorInfo = editorInfo
                InputEditorHelper.updateEditorInfo(editorInfo)
                val aiKeyboardFuncType = AppConfig.current().aiKeyboardFuncType
                val isGuideFinished = AppConfig.isGuideFinished()
                ErrorReporter.log("当前选中的键盘名称 = $aiKeyboardFuncType")
                ErrorReporter.log("当前是否走完引导 = $isGuideFinished")

                var inputPkgName = iv.currentPackageName // 输入框的应用包名称
                var appPkgName = iv.context.packageName // 本应用包名称

                val currentActivity = AppInitializer.getCurrentActivity()
                // Each lookup casts the WeChatHelper callback to IApplication. The cast throws if
                // the callback is anything else.
                val loginActivity = (WeChatHelper.getInstance()
                    .callback as IApplication).geLoginActivity().name
                val loginFirstActivity = (WeChatHelper.getInstance()
                    .callback as IApplication).geLoginFirstActivity().name
                val tutorialSearchActivity = (WeChatHelper.getInstance()
                    .callback as IApplication).geAiKbTutorialSearchActivity().name

                // An activity is considered only when the editor belongs to this app's package.
                // For any other app it is null, so the activity checks below never match.
                val activity: Activity? = if (inputPkgName == appPkgName) currentActivity else null

                // On the login and tutorial-search screens the package name is replaced, so these
                // editors take the other-app branch at 271 and get the restricted layout there.
                // The first-login screen is not in this list, so it stays in the own-app branch.
                if (activity != null &&
                    (activity.javaClass.name == loginActivity ||
                            activity.javaClass.name == tutorialSearchActivity)) {
                    inputPkgName = "otherPkgName"
                }

                iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2034)

                // VIP users get the purchase prompt and the function list hidden, and one set of
                // funnel ids is reported. Other users get a different pair of ids.
                if(AppConfig.isVip()){
                    ErrorReporter.log("这里是VIP隐藏商品列表")
                    // VIP 隐藏购买 vip 和商品列表
                    iv.aiKbVipPerm.visibility = View.GONE
                    iv.aiKbFuncList.visibility = View.GONE

                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2005)
                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2001)
                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2000)
                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId1999)
                } else {
                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2026)
                    iv.settingsManager.reportFunnelEvent(0, FunnelReporter.funnelId2027)

                }


                ErrorReporter.log("当前 pkg inputPkgName = $inputPkgName")
                ErrorReporter.log("当前 pkg appPkgName = $appPkgName")

                // The keyboard code from the editor info. It is used by switchKeyboardByCode and
                // by the Chinese-keyboard check.
                val selectedEnterAction = InputEditorHelper.getKeyboardType()
                // In this app's own editors, once the guide is finished, aiKeyboardFuncType 0 to 3
                // picks HELPER, CONTEXT_REPLY, POLISH or PROLOGUE. Each choice is preceded by
                // commitInputText with its own code and empty text, and then the tab bar is
                // synced. Any other value switches by code and clears the tab selection.
                if (inputPkgName == appPkgName) {
                    if (isGuideFinished) {
                        when (aiKeyboardFuncType) {
                            0 -> {
                                InputView.commitInputText(32768, "")
                                (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).showKeyboard(KeyboardPanelHost.KeyboardListener.HELPER)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            1 -> {
                                InputView.commitInputText(33024, "")
                                (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).showKeyboard(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            2 -> {
                                InputView.commitInputText(33280, "")
                                (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).showKeyboard(KeyboardPanelHost.KeyboardListener.POLISH)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            3 -> {
                                InputView.commitInputText(33536, "")
                                (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).showKeyboard(KeyboardPanelHost.KeyboardListener.PROLOGUE)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            else -> {
                                (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).switchKeyboardByCode(selectedEnterAction)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.clearSelection()
                            }
                        }
                    } else {
                        (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).showKeyboard(KeyboardPanelHost.KeyboardListener.HELPER)
                        val aiKeyboardTabLayout = iv.mSkbCandidatesBarView.aiKeyboardTabLayout
                        aiKeyboardTabLayout.selectTab(aiKeyboardTabLayout.tabs.get(0))
                    }
                } else {
                    // Codes 4096, 8192 and 12288 count as Chinese and 16384 does not. Any other
                    // code asks the helper. The result is only logged.
                    val isCNKeyboard = when (selectedEnterAction) {
                        4096, 8192, 12288 -> true
                        16384 -> false
                        else -> InputEditorHelper.isChineseKeyboard()
                    }
                    ErrorReporter.log("设置是否是中文键盘 = " + isCNKeyboard)

                    // On login, first-login and tutorial-search screens the settings icon and tab
                    // bar are set to INVISIBLE, which keeps their space. The plain keyboard for
                    // the code is shown.
                    if (activity != null && (activity.javaClass.name == loginActivity || activity.javaClass.name == loginFirstActivity
                        || activity.javaClass.name == tutorialSearchActivity)) {
                        iv.mSkbCandidatesBarView.mIvMenuSetting.visibility = View.INVISIBLE
                        iv.mSkbCandidatesBarView.aiKeyboardTabLayout.visibility = View.INVISIBLE
                        (KeyboardPanelHost.Companion.instance ?: KeyboardPanelHost().also { KeyboardPanelHost.Companion.instance = it }).switchKeyboardByCode(selectedEnterAction)
                        iv.mSkbCandidatesBarView.aiKeyboardTabLayout.clearSelection()

                    } else {
                        iv.mSkbCandidatesBarView.mIvMenuSetting.visibility = View.VISIBLE
                        iv.mSkbCandidatesBarView.aiKeyboardTabLayout.visibility = View.VISIBLE
                        // The panel left from the previous editor is shown again, with the same
                        // commit codes as the own-app mapping. A panel outside the four AI types
                        // falls back to the keyboard for the code.
                        var currentKeyboard: KeyboardPanelHost.KeyboardListener =
                            KeyboardPanelHost.getInstance().currentKeyboard
                        ErrorReporter.log("当前的键盘类型 = $currentKeyboard")

                        when (currentKeyboard) {
                            KeyboardPanelHost.KeyboardListener.HELPER -> {
                                InputView.commitInputText(32768, "")
                                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.HELPER)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY -> {
                                InputView.commitInputText(33024, "")
                                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            KeyboardPanelHost.KeyboardListener.POLISH -> {
                                InputView.commitInputText(33280, "")
                                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.POLISH)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }

                            KeyboardPanelHost.KeyboardListener.PROLOGUE -> {
                                InputView.commitInputText(33536, "")
                                KeyboardPanelHost.getInstance().showKeyboard(KeyboardPanelHost.KeyboardListener.PROLOGUE)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.syncSelection()
                            }
                            else -> {
                                KeyboardPanelHost.getInstance().switchKeyboardByCode(selectedEnterAction)
                                iv.mSkbCandidatesBarView.aiKeyboardTabLayout.clearSelection()
                            }
                        }
                        iv.mSkbCandidatesBarView.refreshView()
                    }
                }
            }
        }

        // 读取编辑框的 EmojiCompat 参数
        editorInfo.extras?.getInt("android.support.text.emoji.emojiCompat_metadataVersion", 0)
        editorInfo.extras?.getBoolean("android.support.text.emoji.emojiCompat_replaceAll", false)

        // 检查应用是否开启设置以及输入框激活时间
        if (ImeSessionHolder.instance!!.settings.appSettingsEnabled.get()) {
            val resetTimestamp = ImeSessionHolder.instance!!.session.resetTimestamp.get()
            val current = System.currentTimeMillis()

            // 判断是否在输入时间限制内
            if (current - resetTimestamp > inputTimeoutSeconds * 1000) {
                // 超出输入时间限制，不做处理
            } else {
                // 在输入时间限制内且内容不为空，重置时间戳
                if (!ImeSessionHolder.instance!!.session.sessionStore.get().isBlank()) {
                    ImeSessionHolder.instance!!.session.resetTimestamp.set(0L)
                }
            }
        }
        // Sent on every call, restarts included.
        sendInitialStateBroadcast(true)
    }

    override fun onUpdateSelection(
        oldSelStart: Int, oldSelEnd: Int, newSelStart: Int, newSelEnd: Int,
        candidatesStart: Int, candidatesEnd: Int
    ) {
        super.onUpdateSelection(
            oldSelStart,
            oldSelEnd,
            newSelStart,
            newSelEnd,
            candidatesStart,
            candidatesEnd
        )
        // Predictions run only when the view exists, the cursor is a caret (no selection), the
        // state is PREDICT and prediction is enabled.
        if (::mInputView.isInitialized) {
            val inputView: InputView = this.mInputView
            // 根据光标前的文本获取联想词
            if (newSelEnd == newSelStart && inputView.inputState == InputView.ImeState.STATE_PREDICT
                && ImeSessionHolder.instance!!.keyboardSettings.predictEnabled.get()) {
                // Reads up to 10 characters before the cursor as the prefix for associations.
                val preEdit = inputView.currentConnection?.getTextBeforeCursor(10, 0)?.toString() ?:"null"
                // For a non-blank prefix on a Chinese keyboard, it clears words and fills
                // candidates from Rime's association list. Null entries are dropped and each entry
                // is wrapped with an empty first field. It then clears pinyin and redraws the
                // candidates and composing view. For example, "你好" before the cursor turns Rime's
                // associations for "你好" into the candidates.
                if (preEdit.isNotBlank() && InputEditorHelper.isChineseKeyboard()) {
                    CandidateManager.hasPendingCommit = true
                    InputState.words = arrayOf<String>()
                    if(preEdit.isNotEmpty()){
                        val associateWord =
                            Rime.getRimeAssociateList(preEdit).filterNotNull()
                                .map { CandidateListItem("", it) }
                        InputState.candidates =
                            associateWord
                        InputState.pinyin = ""
                    }
                    inputView.updateCandidates()
                    inputView.updateComposingView()
                }
            }
        }
    }

    // 收起软键盘时，重置键盘状态
    override fun onWindowHidden() {
        if (::mInputView.isInitialized) {
            val inputView = mInputView
            // Leaves add-phrase mode, so the next show starts from the normal layout rather than
            // the phrase editor.
            if (inputView.isAddPhrases) { // 隐藏键盘时重置
                inputView.isAddPhrases = false
                inputView.resetToIdleState()
                inputView.initViews(inputView.context)
            }

            inputView.aiKbVipPerm.visibility = View.GONE
            inputView.mSkbCandidatesBarView.hideToast()
            ImeSessionHolder.instance!!.keyboardSettings.keyboardFlag.set(false)

            // Lets the next onStartInputView run the full setup again.
            inputView.showWindow = false

            sendInitialStateBroadcast(false)
        }


        super.onWindowHidden()
        ErrorReporter.logError("键盘服务 onWindowHidden 方法调用")
        // A stamp of 0 means it was never set, so it is set to now and saved first.
        var lastMillis = AppConfig.current().resetStartMillis

        if (lastMillis == 0L) {
            AppConfig.current().resetStartMillis = System.currentTimeMillis()
            AppConfig.save()
            lastMillis = AppConfig.current().resetStartMillis
        }
        val lastYear = DateUtils.formatRelativeDate(lastMillis, "yyyy")
        val lastMonth = DateUtils.formatRelativeDate(lastMillis, "MM")
        val lastDay = DateUtils.formatRelativeDate(lastMillis, "dd")

        val currentYear = DateUtils.formatRelativeDate(System.currentTimeMillis(), "yyyy")
        val currentMonth = DateUtils.formatRelativeDate(System.currentTimeMillis(), "MM")
        val currentDay = DateUtils.formatRelativeDate(System.currentTimeMillis(), "dd")

        // The comparison uses the year, month and day strings from DateUtils. A hide on the same
        // day clears hadAutoReset. On a later day the reset runs only if the flag is false: it
        // reports the event, moves the start to now, sets the flag, and posts AutoResetTask to run
        // 200 ms later on the main thread. The next same-day hide then clears the flag again.
        if (lastYear == currentYear && lastMonth == currentMonth && lastDay == currentDay) {
            AppConfig.current().hadAutoReset = false
            AppConfig.save()
        } else {
            if (!AppConfig.current().hadAutoReset) {
                val currentTimeMillis = System.currentTimeMillis()
                AppConfig.reportEvent("autoResetInput", "")

                AppConfig.current().resetStartMillis = currentTimeMillis
                AppConfig.save()
                AppConfig.current().hadAutoReset = true
                AppConfig.save()

                // 使用Handler来延迟执行重置操作
                mainHandler.postDelayed(AutoResetTask(), 200)
            }
        }
    }

    override fun onWindowShown() {
        super.onWindowShown()
        ErrorReporter.logError("键盘服务 onWindowShown 方法调用")
    }

    override fun setInputView(view: View) {
        super.setInputView(view)
        val lp = view.layoutParams
        // Forces full height only when layout params exist and are not already MATCH_PARENT. A
        // view without params is left as it is.
        if (lp != null && lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT // 强制铺满
            view.layoutParams = lp
        }
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
