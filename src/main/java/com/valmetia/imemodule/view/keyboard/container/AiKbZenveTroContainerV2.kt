/*
 * Runs the context-reply keyboard panel: the user picks a character from a three-column grid, then
 * either captures the screen or picks a saved picture, and the panel shows streamed AI replies for
 * that image. A capture or pick reports back through onResult into onScreenShotResult, which
 * scales the image, saves it as a PNG and uploads it; the upload callbacks then ask
 * bornViewModelV2 to generate replies, and those arrive chunk by chunk in onStreamAnswer. State
 * shared across these steps is kept in fields: selectedCharacter must be set before any upload,
 * imageUrl lets a later character pick regenerate at once, and replyFinished makes the
 * per-generation usage counting run once. Visible state is switched by showScanningState,
 * hideScanningState, showReplyView, showAddState and showEmptyState, while setReplyGenerating
 * publishes the busy flag to AppConfig and to the reply LiveData.
 */
package com.valmetia.imemodule.view.keyboard.container

import androidx.appcompat.app.ErrorReporter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.ImeSdkApplication.AppContextHolder
import callback.PrintFinishListener
import callbacks.ScreenshotCallback as StreamAnswerCallback
import ime.aikb.adapter.AiKbCharactersAdapter
import click.ClickDebouncer
import com.airbnb.lottie.LottieAnimationView
import com.fentedex.baselib.R as BaseR
import com.fentedex.baselib.entities.AiKbChatLocationEntity
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.BitmapResizer
import com.fentedex.baselib.utils.FileUtils
import com.fentedex.baselib.utils.TosUploader
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.utils.ViewAnimator
import com.fentedex.baselib.utils.WeChatHelper
import com.fentedex.baselib.ui.SelectPictureActivity
import com.fentedex.baselib.widgets.GuideView
import com.fentedex.keybordspeakerforlove.ui.ClickDispatchRunnable
import com.valmetia.imemodule.ImeSdkApplication
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import com.valmetia.imemodule.screenshot.MediaProjectionActivity
import com.valmetia.imemodule.view.AiKbCharactersDataRetryView
import com.valmetia.imemodule.view.AiKbContextAnswerPrintView
import com.valmetia.imemodule.view.AiKbContextPrinterContainer
import com.valmetia.imemodule.view.AiKeyboardDeleteView
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.widget.scanshowback.AiKbScannerShowBackView
import com.valmetia.imemodule.vm.AiKbBornViewModelV2
import com.valmetia.imemodule.vm.AiKbBornViewModelV3
import com.fentedex.baselib.utils.AppConfig
import config.ContextHelper
import app.payment.PayPageEnterType
import app.payment.RequestResult
import databinding.LayoutAiContextReplyContainerV2Binding
import app.ime.helper.AiEventDispatcher
import app.locale.ImageLoader
import session.ImeSessionHolder
import permission.ChatPermissionChecker
import adapter.BaseViewHolder
import replyvm.ZenveTroViewModel
import factory.ViewModelFactory
import callback.ScreenshotCallback
import upload.UploadCallback
import views.ViewFinder as ViewLookup
import reply.ReplyContainer
import java.io.File

/**
 * Lint expects custom views to have the (Context, AttributeSet) constructor used by XML inflation;
 * this one needs an InputView, so it can only be built in code.
 */
