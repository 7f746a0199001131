/*
 * Turns integer keyboard codes into panel types, and builds or reuses a container view for each
 * type, which a main-thread ContainerRefreshTask then installs. A single host lives in the
 * companion object: getInstance creates it lazily and clearReferences drops it. The flow is
 * switchKeyboardByCode, which settles engine state and then calls showKeyboard; showKeyboard looks
 * up or builds the container, posts the refresh task and records the current keyboard. Containers
 * are cached per type in containerCache. The AI panels are also held in their own fields, so they
 * outlive a cache clear by refreshInputView and are only discarded by clearReferences. mInputView
 * must be assigned before either switch method runs, and inputViewParent must be non-null or
 * showKeyboard does nothing.
 */
package com.valmetia.imemodule.view.keyboard

import androidx.appcompat.app.ErrorReporter
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import com.fentedex.baselib.utils.AppConfig
import app.keyboard.ui.ContainerRefreshTask
import com.fentedex.baselib.utils.FunnelReporter
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.entity.FuncTestRhEntity
import com.valmetia.imemodule.screenshot.AiKbMediaProjectionService
import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2
import com.valmetia.imemodule.view.keyboard.container.AiKbFuncTestRHContainer
import com.valmetia.imemodule.view.keyboard.container.AiKbPolishContentContainerV3
import com.valmetia.imemodule.view.keyboard.container.AiKbPrologueContainerV3
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.ClipBoardContainer
import com.valmetia.imemodule.view.keyboard.container.HandwritingContainer
import com.valmetia.imemodule.view.keyboard.container.InputBaseContainer
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import com.valmetia.imemodule.view.keyboard.container.NumberContainer
import com.valmetia.imemodule.view.keyboard.container.QwertyContainer
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.keyboard.container.SymbolRvContainerV2
import com.valmetia.imemodule.view.keyboard.container.T9TextContainer
import kotlin.jvm.internal.Ref

/**
 * 键盘管理，单例模式
 * 负责管理输入法键盘的显示和切换
 */
class KeyboardPanelHost {

    /**
     * 键盘类型枚举
     */
    enum class KeyboardListener {
        CONTEXT_REPLY,  //帮你回 模块-基于上下文
        HELPER,         //帮你回 模块
        POLISH,         //帮润色 键盘
        PROLOGUE,       //开场白 模块
        T9,             //九宫格键盘
        QWERTY,         //全键盘
        QWERTYABC,      //英文全键盘
        NUMBER,         //数字键盘
        SYMBOL,         //符号键盘
        CANDIDATES,     //候选词键盘
        LX17,            // 17键键盘
        SETTINGS,        // 设置键盘
        HANDWRITING,     // 手写键盘
        ClipBoard        // 剪贴板
    }


    /**
     * Despite its name this is the funnel reporter, not preferences. It is used only for the
     * debug-mode reports in the HELPER and CONTEXT_REPLY branches.
     */
    private val prefs: FunnelReporter = FunnelReporter.getInstance()    // 漏斗埋点上报

    /**
     * Read without a guard by switchKeyboardByCode and by the container constructors, so it must
     * be assigned first; refreshInputView is the only method that checks isInitialized.
     */
    lateinit var mInputView: InputView                       // 输入视图
    /**
     * Never built here: the SYMBOL branch returns this instance as it is, so it must be assigned
     * before SYMBOL is first shown.
     */
    lateinit var symbolRvContainerV2: SymbolRvContainerV2       // 符号容器
    /**
     * These panel fields are filled on the first build of their type. They are reused when
     * containerCache has been cleared and set back to null only by clearReferences.
     */
    var replyHelperContainer: AiKbReplyHelperContainerV3? = null    //帮你回 模块容器
    var funcTestContainer: AiKbFuncTestRHContainer? = null    //功能测试 帮你回 模块容器
    var polishContainer: AiKbPolishContentContainerV3? = null    //帮润色 模块容器
    var prologueContainer: AiKbPrologueContainerV3? = null   //开场白 模块容器
    var zenveTroContainer: AiKbZenveTroContainerV2? = null//上下文回复 模块容器