@SuppressLint("ViewConstructor")
class AiKbZenveTroContainerV2(
    context: Context, view: InputView
) : BaseContainer(context, view), View.OnClickListener, BaseViewHolder.ItemClickListener,
    AiKbCharactersDataRetryView.DataRetryListener, ScreenshotCallback, StreamAnswerCallback, UploadCallback,
    PrintFinishListener, ReplyContainer {
    var animatorSet: AnimatorSet? = null
    /**
     * Chat message positions from the last scan result; onScanResult replaces them and leaves them
     * unchanged when a result carries no list.
     */
    var chatLocations: List<AiKbChatLocationEntity>? = null
    /**
     * URL of the last uploaded screenshot; while it is non-empty, picking another character in
     * onItemClick regenerates replies for the same image without a new capture.
     */
    var imageUrl: String? = null
    var screenShotPending = false
    /**
     * Chooses which usage counter and funnel event onStreamAnswer records: 1 counts under the
     * upload-shot key, and any other value counts the VIP context-reply key; a capture start sets
     * it to 2.
     */
    var shotMode = 0
    /**
     * Timestamps in milliseconds; their difference is only logged, e.g. a start at 10000 and a
     * return at 12500 logs 2500.
     */
    var shotStartTime = 0L
    var shotReturnTime = 0L
    var uploadStartTime = 0L
    var shotDuration = 0L
    /**
     * Character replies are generated for; it is set only by selectCharacter, and both upload
     * paths refuse to proceed while it is null.
     */
    var selectedCharacter: AiKbUserCharactersEntity? = null
    var guideView: GuideView? = null
    var selectGuideView: GuideView? = null
    /**
     * Snapshot of the print view's printer map, taken after each streamed answer and cleared when
     * a new capture starts.
     */
    var printerContainers: HashMap<String, AiKbContextPrinterContainer>? = null
    /**
     * False from the start of a generation until its first successful answer; it keeps the
     * counting and composing cleanup in onStreamAnswer to one run per generation, and resetPrinter
     * sets it back to false.
     */
    var replyFinished = false
    var characterList: List<AiKbUserCharactersEntity>? = null
    /**
     * When false, showShotGuide builds no guide; it is never changed in this class.
     */
    var guideEnabled = true
    val wrappedContext: Context
    var mainHandler: Handler
    var utils: FunnelReporter
    var binding: LayoutAiContextReplyContainerV2Binding
    var linearSelectedChar: LinearLayoutCompat
    var avatarView: ImageView
    var nameText: TextView
    var linearReply: LinearLayoutCompat
    var addCharImage: ImageView
    var uploadShotLayout: LinearLayout
    var screenShotLayout: ConstraintLayout
    var dataRetryView: AiKbCharactersDataRetryView
    var characterRecyclerView: RecyclerView
    var scrollRemindView: LottieAnimationView
    var expandView: LottieAnimationView
    var stepLayout: ConstraintLayout
    var scannerLayout: ConstraintLayout
    var scannerShowBackView: AiKbScannerShowBackView
    var loadMaskView: View
    var illegalLayout: LinearLayout
    var invalidLayout: LinearLayout
    var systemErrorLayout: LinearLayout
    var goWxServerView: TextView
    var printView: AiKbContextAnswerPrintView
    var deleteView: AiKeyboardDeleteView
    var reInputView: TextView
    var sendView: TextView
    var guideViews: ArrayList<GuideView>? = null
    var replyViewModel: ZenveTroViewModel
    var bornViewModelV2: AiKbBornViewModelV2
    var bornViewModelV3: AiKbBornViewModelV3
    var characterAdapter: AiKbCharactersAdapter

    init {
        // The IME service's lifecycle owner scopes both the view models and every LiveData
        // observer registered below.
        val lifecycleOwner = view.service.lifecycleOwner
        wrappedContext = ContextHelper.wrap(context) as Context
        mainHandler = Handler(Looper.getMainLooper())
        utils = FunnelReporter.getInstance()
        // Inflated with attachToRoot false so the binding can be built first; the root is added to
        // this container as the last step of init.
        val rootView = LayoutInflater.from(wrappedContext)
            .inflate(R.layout.layout_ai_context_reply_container_v2, this, false)

        // 按布局顺序查找子 View，缺失时抛出异常
        fun requireView(id: Int): View {
            // A lookup that returns null ends construction with an exception naming the missing
            // resource, so a layout lacking any listed id fails at once.
            val found: View? = ViewLookup.findChildViewById(id, rootView)
            return found
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }

        val aiDataRetry = requireView(R.id.ai_data_retry) as AiKbCharactersDataRetryView
        val aiKbAnswerPrinter = requireView(R.id.ai_kb_answer_printer) as AiKbContextAnswerPrintView
        val aiScannerShowBack = requireView(R.id.ai_scanner_show_back) as AiKbScannerShowBackView
        val containerCharData = requireView(R.id.container_char_data) as ConstraintLayout
        val containerIllegal = requireView(R.id.container_illegal) as LinearLayout
        val containerInvalid = requireView(R.id.container_invalid) as LinearLayout
        val containerLeftControl = requireView(R.id.container_left_control) as ConstraintLayout
        val containerReplyData = requireView(R.id.container_reply_data) as ConstraintLayout
        val containerScanner = requireView(R.id.container_scanner) as ConstraintLayout
        val containerScreenShot = requireView(R.id.container_screen_shot) as ConstraintLayout
        val containerStep = requireView(R.id.container_step) as ConstraintLayout
        val containerSystemError = requireView(R.id.container_system_error) as LinearLayout
        // Ids that are not kept are still looked up, so the layout must contain them as well.
        requireView(R.id.frame_data_container)
        requireView(R.id.frame_default)
        requireView(R.id.guide_ai_reply)
        val imgAddCharPls = requireView(R.id.img_add_char_pls) as ImageView
        requireView(R.id.img_screen_shot)
        val imgSelectAvatar = requireView(R.id.img_select_avatar) as ImageView
        val imgStepHand = requireView(R.id.img_step_hand) as ImageView
        val keyDel = requireView(R.id.key_del) as AiKeyboardDeleteView
        val keyReInput = requireView(R.id.key_re_input) as TextView
        val keySend = requireView(R.id.key_send) as TextView
        val linearAiReply = requireView(R.id.linear_ai_reply) as LinearLayoutCompat
        requireView(R.id.linear_func)
        val linearSelectedCharView = requireView(R.id.linear_selected_char) as LinearLayoutCompat
        requireView(R.id.linear_shot)
        val linearUploadShot = requireView(R.id.linear_upload_shot) as LinearLayout
        val lottieExpand = requireView(R.id.lottie_expand) as LottieAnimationView
        val lottieScrollRemind = requireView(R.id.lottie_scroll_remind) as LottieAnimationView
        val recyclerViewCharacter = requireView(R.id.recycler_view_character) as RecyclerView
        requireView(R.id.tv_ai_reply)
        val tvGoWxServer = requireView(R.id.tv_go_wx_server) as TextView
        requireView(R.id.tv_screen_shot)
        requireView(R.id.tv_screen_shot_remind)
        val tvSelectedChar = requireView(R.id.tv_selected_char) as TextView
        requireView(R.id.tv_step_1)
        requireView(R.id.tv_step_2)
        requireView(R.id.tv_upload_screen_shot)
        val viewLoadMask = requireView(R.id.view_load_mask)

        binding = LayoutAiContextReplyContainerV2Binding(
            rootView as ConstraintLayout, aiDataRetry, aiKbAnswerPrinter, aiScannerShowBack, containerCharData,
            containerIllegal, containerInvalid, containerLeftControl, containerReplyData, containerScanner,
            containerScreenShot, containerStep, containerSystemError, imgAddCharPls, imgSelectAvatar, imgStepHand,
            keyDel, keyReInput, keySend, linearAiReply, linearSelectedCharView, linearUploadShot, lottieExpand,
            lottieScrollRemind, recyclerViewCharacter, tvGoWxServer, tvSelectedChar, viewLoadMask
        )
        linearSelectedChar = linearSelectedCharView
        avatarView = imgSelectAvatar
        nameText = tvSelectedChar
        linearReply = linearAiReply
        addCharImage = imgAddCharPls
        uploadShotLayout = linearUploadShot
        screenShotLayout = containerScreenShot
        dataRetryView = aiDataRetry
        characterRecyclerView = recyclerViewCharacter
        scrollRemindView = lottieScrollRemind
        expandView = lottieExpand
        stepLayout = containerStep
        scannerLayout = containerScanner
        scannerShowBackView = aiScannerShowBack
        loadMaskView = viewLoadMask
        illegalLayout = containerIllegal
        invalidLayout = containerInvalid
        systemErrorLayout = containerSystemError
        goWxServerView = tvGoWxServer
        printView = aiKbAnswerPrinter
        deleteView = keyDel
        reInputView = keyReInput
        sendView = keySend
        // Every clickable part routes into onClick, which tells them apart by identity; deleteView
        // gets the input view instead of a listener.
        linearSelectedChar.setOnClickListener(this)
        linearReply.setOnClickListener(this)
        uploadShotLayout.setOnClickListener(this)
        screenShotLayout.setOnClickListener(this)
        expandView.setOnClickListener(this)
        deleteView.inputView = inputView
        reInputView.setOnClickListener(this)
        sendView.setOnClickListener(this)
        goWxServerView.setOnClickListener(this)
        if (guideViews == null) {
            guideViews = ArrayList()
        }

        val provider = ViewModelProvider(lifecycleOwner, ViewModelFactory())
        replyViewModel = provider.get(ZenveTroViewModel::class.java)
        bornViewModelV2 = provider.get(AiKbBornViewModelV2::class.java)
        bornViewModelV3 = provider.get(AiKbBornViewModelV3::class.java)
        // Scan results feed onScanResult and reply state changes go to ReplyStateObserver; both
        // run only while the lifecycle owner is active.
        bornViewModelV3.scanResultLiveData.observe(lifecycleOwner, ReplyObserver(this))
        replyViewModel.replyState.observe(lifecycleOwner, ReplyStateObserver(this))

        characterAdapter = AiKbCharactersAdapter(wrappedContext)
        characterAdapter.itemClickListener = this
        characterRecyclerView.layoutManager = GridLayoutManager(wrappedContext, 3)
        characterRecyclerView.adapter = characterAdapter
        // A value already loaded arrives at once, so the adapter must exist first.
        bornViewModelV2.charactersData.observe(lifecycleOwner, CharactersObserver(this))
        // The loading indicator shown here is hidden again in onCharactersLoaded, on both the
        // success and failure paths.
        inputView.showLoading()
        bornViewModelV2.loadCharacters(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY)
        characterRecyclerView.addOnScrollListener(CharacterListListener(this))
        // Marks the print view as serving the context-reply panel and hands it the input view it
        // writes chosen replies into.
        printView.keyboardListener = KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY
        printView.inputView = inputView
        printView.setScrollChangeListener(ReplyScrollChangeListener(this))

        // Starts a repeating animation on the bounce view through values 0, -20 and back to 0.
        val animator = ViewAnimator()
        animator.init(wrappedContext)
        animator.view = binding.bounceView
        animator.interpolator = LinearInterpolator()
        animator.translationY(1000, 0.0f, -20.0f, 0.0f)
        animator.repeatCount = -1
        animator.startAnimatorSet(0)
        showAddState()

        // 按屏幕可用区域的宽高比设置扫描框宽度
        val keyboardHeightRatio = 1.0f - ImeSessionHolder.instance!!.settings.keyboardHeightRatio.get()
        // The scanner frame copies the aspect ratio of the visible area; e.g. 1080 by 2400 pixels,
        // a 0.4 ratio and a 240 pixel input row give 1080 / (2400 × 0.6 − 240) = 0.9, so a 500
        // pixel high frame becomes 450 wide; the Float factor makes this a float division.
        val widthToHeight = ImeSdkApplication.getApp().resources.displayMetrics.widthPixels /
                (ImeSdkApplication.getApp().resources.displayMetrics.heightPixels * keyboardHeightRatio -
                        inputView.editTextInputHeight)
        val height = scannerShowBackView.layoutParams.height
        scannerShowBackView.layoutParams.width = (height * widthToHeight).toInt()
        val orientation = wrappedContext.resources.configuration.orientation
        addView(binding.root)
    }

    /**
     * Full width (-1 is MATCH_PARENT) and the keyboard root's current height, so a guide built
     * before layout gets height 0.
     */
    private val guideViewLayoutParams: ViewGroup.MarginLayoutParams
        get() {
            ErrorReporter.log(StringBuilder("键盘root 高度 = ").append(inputView.rootContainer.height).toString())
            return ViewGroup.MarginLayoutParams(-1, inputView.rootContainer.height)
        }

    /**
     * 判断当前输入框是否属于本应用
     */
    private val isCurrentAppPkg: Boolean
        get() {
            // Compares the focused editor's package with this app's, so shouldShowGuide can tell
            // in-app use from other apps.
            val currentPackageName = inputView.service.currentInputEditorInfo.packageName
            return currentPackageName == wrappedContext.packageName
        }

    private val isReplyScrollable: Boolean
        get() {
            // Direction 1 asks whether content remains below the visible part of the reply text.
            val canScrollVertically = printView.nestedScrollView.canScrollVertically(1)
            ErrorReporter.log("是否可以垂直滑动 1 = " + canScrollVertically)
            return canScrollVertically
        }

    /**
     * Reached from onStreamAnswer once all three answers have sent their final chunk.
     */
    override fun onPrintFinished() {
        ErrorReporter.log("上下文回复打印结束")
        // The select-reply guide appears only when shouldShowGuide returns false, i.e. guide
        // unfinished, inside this app and for a guide user.
        mainHandler.post { if (!shouldShowGuide()) showSelectReplyGuide(this) }
        // Posted to the view so the scroll check runs after the final text has been laid out.
        expandView.post { updateExpandVisibility(this) }
        setReplyGenerating(false)
        // Cancels every call still running on the view model's HTTP client, which ends the reply
        // stream once all answers are complete.
        bornViewModelV2.httpClient.dispatcher.cancelAll()
    }

    /**
     * The upload reports failure to this container because it passes itself as the callback; the
     * panel then shows the system error state.
     */
    override fun onUploadFailed() {
        inputView.hideLoading()
        mainHandler.post {
            hideScanningState()
            systemErrorLayout.visibility = VISIBLE
            setReplyGenerating(false)
        }
    }

    // 上传成功回调
    override fun onUploadSuccess(url: String?) {
        // Kept so a later character change can regenerate for this same image without another
        // upload.
        imageUrl = url
        ErrorReporter.log("截图上传成功 url = $url")
        // The scan view model receives the URL and its result later reaches onScanResult through
        // the observer set up in init.
        bornViewModelV3.setScreenshot(url)
        val seamlessGuided = !AppConfig.isContextGuideDone()
        // Passes this as the stream callback, so replies return through onStreamAnswer;
        // selectedCharacter is non-null here because onScreenShotResult uploads only after
        // checking it.
        bornViewModelV2.generateReply(imageUrl!!, selectedCharacter!!.id, seamlessGuided, this)
    }

    // 截屏返回后回调
    fun onScreenShotResult(code: Int, shotPath: String?) {
        // 1000 means capture has begun, not finished: the scanner starts and shotMode becomes 2,
        // and the method returns before composing text is cleared.
        if (code == 1000) {
            scannerShowBackView.post { scannerShowBackView.startScan(scannerShowBackView.layoutParams.height) }
            mainHandler.post { showScanningState() }
            setReplyGenerating(true)
            shotStartTime = System.currentTimeMillis()
            shotMode = 2
            return
        }

        inputView.clearComposing()

        // 4000 is a failed capture: only the busy state is undone.
        if (code == 4000) {
            inputView.hideLoading()
            mainHandler.post { hideScanningState() }
            setReplyGenerating(false)
            return
        }

        inputView.hideLoading()
        // An empty or null path means the user cancelled, so no upload or reset happens.
        if (TextUtils.isEmpty(shotPath)) {
            screenShotPending = false
            inputView.showToast("您已取消截屏")
            setReplyGenerating(false)
            return
        }
        shotReturnTime = System.currentTimeMillis()
        ErrorReporter.log(
            StringBuilder("用时计算 从开始截图到截图返回所用时长 = ").append(shotReturnTime - shotStartTime)
                .toString()
        )

        ErrorReporter.log("截图返回的文件路径 = $shotPath")

        mainHandler.post { showScanningState() }
        // Switches back to the reply panel and empties the printers before new answers arrive.
        showAddState()
        resetPrinter()
        resetPrinter()
        // Without a character the saved image is not uploaded; the user is sent to the character
        // grid instead, and the next attempt needs a new capture.
        if (selectedCharacter == null) {
            inputView.hideLoading()
            inputView.showToast("您还没有选择人设哦")

            // 引导选择人设
            showEmptyState()
        } else {
            uploadStartTime = System.currentTimeMillis()
            // The image is scaled, written as a PNG under the keyboard cache folder with the
            // original file name, and only uploaded once the save callback gives its path; upload
            // results come back to onUploadSuccess or onUploadFailed.
            val bitmap = BitmapResizer.scaleBitmap(BitmapFactory.decodeFile(shotPath))
            val shotPictureDir = FileUtils.getKeyboardCacheDir(wrappedContext, "screen_shot")
            val filename = FileUtils.getFileName(shotPath)
            FileUtils.saveBitmapAsPng(bitmap, "$shotPictureDir${File.separator}$filename") { path -> TosUploader.uploadImage(path, this) }
        }
    }

    /**
     * Called by the retry view after a failed character load; the result arrives again through the
     * characters observer.
     */
    override fun onRetry() {
        inputView.showLoading()
        bornViewModelV2.loadCharacters(KeyboardPanelHost.KeyboardListener.CONTEXT_REPLY)
    }

    override fun onItemClick(
        holder: BaseViewHolder, view: View?, data: Any?, position: Int
    ) {
        // Cast before the type check because the add entry is dispatched through the same
        // listener.
        val userCharacterEntity = data as AiKbUserCharactersEntity?
        if (characterAdapter.getItemType(position) == -1000) {
            // 人物设定按钮
            AiEventDispatcher.openAddCharPage(wrappedContext)
            return
        }
        if (AppUtils.isNetworkDisconnected(wrappedContext)) {
            inputView.showToast("无法连接到网络")
            return
        }
        // Only taps on the check view of a row select a character; taps elsewhere in the row are
        // ignored.
        if (view !== holder.getView<View>(R.id.view_check)) {
            return
        }

        val isVip = AppConfig.isVip()
        // A VIP-only character chosen by a non-VIP user opens the payment page and leaves the
        // current selection unchanged.
        if (userCharacterEntity!!.isVipChar && !isVip) {
            // 跳转到会员支付界面
            AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.KB_VIP_CHAR_ENTER, inputView, true)
            return
        }

        selectCharacter(userCharacterEntity, position)
        // With no earlier upload, picking a character only changes the selection; with one,
        // replies for the stored image are regenerated at once.
        if (TextUtils.isEmpty(imageUrl)) return

        // Repeats the upload-success path without uploading again: reset printers, restart the
        // scanner and request replies for the new character.
        mainHandler.post { showScanningState() }
        showAddState()
        resetPrinter()
        scannerShowBackView.startScan(scannerShowBackView.layoutParams.height)
        ErrorReporter.log("截图上传成功 url = $imageUrl")
        bornViewModelV3.setScreenshot(imageUrl!!)

        val seamlessGuided = !AppConfig.isContextGuideDone()
        bornViewModelV2.generateReply(imageUrl!!, selectedCharacter!!.id, seamlessGuided, this)
    }

    /**
     * Called for every streamed chunk, and with null when the request fails without a response.
     */
    override fun onStreamAnswer(entity: AiKbStreamAnswerEntity?) {
        // The stream is read on OkHttp's thread; its answers reach the panel on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { onStreamAnswer(entity) }
            return
        }
        ErrorReporter.log("生成回复回调 answerEntity = $entity")
        // Any answer, even an error, ends the loading indicator started before capture or upload.
        inputView.hideLoading()
        // A null answer is treated as a system error: the scanner is hidden and the error layout
        // shown.
        if (entity == null) {
            setReplyGenerating(false)
            mainHandler.post {
                hideScanningState()
                systemErrorLayout.visibility = VISIBLE
            }
            return
        }
        val code = entity.code
        // Both the success result code and 1 count as a reply chunk; every later branch is an
        // error.
        if (code == RequestResult.Success.code || code == 1) {
            // Only the first successful chunk of a generation reaches this block; later chunks
            // skip to the printer update.
            if (!replyFinished) {
                val seamlessGuided = AppConfig.isContextGuideDone()
                if (seamlessGuided) {
                    AppConfig.clearContextGuide()
                }

                if (shotMode == 1) {
                    val key = "upload_shot_use_key"
                    AppConfig.increaseCount(key)
                    val value = AppConfig.getCount(key)
                    // Counts 1 to 5 report funnel steps 4 to 8 (count plus 3), 6 to 9 report
                    // nothing, and any count above 9 reports step 9.
                    if (value < 6) {
                        utils.reportFunnelEvent(
                            value + 3,
                            FunnelReporter.UPLOAD_SHOT
                        )
                    } else if (value > 9) {
                        utils.reportFunnelEvent(9, FunnelReporter.UPLOAD_SHOT)
                    }
                } else {
                    // The context-reply count is kept only for VIP users.
                    if (AppConfig.isVip()) {
                        val key = "context_reply_use_key"
                        AppConfig.increaseCount(key)
                        val value = AppConfig.getCount(key)
                        // Counts 1 to 5 report steps 3 to 7 (count plus 2), 6 to 9 report nothing,
                        // and above 9 step 8 is reported.
                        if (value < 6) {
                            utils.reportFunnelEvent(
                                value + 2,
                                FunnelReporter.CONTEXT_REPLY
                            )
                        } else if (value > 9) {
                            utils.reportFunnelEvent(8, FunnelReporter.CONTEXT_REPLY)
                        }
                    }
                }

                // Set before any further chunk is handled, so the block above runs once per
                // generation.
                replyFinished = true
                setReplyGenerating(false)

                inputView.clearComposing()
            }

            // Every successful chunk, first or not, is appended to its printer; printerContainers
            // is refreshed each time.
            mainHandler.post {
                hideScanningState()
                showReplyView(this)
                printView.updatePrinter(entity)
                printerContainers = printView.printers
                // Each answer's last chunk is marked as its end: the stream ends with the last of the three.
                if (entity.isEnd && printView.printers.size == 3 && printView.printers.values.all {
                        (it.textView.entities.lastOrNull() as AiKbStreamAnswerEntity?)?.isEnd == true }) onPrintFinished()
            }
        } else {
            val msg = entity.msg
            setReplyGenerating(false)
            // The failure result code or 0 shows the server's message and the illegal-content
            // layout.
            if (code == RequestResult.Failure.code || code == 0) {
                mainHandler.post {
                    hideScanningState()
                    inputView.showToast(msg)
                    illegalLayout.visibility = VISIBLE
                }
            } else if (code == 2) {
                AppConfig.clearContextGuide()
                mainHandler.post {
                    hideScanningState()
                    invalidLayout.visibility = VISIBLE
                }
            } else {
                // Any other code only stops the scanner, with no error layout shown.
                mainHandler.post { hideScanningState() }
            }
        }
    }

    override fun onClick(view: View) {
        // Fast repeat clicks on the same view are dropped before any branch runs.
        if (ClickDebouncer.isFastClick(view)) return
        // Upload path: choose an existing picture instead of capturing the screen.
        if (view === uploadShotLayout) { // 上传截屏
            if (AppUtils.isNetworkDisconnected(wrappedContext)) {
                inputView.showToast("无法连接到网络")
                return
            }
            // A second, app-wide repeat-click check on top of the per-view debounce.
            if (AppUtils.isRepeatClick()) return

            utils.reportFunnelEvent(
                2,
                FunnelReporter.UPLOAD_SHOT
            )

            ErrorReporter.log("点击上传截屏的按钮")
            // In audit mode the permission check applies only while the audit use count is 0; an
            // intercepted click records hadZenveTroGuide and stops.
            if (AppConfig.isAuditMode()) {
                // 审核使用次数
                val auditUseBornCount = AppConfig.getConfig().auditUseBornCount
                ErrorReporter.log("审核使用次数 = " + auditUseBornCount)
                if (auditUseBornCount == 0) {
                    ChatPermissionChecker.getInstance()
                    if (ChatPermissionChecker.shouldIntercept(inputView)) {
                        AppConfig.getConfig().hadZenveTroGuide = true
                        AppConfig.saveConfig()
                        return
                    }
                }
            } else {
                // Outside audit mode the permission interception stops the upload only after the
                // context guide is done.
                val seamlessGuided = AppConfig.isContextGuideDone()
                ChatPermissionChecker.getInstance()
                if (ChatPermissionChecker.shouldIntercept(inputView) && seamlessGuided) return
            }

            // Checked before the picker opens so a picked image never arrives without a character.
            if (selectedCharacter == null) {
                inputView.showToast("您还没有选择人设哦")
                showEmptyState()
                return
            }

            // SelectPictureActivity keeps this container in a static field, and it reports the
            // picked picture through onScreenShotResult above.
            screenShotPending = false
            // The focused app's package is sent to the picker as an extra.
            val szCurrentPackageName = inputView.currentPackageName
            // 打开选择相册
            SelectPictureActivity.replyContainer = this
            val intent = Intent(wrappedContext, SelectPictureActivity::class.java)
            intent.putExtra("KEY_BUNDLE_DATA", szCurrentPackageName)
            // Needed because the activity is started from a non-activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            wrappedContext.startActivity(intent)
        } else if (view === screenShotLayout) { // 截屏并生成
            if (AppUtils.isNetworkDisconnected(wrappedContext)) {
                inputView.showToast("无法连接到网络")
                return
            }

            if (AppUtils.isRepeatClick()) return

            // Funnel step 2 of context reply is reported only for VIP users.
            if (AppConfig.isVip()) {
                utils.reportFunnelEvent(
                    2,
                    FunnelReporter.CONTEXT_REPLY
                )
            }

            ErrorReporter.log("点击截屏并生成的按钮")
            // Same audit-mode gate as the upload path; outside audit mode interception applies
            // only once the context guide is done.
            if (AppConfig.isAuditMode()) {
                // 审核使用次数
                val auditUseBornCount = AppConfig.getConfig().auditUseBornCount
                ErrorReporter.log("审核使用次数 = " + auditUseBornCount)
                if (auditUseBornCount == 0) {
                    ChatPermissionChecker.getInstance()
                    if (ChatPermissionChecker.shouldIntercept(inputView)) {
                        AppConfig.getConfig().hadZenveTroGuide = true
                        AppConfig.saveConfig()
                        return
                    }
                }
            } else if (AppConfig.isContextGuideDone()) {
                ChatPermissionChecker.getInstance()
                if (ChatPermissionChecker.shouldIntercept(inputView)) return
            }

            // 未选择人设，引导选择人设
            if (selectedCharacter == null) {
                inputView.showToast("您还没有选择人设哦")
                showEmptyState()
                return
            }

            // 截图使用次数已达上限
            if (AppConfig.getConfig().hadShotReachedUpperLimit) {
                inputView.showToast("截屏暂无法使用，请联系客服")
                mainHandler.post { hideScanningState() }
                return
            }
            // Clears leftovers of the previous generation before capture, so its counting runs
            // again and old message marks disappear.
            replyFinished = false

            printerContainers = null
            scannerShowBackView.clearLocations()

            // 跳转到截屏的页面
            val appContext = AppContextHolder.getContext()
            val intent = Intent(wrappedContext, MediaProjectionActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            appContext.startActivity(intent)
            inputView.post(ClickDispatchRunnable(this, 1))
        } else if (view === linearSelectedChar) {
            // Tapping the selected-character chip opens the character grid; tapping the reply chip
            // returns to the reply panel.
            showEmptyState()
        } else if (view === linearReply) {
            showAddState()
        } else if (view === reInputView) {
            inputView.reInput()
        } else if (view === expandView) {
            // Scrolls the reply 40 pixels down and hides the hint; it reappears only through
            // updateExpandVisibility or showReplyView.
            printView.nestedScrollView.scrollBy(0, 40)
            expandView.visibility = GONE
        } else if (view === goWxServerView) {
            WeChatHelper.getInstance().openWeChatCustomerService()
        } else if (view === sendView) {
            // Without an input connection Enter is sent straight away; with one, an empty input
            // scrolls the reply to its end instead of sending.
            if (inputView.inputConnection == null) {
                if (AppConfig.isGuideUser()) {
                    utils.reportFunnelEvent(
                        5,
                        FunnelReporter.SEND_MESSAGE
                    )
                }
                inputView.sendKeyEvent(KeyEvent.KEYCODE_ENTER)
            } else {
                if (inputView.inputTextCount == 0) {
                    inputView.post { printView.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
                    return
                }
                if (AppConfig.isGuideUser()) {
                    utils.reportFunnelEvent(
                        5,
                        FunnelReporter.SEND_MESSAGE
                    )
                }
                inputView.sendKeyEvent(KeyEvent.KEYCODE_ENTER)
            }
        }
    }

    /**
     * Rebinds the character items and relays the layout after a rotation or other configuration
     * change.
     */
    public override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ErrorReporter.log("键盘内部-屏幕方向 = " + newConfig.orientation)
        characterAdapter.notifyDataSetChanged()
        requestLayout()
        postInvalidate()
    }

    /**
     * Reply panel visible, character grid hidden, and the mode switch shows the reply image.
     */
    fun showAddState() {
        binding.characterPanel.setVisibility(GONE)
        binding.replyPanel.setVisibility(VISIBLE)
        binding.modeSwitch.setBackgroundResource(R.mipmap.hf_s)
    }

    fun selectCharacter(entity: AiKbUserCharactersEntity, position: Int) {
        // -1000 marks the add entry, which can never be the selected character.
        if (entity.id == -1000) {
            return
        }
        selectedCharacter = entity
        characterAdapter.setSelectedPosition(position)
        ImageLoader.load(wrappedContext, avatarView, selectedCharacter!!.imgUrl)
        nameText.text = selectedCharacter!!.name
        avatarView.visibility = VISIBLE

        val charId = selectedCharacter!!.id
        // Stored in config so onCharactersLoaded can select the same character the next time the
        // list loads.
        AppConfig.getConfig().zenveTroCharId = charId
        AppConfig.saveConfig()
    }

    /**
     * The opposite of showAddState: the character grid is shown and the reply panel hidden.
     */
    fun showEmptyState() {
        binding.characterPanel.setVisibility(VISIBLE)
        binding.replyPanel.setVisibility(GONE)
        binding.modeSwitch.setBackgroundResource(R.mipmap.hf_n)
    }

    /**
     * Returns true when guides should be skipped: the context guide is done, the focused editor
     * belongs to another app, or the user is not a guide user; both guide callers return early on
     * true.
     */
    fun shouldShowGuide(): Boolean {
        ErrorReporter.log(StringBuilder("是否完成上下文回引导 = ").append(AppConfig.isContextGuideDone()).toString())
        ErrorReporter.log("是否是在主程序中 = $isCurrentAppPkg")
        return AppConfig.isContextGuideDone() || !isCurrentAppPkg || !AppConfig.isGuideUser()
    }

    /**
     * Empties the printer views and their map and clears scan marks, so the next stream starts on
     * a blank view and is counted again.
     */
    fun resetPrinter() {
        replyFinished = false
        val printer = printView
        printer.binding.linearPrinters.removeAllViews()
        printer.printers.clear()
        scannerShowBackView.clearLocations()
    }

    /**
     * Capture results from the media projection service and the picture picker: 1000 when the
     * capture starts, 3000 with the saved file, 4000 when the capture failed, and an empty path
     * when it was cancelled.
     */
    override fun onResult(code: Int, path: String?) {
        // Every capture or picker result takes the same path, so the codes mean the same from
        // either source.
        onScreenShotResult(code, path)
    }

    /**
     * Marks a reply as being generated, or done, for the app and for the panel's observers.
     */
    fun setReplyGenerating(generating: Boolean) {
        // AppConfig keeps the flag for the app, while the LiveData notifies ReplyStateObserver on
        // this panel.
        AppConfig.setReplyGenerating(generating)
        replyViewModel.replyState.value = generating
    }

    /**
     * Shows the scanner over the screenshot while the reply is prepared; every result and error
     * state is hidden.
     */
    fun showScanningState() {
        // Every result and error layout, the print view and the expand hint are hidden, so only
        // the mask and scanner show.
        stepLayout.visibility = GONE
        illegalLayout.visibility = GONE
        invalidLayout.visibility = GONE
        systemErrorLayout.visibility = GONE
        printView.visibility = GONE
        expandView.visibility = GONE
        loadMaskView.visibility = VISIBLE
        scannerLayout.visibility = VISIBLE
    }

    /** Ends the scanning state. */
    fun hideScanningState() {
        // Leaves the result and error layouts as they are; callers show the one they need
        // afterwards.
        loadMaskView.visibility = GONE
        scannerLayout.visibility = GONE
        scannerShowBackView.stopScan()
    }

    /**
     * Shows the user's characters once loaded, with the stored context reply character selected,
     * or the retry view when loading failed.
     */
    fun onCharactersLoaded(result: com.fentedex.baselib.net.HttpResult<List<AiKbUserCharactersEntity>>?) {
        inputView.hideLoading()
        // Only code 1 with a non-null result counts as loaded; anything else shows the retry view
        // and hides the grid.
        if (result == null || result.code != 1) {
            dataRetryView.setOnDataRetryClickListener(this)
            dataRetryView.visibility = VISIBLE
            characterRecyclerView.visibility = GONE
            return
        }
        dataRetryView.visibility = GONE
        characterRecyclerView.visibility = VISIBLE
        characterList = result.result
        // A null list still shows the grid, holding only what insertAddItem adds.
        characterAdapter.setItems(result.result ?: emptyList())
        characterAdapter.insertAddItem()
        // More than 6 items, i.e. more than two full rows of the three-column grid, shows the
        // scroll hint.
        scrollRemindView.visibility = if (characterAdapter.items.size > 6) VISIBLE else GONE
        // With at least two items, the character whose id is stored in config is selected through
        // the same path as a tap.
        if (characterAdapter.items.size > 1) {
            val character = characterAdapter.selectById(AppConfig.getConfig().zenveTroCharId)
            selectCharacter(character, characterAdapter.selectedPosition)
        }
    }

    /**
     * Marks the chat messages the server found on the screenshot.
     */
    fun onScanResult(result: com.fentedex.baselib.net.HttpResult<List<AiKbChatLocationEntity>>?) {
        // A null result or list leaves the earlier chat locations in place.
        val locations = result?.result ?: return
        chatLocations = locations
        scannerShowBackView.setLocations(locations)
    }

    /**
     * Shows the screenshot guide once the panel is laid out, unless it is not needed.
     */
    fun initDisclaimer() {
        // Delegates to the companion function, which applies every skip condition.
        showShotGuide(this)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun updateExpandVisibility(container: AiKbZenveTroContainerV2) {
            if (container.isReplyScrollable) {
                if (AppConfig.getConfig().hadShowExpand) {
                    container.expandView.visibility = View.VISIBLE
                }
            } else {
                container.expandView.visibility = View.GONE
            }
        }

        /**
         * 展示截图引导
         */
        @JvmStatic
        fun showShotGuide(container: AiKbZenveTroContainerV2) {
            ErrorReporter.log("展示截屏引导")
            // Skipped for VIP users, when shouldShowGuide returns true, or while either guide is
            // already on screen.
            if (AppConfig.isVip()) return
            if (container.shouldShowGuide()) return

            container.mainHandler.removeCallbacks(null)
            val existingGuideView = container.guideView
            if (existingGuideView != null && existingGuideView.isShowing) return
            val existingSelectGuideView = container.selectGuideView
            if (existingSelectGuideView != null && existingSelectGuideView.isShowing) return

            if (container.guideEnabled) {
                // 引导层
                val confirmView = LayoutInflater.from(container.wrappedContext)
                    .inflate(R.layout.guide_ai_kb_context_shot_layout, container, false)
                // Read now, so the guide takes the keyboard root's current height.
                val marginLayoutParams = container.guideViewLayoutParams
                val builder = GuideView.Builder(
                    container.wrappedContext, container.inputView.rootContainer
                )
                val params = builder.params
                // Highlights the capture button; the inflated layout is the tip, shifted by the 4
                // dp dimension.
                params.targets = arrayOf<View>(container.screenShotLayout)
                params.customView = confirmView
                params.customViewParams = marginLayoutParams
                params.topOffset = 40
                params.tipGravity = 2
                val textMargin = container.resources.getDimensionPixelSize(BaseR.dimen.dp_4)
                params.offsetX = textMargin
                params.listener = ShotGuideListener(container)
                val guideView = builder.build()
                container.guideView = guideView
                guideView.show()
                // Every shot guide built is also added to guideViews, which init creates before
                // any guide can exist.
                container.guideViews!!.add(guideView)
            }
        }

        @JvmStatic
        fun showReplyView(container: AiKbZenveTroContainerV2) {
            // Shows the printed replies and hides the scanner and all error and step layouts, the
            // reverse of showScanningState.
            container.printView.visibility = View.VISIBLE
            val hadShowExpand = AppConfig.getConfig().hadShowExpand
            if (container.isReplyScrollable) {
                if (hadShowExpand) {
                    container.expandView.visibility = View.VISIBLE
                }
            } else {
                container.expandView.visibility = View.GONE
            }
            container.illegalLayout.visibility = View.GONE
            container.invalidLayout.visibility = View.GONE
            container.systemErrorLayout.visibility = View.GONE
            container.stepLayout.visibility = View.GONE
            container.scannerLayout.visibility = View.GONE
            container.scannerShowBackView.stopScan()
        }

        /**
         * 展示回复选择引导
         */
        @JvmStatic
        fun showSelectReplyGuide(container: AiKbZenveTroContainerV2) {
            // 引导弹窗
            val confirmView = LayoutInflater.from(container.wrappedContext)
                .inflate(R.layout.guide_ai_kb_helper_select_reply_layout, container, false)
            val marginLayoutParams = container.guideViewLayoutParams
            // The guide is built once and cached in selectGuideView; every later call shows the
            // same instance again.
            if (container.selectGuideView == null) {
                val builder = GuideView.Builder(
                    container.wrappedContext, container.inputView.rootContainer
                )
                val params = builder.params
                // Targets the print view with 8 dp of padding around the highlight.
                params.targets = arrayOf<View>(container.printView)
                params.customViewParams = marginLayoutParams
                params.customView = confirmView
                params.anchorTopMargin = 15
                params.topOffset = 30
                params.highlightPadding = ScreenUtils.dpToPx(8)
                params.tipGravity = 2
                val textMargin = container.resources.getDimensionPixelSize(BaseR.dimen.dp_4)
                params.offsetX = textMargin
                params.listener = SelectReplyGuideListener(container)
                container.selectGuideView = builder.build()
            }
            ErrorReporter.log("展示上下文回复的选择回复引导")
            container.selectGuideView!!.show()
        }
    }
}