    var inputViewParent: InputViewParent? = null           //  输入视图父容器
    /**
     * Holds one container per type, so a second show of the same type skips construction and all
     * per-panel setup; the SYMBOL entry is the same object as symbolRvContainerV2.
     */
    private val containerCache = HashMap<KeyboardListener, BaseContainer>() // 容器缓存
    /**
     * Only showKeyboard writes this, and only when inputViewParent is non-null;
     * switchKeyboardByCode reads it to decide between updating and clearing the engine state.
     */
    var currentKeyboard = KeyboardListener.T9       //当前键盘
        private set
    /**
     * Posting through this handler makes the container swap run on the main thread after the
     * current call returns, even when the caller is already on that thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())   //主线程Handler
    var currentContainer: BaseContainer? =null  // 当前容器

    /**
     * 刷新输入视图
     */
    fun refreshInputView(){
        // After this clear, the next showKeyboard rebuilds standard containers. The AI panels come
        // back from their fields, but their setup block (character loading, funnel reports,
        // resets) runs again.
        containerCache.clear()
        if (::mInputView.isInitialized) {
            // Skipped when the view was never assigned, so an early call only empties the cache.
            mInputView.initViews(mInputView.context)
        }
    }

    /**
     * 根据键盘代码切换键盘
     * @param softKeyboardKey 键盘代码
     */
    fun switchKeyboardByCode(softKeyboardKey: Int){
        // Any code not listed, 0 included, falls back to T9; for example 33024 gives
        // CONTEXT_REPLY. SYMBOL, SETTINGS, CANDIDATES and ClipBoard have no code and are reachable
        // only by calling showKeyboard directly.
        val keyboardType = when(softKeyboardKey) {
            4096 -> KeyboardListener.QWERTY
            16384 -> KeyboardListener.QWERTYABC
            20480 -> KeyboardListener.NUMBER
            24576 -> KeyboardListener.LX17
            32768 -> KeyboardListener.HELPER
            33024 -> KeyboardListener.CONTEXT_REPLY
            33280 -> KeyboardListener.POLISH
            33536 -> KeyboardListener.PROLOGUE
            12288 -> KeyboardListener.HANDWRITING

            else -> KeyboardListener.T9
        }
        ErrorReporter.log("选中键盘 keyboardName = $keyboardType")

        ErrorReporter.log("选中键盘 是否是当前键盘 = ${currentKeyboard == keyboardType}")
        // While the candidates panel is current, the engine state is neither refreshed nor
        // cleared. Otherwise showing the same type again, say T9 to T9, only refreshes the
        // composing view, while a change such as T9 to 4096 (QWERTY) clears the engine first.
        if (currentKeyboard != KeyboardListener.CANDIDATES) {
            if (currentKeyboard == keyboardType) {
                // 相同键盘时只更新composing视图
                mInputView.updateComposingView()
            } else {
                mInputView.clearEngineState()
            }
        }
        // Runs in every case, including a repeat of the current type, which then returns the
        // cached container and posts it again.
        showKeyboard(keyboardType)
    }

    /**
     * 显示指定类型的键盘
     * @param keyboardName 键盘类型
     */
    fun showKeyboard(keyboardName: KeyboardListener) {
        // An early return leaves currentKeyboard unchanged, so the next switch still compares
        // against the previous type.
        if(inputViewParent == null) return
        // A cache hit jumps straight to posting the refresh task.
        var container: RelativeLayout? = containerCache[keyboardName]
        if (container == null) {
                container = when(keyboardName) {
                KeyboardListener.T9 -> T9TextContainer(ImeSdkApplication.AppContextHolder.getContext().applicationContext, mInputView)
                // QWERTY, QWERTYABC and LX17 share one class and are told apart by the same code
                // that switchKeyboardByCode maps to them, giving three separate cached instances.
                KeyboardListener.QWERTY -> QwertyContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView, 4096)
                KeyboardListener.QWERTYABC -> QwertyContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView, 16384)
                KeyboardListener.LX17 -> QwertyContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView, 24576)
                KeyboardListener.NUMBER -> NumberContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView)
                KeyboardListener.SETTINGS -> SettingsContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView)
                KeyboardListener.SYMBOL -> symbolRvContainerV2
                KeyboardListener.HANDWRITING -> HandwritingContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView)
                KeyboardListener.CANDIDATES -> CandidatesContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView)
                KeyboardListener.ClipBoard -> ClipBoardContainer(ImeSdkApplication.AppContextHolder.getContext(), mInputView)
                KeyboardListener.HELPER -> {
                    // The "funcTest" mode swaps the regular reply helper for a test container
                    // filled with a fixed tag list.
                    if(AppConfig.getMode() == "funcTest") {    // 功能测试模式
                            if(funcTestContainer == null){
                                funcTestContainer = AiKbFuncTestRHContainer(
                                        ImeSdkApplication.AppContextHolder.getContext().applicationContext,
                                        mInputView
                                )

                            }
                            // Refilled on every build of this branch. Gender 1 gets the first list
                            // of twelve entries, and any other value gets the second list, also
                            // twelve.
                            funcTestContainer!!.updateData(
                                if (AppConfig.getUserInfo().gender == 1) {
                                    mutableListOf<FuncTestRhEntity>().apply {
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_6.png", "撩女生"))
                                        add(FuncTestRhEntity("https://media.example/ai_photo/38869171efff49d1aa3c151c86b65a55.png", "幽默搞笑"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_28.png", "引导高手"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_2.png", "高情商"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_32.png", "夸夸彩虹屁"))
                                        add(FuncTestRhEntity("https://media.example/ai_photo/b6f331d4711e40dd9f3795414c0c4a16.png", "暖男"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_29.png", "热聊升温"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_19.png", "霸道总裁"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_27.png", "花式邀约"))
                                        add(FuncTestRhEntity("https://media.example/ai_photo/55c61898c7514516988d8b6351d317d1.png", "风流才子"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_31.png", "怼人"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_26.png", "破冰大师"))

                                    }
                                } else {
                                    mutableListOf<FuncTestRhEntity>().apply {
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_2.png", "高情商"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_9.png", "撩男生"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_12.png", "浪漫情话"))
                                        add(FuncTestRhEntity("https://media.example/ai_photo/8ef98aa6d1a84331a60b75a37259dd4f.png", "幽默搞笑"))
                                        add(FuncTestRhEntity("https://media.example/ai_photo/6ea0e70d6f18475fa8574a2b77197006.png", "温柔体贴"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_29.png", "热聊升温"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_5.png", "暧昧拉扯"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_31.png", "怼人"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_28.png", "引导高手"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_16.png", "万能敷衍"))
                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_18.png", "知心姐姐"))

                                        add(FuncTestRhEntity("https://img.example/characters/persona_tag_32.png", "夸夸彩虹屁"))

                                    }
                                }
                            )
                        ErrorReporter.log("帮你回模块 = $funcTestContainer")
                        // The value of this branch becomes the container that is cached and shown.
                        funcTestContainer
                    }else{
                        if(replyHelperContainer == null){
                            replyHelperContainer = AiKbReplyHelperContainerV3(
                                    ImeSdkApplication.AppContextHolder.getContext().applicationContext,
                                    mInputView
                            )
                        }
                        // Reassigned even on reuse, since a container kept in its field may still
                        // point at an InputView assigned before the latest one.
                        replyHelperContainer?.inputView = mInputView
                        replyHelperContainer?.apply {
                            ErrorReporter.logError("帮你回 - 请求我的人设数据")
                            // These reports run once per cache miss, not on every show, in this
                            // order: the chained event first, then the two plain ones.
                            funnelReporter.reportFunnelEventChained(1,FunnelReporter.funnelId1784)
                            //上报键盘展示数据
                            funnelReporter.reportFunnelEvent(1,FunnelReporter.funnelId1781)
                            funnelReporter.reportFunnelEvent(1,FunnelReporter.funnelId1780)
                            // The panel type is passed so the view model knows which panel the
                            // character data is for.
                            bornViewModelV2.loadCharacters(KeyboardListener.HELPER)
                            // Outside debug mode this loop changes nothing; in debug mode it hides
                            // the view of every non-null printer.
                            printView.printers?.keys?.forEach { key ->
                                val printer = printView.printers!![key]
                                if(printer != null && AppConfig.isDebugMode()){
                                    printer.view?.visibility = View.GONE
                                }
                            }
                        }
                        // Resets the delete control each time the panel is rebuilt, so it does not
                        // carry state over from an earlier session.
                        replyHelperContainer?.deleteView?.reset()
                        ErrorReporter.log("帮你回模块 = $replyHelperContainer")
                        // Debug-only report through the host's own reporter, separate from the
                        // container's reporter above.
                        if(AppConfig.isDebugMode())  prefs.reportFunnelEvent(1, FunnelReporter.funnelId2001)
                        replyHelperContainer
                    }
                }
                // Follows the same create-once, rebind and reset pattern as HELPER, plus
                // screenshot wiring.
                KeyboardListener.CONTEXT_REPLY -> {
                    if(zenveTroContainer == null){
                        zenveTroContainer = AiKbZenveTroContainerV2(
                            ImeSdkApplication.AppContextHolder.getContext().applicationContext,
                            mInputView
                        )
                    }
                    zenveTroContainer?.inputView = mInputView
                    zenveTroContainer?.apply {
                        utils.reportFunnelEvent(1, FunnelReporter.funnelId2034)
                        loadMaskView.visibility = View.GONE
                        // These are shared fields on the service, so each build of this panel
                        // overwrites them and screenshot results go to the container shown most
                        // recently.
                        AiKbMediaProjectionService.callback  = this
                        AiKbMediaProjectionService.helper.inputView = inputView
                        ErrorReporter.logError("上下文回复 - 请求我的人设数据")
                        bornViewModelV2.loadCharacters(KeyboardListener.CONTEXT_REPLY)
                        // Posting delays initDisclaimer until the view's queue runs it, after this
                        // setup block and the cache store have finished.
                        screenShotLayout.post {
                            initDisclaimer()
                        }
                        printView.printers?.keys?.forEach { key ->
                            val printer = printView.printers!![key]
                            if(printer != null && AppConfig.isDebugMode()){
                                printer.view?.visibility = View.GONE
                            }
                        }
                    }
                    // Same reset as the HELPER branch, applied to this panel's delete control.
                    zenveTroContainer?.deleteView?.reset()
                    if(AppConfig.isDebugMode())  prefs.reportFunnelEvent(1, FunnelReporter.funnelId2005)
                    zenveTroContainer
                }
                // Unlike the branches above, this one makes no funnel reports and does no printer
                // handling; it only rebinds, loads characters and resets.
                KeyboardListener.POLISH-> {
                    if(polishContainer == null){
                        polishContainer = AiKbPolishContentContainerV3(
                            ImeSdkApplication.AppContextHolder.getContext().applicationContext,
                            mInputView
                        )
                    }
                    polishContainer?.inputView = mInputView
                    polishContainer?.apply {
                        ErrorReporter.logError("帮润色 - 请求我的人设数据")
                        bornViewModelV2.loadCharacters(KeyboardListener.POLISH)
                    }
                    polishContainer?.deleteView?.reset()
                    polishContainer
                }
                // The prologue panel loads no characters; it only shows its content and resets its
                // retry control.
                KeyboardListener.PROLOGUE -> {
                    if(prologueContainer == null){
                        prologueContainer = AiKbPrologueContainerV3(
                            ImeSdkApplication.AppContextHolder.getContext().applicationContext,
                            mInputView
                        )
                    }
                    prologueContainer?.inputView = mInputView
                    prologueContainer?.showContent()
                    prologueContainer?.retryView?.reset()
                    prologueContainer
                }
            }
            // Every branch yields a BaseContainer subclass; storing it here is what lets later
            // calls skip the whole when block.
            containerCache[keyboardName] = container as BaseContainer
        }

        // The container is wrapped in a mutable reference and posted with this host. The actual
        // attach happens later on the main thread, by which time currentKeyboard and
        // currentContainer below are already updated.
        mainHandler.post(ContainerRefreshTask(Ref.ObjectRef<RelativeLayout>().also { it.element = container }, this))

        // Set right away, before the posted task runs, so a switch that follows at once compares
        // against this type.
        currentKeyboard = keyboardName
        currentContainer = container as BaseContainer?
        val allowSkin = currentContainer is InputBaseContainer
    }

    /**
     * 单例持有者，首次获取时创建实例
     */
    companion object {
        /**
         * The JVM names let Java callers use peekInstance, which may return null, apart from
         * getInstance, which creates the host when it is missing.
         */
        @get:JvmName("peekInstance")
        @set:JvmName("putInstance")
        var instance: KeyboardPanelHost? = null
        /**
         * 获取KeyboardPanelHost的单例实例
         * 如果实例不存在则创建一个新实例
         * @return KeyboardPanelHost单例实例
         */
        @JvmStatic
        fun getInstance(): KeyboardPanelHost {
            // The first call creates the host, and later calls return the same one until
            // clearReferences sets it to null.
            if (instance == null) {
                instance = KeyboardPanelHost()
            }
            return instance!!
        }

        /**
         * Drops the host with its cached containers and views, so a new input view starts with a
         * fresh host.
         */
        @JvmStatic
        fun clearReferences() {
            // Clears the cache and the panel fields before dropping the host, so the old host no
            // longer refers to any container.
            instance?.let {
                it.containerCache.clear()
                it.inputViewParent = null
                it.currentContainer = null
                it.replyHelperContainer = null
                it.funcTestContainer = null
                it.polishContainer = null
                it.prologueContainer = null
                it.zenveTroContainer = null
            }
            // The next getInstance then builds a new host with an empty cache, T9 as the current
            // keyboard and no parent.
            instance = null
        }
    }
}
