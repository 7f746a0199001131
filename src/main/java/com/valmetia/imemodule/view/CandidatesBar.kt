/*
 * Builds and runs the candidate bar that sits above the keyboard. The bar holds two rows inside
 * candidateTopBar: a menu row with the nine-grid icon, the AI tab layout and polish tips, the
 * arrow, the square icon and the polish-back view, and a candidates row with a sideways list and
 * its arrow. buildCandidatesLayout must run before the other methods, because it assigns the
 * lateinit views they touch. showCandidates reads CandidateManager and posts a switch to whichever
 * row fits. onMeasure pins the bar to the size in KeyboardLayoutState, and the companion shows a
 * one-time guide over the tab layout.
 */
package com.valmetia.imemodule.view

import androidx.appcompat.app.ErrorReporter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.fentedex.baselib.utils.ScreenUtils
import com.fentedex.baselib.widgets.GuideView
import com.fentedex.keybordspeakerforlove.ui.ClickActionListener
import com.fentedex.keybordspeakerforlove.ui.RedrawTask
import com.valmetia.imemodule.R
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.manager.CustomLinearLayoutManager

import ime.aikb.adapter.CandidateBarAdapter
import ime.aikb.adapter.CandidatesMenuAdapter

import app.core.ExecutorProvider
import common.PreferenceManager
import app.locale.ImageLoader
import app.ime.input.CandidateManager
import app.layout.KeyboardLayoutState
import editor.EditInfoUtils
import session.ImeSessionHolder
import app.ime.editor.InputEditorHelper
import listener.ItemClickListener
import menu.MenuHelper
import listener.KeyboardFuncChangeListener
import listener.MenuItemClickListener

import java.util.concurrent.ExecutorService

/**
 * 候选栏
 * @param context 上下文
 */
class CandidatesBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    lateinit var mIvMenuSetting: ImageView
    lateinit var aiKeyboardTabLayout: AiKeyboardTabLayout
    lateinit var mCandidatesMenuContainer: LinearLayout
    private lateinit var menuHelper: MenuHelper
    private lateinit var mRightArrowBtn: ImageView
    lateinit var mMenuRightArrowBtn: ImageView
    lateinit var tvPolishBack: View
    lateinit var mCandidatesDataContainer: LinearLayout
    private lateinit var mRVCandidates: RecyclerView
    private lateinit var mLlContainer: LinearLayout
    lateinit var mCandidatesAdapter: CandidateBarAdapter
    private lateinit var mRVContainerMenu: RecyclerView
    lateinit var mCandidatesMenuAdapter: CandidatesMenuAdapter
    private lateinit var candidateTopBar: LinearLayout
    lateinit var tvPolishInputTips: View
    lateinit var inputView: InputView

    private val executorService: ExecutorService = ExecutorProvider.getInstance().getNewCacheThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var mCurrentMenuState: Int = 0
    private var mPendingMenuState: Int = 0
    private var mLastMenuState: Int = 0
    private var guideView: GuideView? = null

    companion object {
        const val NO_SHOW_TYPE = 0

        /**
         * 在 AI 键盘标签栏上显示上下文选择引导
         */
        @JvmStatic
        fun showGuideView(candidatesBar: CandidatesBar) {
            // The guide appears only if it has not been shown or skipped, and only when the edited
            // field belongs to this app's own package, as isCurrentAppPkg compares the editor's
            // packageName with context.packageName.
            if (!PreferenceManager.isContextGuideShown() && !PreferenceManager.isGuideSkipped() && candidatesBar.isCurrentAppPkg()) {
                val current = candidatesBar.guideView
                // Skips building a second guide while one is still showing, so repeated calls do
                // not stack overlays.
                if (current == null || !current.isShowing) {
                    val guideLayout = LayoutInflater.from(candidatesBar.context)
                        .inflate(R.layout.guide_ai_kb_context_select_layout, candidatesBar.inputView, false)
                    val builder = GuideView.Builder(candidatesBar.context, candidatesBar.inputView.kbContainer)
                    builder.config.targetViews = arrayOf<View>(candidatesBar.aiKeyboardTabLayout)
                    builder.config.guideLayout = guideLayout
                    // The guide's height is read from kbContainer at this moment, so it matches
                    // whatever height the keyboard root has when the guide is built.
                    builder.config.layoutParams = candidatesBar.getGuideViewLayoutParams()
                    builder.config.highlightPadding = 40
                    builder.config.highlightShape = 2
                    builder.config.offsetY = ScreenUtils.dpToPx(80)
                    builder.config.cornerRadius = candidatesBar.resources.getDimensionPixelSize(com.fentedex.baselib.R.dimen.dp_4)
                    // The listener gets the bar itself, so whatever it does on dismissal can reach
                    // the bar's state.
                    builder.config.dismissListener = GuideDismissListener(candidatesBar)
                    candidatesBar.guideView = builder.build()
                    // The freshly built guide is stored in guideView before show(), so hideToast
                    // can dismiss it later.
                    candidatesBar.guideView!!.show()
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun buildCandidatesLayout() {
        // The initialized check on mCandidatesMenuContainer stands for "already built". When it
        // fails, or the two menu states differ, every child is removed and the whole tree is made
        // again with new adapters and listeners.
        if (!::mCandidatesMenuContainer.isInitialized || mLastMenuState != mCurrentMenuState) {
            removeAllViews()
            // candidateTopBar holds both rows, each at MATCH_PARENT. showRow keeps one GONE, so
            // the visible row fills the bar.
            candidateTopBar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            mCandidatesMenuContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            mIvMenuSetting = ImageView(context).apply {
                ImageLoader.loadImageNoCrop(context, this, R.mipmap.jgg_icon)
                val size = ScreenUtils.dpToPx(32)
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    marginStart = ScreenUtils.dpToPx(8)
                }
                isClickable = true
                isEnabled = true
                // Clicks on the setting icon go through ClickActionListener with the bar and the
                // icon as arguments.
                setOnClickListener(ClickActionListener(1, this@CandidatesBar, this))
            }
            mLlContainer = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            aiKeyboardTabLayout = AiKeyboardTabLayout(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = ScreenUtils.dpToPx(6)
                }
                setOnKeyboardFuncChangeListener(KeyboardFuncChangeListener(this@CandidatesBar))
            }
            val inflater = LayoutInflater.from(context)
            tvPolishInputTips = inflater.inflate(R.layout.layout_polish_tips_text_view, this, false)
            tvPolishInputTips.visibility = GONE
            mLlContainer.addView(aiKeyboardTabLayout)
            // Only width and height carry over from these RelativeLayout params, since
            // LinearLayout converts foreign params when a child is added. The tips view starts
            // GONE and sits right after the tab layout.
            mLlContainer.addView(
                tvPolishInputTips,
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            )
            mLlContainer.orientation = LinearLayout.HORIZONTAL
            mRVContainerMenu = RecyclerView(context).apply {
                setBackgroundColor(context.getColor(R.color.color_E9EAEF))
                layoutManager = CustomLinearLayoutManager(context, true)
            }
            // With no item animator, notifyDataSetChanged rebinds the menu items without change
            // animations.
            mRVContainerMenu.itemAnimator = null
            mCandidatesMenuAdapter = CandidatesMenuAdapter(context)
            mCandidatesMenuAdapter.onMenuClickListener = MenuItemClickListener(this)
            mRVContainerMenu.adapter = mCandidatesMenuAdapter
            val ivSquare = ImageView(context).apply {
                isClickable = true
                isEnabled = true
                ImageLoader.loadImage(context, this, R.mipmap.keyboard_sq_icon)
                imageTintList = null
                val size = ScreenUtils.dpToPx(32)
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    marginEnd = ScreenUtils.dpToPx(8)
                }
                setOnClickListener(CandidatesBarClickListener(this@CandidatesBar, 0))
            }
            mMenuRightArrowBtn = ImageView(context).apply {
                isClickable = true
                isEnabled = true
                ImageLoader.loadImage(context, this, R.mipmap.gn)
                imageTintList = null
                val size = ScreenUtils.dpToPx(32)
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    marginStart = ScreenUtils.dpToPx(6)
                    marginEnd = ScreenUtils.dpToPx(6)
                }
            }
            mMenuRightArrowBtn.setOnClickListener(MenuArrowClickListener(this))
            tvPolishBack = inflater.inflate(R.layout.layout_polish_back_text_view, this, false)
            tvPolishBack.setOnClickListener(PolishBackClickListener(this))
            tvPolishBack.visibility = GONE
            mCandidatesMenuContainer.addView(mIvMenuSetting)
            // Weight 1 lets the tab area take all the width left after the fixed 32dp icons, which
            // pushes the arrow and the square icon to the row's end. Its height comes from
            // candidatesBarHeight.
            mCandidatesMenuContainer.addView(
                mLlContainer,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    KeyboardLayoutState.getInstance().candidatesBarHeight,
                    1.0f
                )
            )
            mCandidatesMenuContainer.addView(mMenuRightArrowBtn)
            mCandidatesMenuContainer.addView(ivSquare)
            candidateTopBar.addView(
                mCandidatesMenuContainer,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            val polishBackParams = ViewGroup.MarginLayoutParams(ScreenUtils.dpToPx(64), ScreenUtils.dpToPx(36)).apply {
                marginEnd = ScreenUtils.dpToPx(8)
            }
            // Added last, the polish-back view lands after the square icon at the far end of the
            // row, sized 64x36dp. It stays GONE until something shows it.
            mCandidatesMenuContainer.addView(tvPolishBack, polishBackParams)
            // The candidates row takes the menu row's place while there are candidates: the
            // candidates scroll sideways and the arrow opens the full candidates panel.
            mCandidatesDataContainer = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                visibility = GONE
            }
            mCandidatesAdapter = CandidateBarAdapter(context)
            // A tap passes the adapter position to inputView.chooseCandidate, so inputView must be
            // assigned before any candidate can be tapped.
            mCandidatesAdapter.listener = ItemClickListener { _, position -> inputView.chooseCandidate(position) }
            mRVCandidates = RecyclerView(context).apply {
                layoutManager = CustomLinearLayoutManager(context, true)
                itemAnimator = null
                adapter = mCandidatesAdapter
            }
            mRightArrowBtn = ImageView(context).apply {
                setImageResource(R.drawable.sdk_level_list_candidates_display)
                val size = ScreenUtils.dpToPx(32)
                layoutParams = ViewGroup.MarginLayoutParams(size, size).apply {
                    marginEnd = ScreenUtils.dpToPx(8)
                }
                setOnClickListener { onCandidatesArrowClick() }
            }
            // Width 0 with weight 1 gives the list all the width left after the 32dp arrow and its
            // 8dp end margin.
            mCandidatesDataContainer.addView(
                mRVCandidates,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
            )
            mCandidatesDataContainer.addView(mRightArrowBtn)
            candidateTopBar.addView(
                mCandidatesDataContainer,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            addView(
                candidateTopBar,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // Runs on every call, even when the tree is kept, so the menu items are rebound each time.
        mCandidatesMenuAdapter.notifyDataSetChanged()
    }

    /**
     * 更新设置图标
     */
    fun refreshSettingIcon() {
        ImageLoader.loadImageNoCrop(context, mIvMenuSetting, R.mipmap.jgg_icon)
    }


    fun resetMenuState() {
        // Puts the menu row back to its default: arrow and tabs visible, both polish views hidden,
        // and no tab selected.
        mMenuRightArrowBtn.visibility = VISIBLE
        aiKeyboardTabLayout.visibility = VISIBLE
        tvPolishInputTips.visibility = GONE
        tvPolishBack.visibility = GONE
        aiKeyboardTabLayout.releaseAllSelects()
        // Needs a live ImeSessionHolder instance, since the !! throws when it is null. The input
        // mode is reset first, then the editor info is read again from the service.
        ImeSessionHolder.instance!!.inputController.inputEditorHelper.resetInputModeOnFinish(false)
        EditInfoUtils.setEditorInfo(inputView.service.currentInputEditorInfo)
    }


    /**
     * 显示候选词
     * @param showType 显示类型
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showCandidates(showType: Int){
        // showType is only logged; the row and the arrow level depend on CandidateManager and the
        // current container alone.
        ErrorReporter.log("显示候选词 showType = " + showType)
        val container = KeyboardPanelHost.getInstance().currentContainer
        if (CandidateManager.isCandidatesEmpty()) {
            ErrorReporter.log("显示候选词 isCandidatesListEmpty")
            // With no candidates the arrow level is set to 0 right away, on the calling thread,
            // while the row switch is posted to the main looper.
            mRightArrowBtn.drawable.level =0
            mainHandler.post { showRow(mCandidatesMenuContainer) }
        } else {
            ErrorReporter.log("显示候选词 else")
            // The list jumps back to the first item only when the selected index is below the
            // count. For example, with 5 candidates and selectedCandidate 2 it scrolls to 0, and
            // with selectedCandidate 5 it does not.
            if (CandidateManager.countCandidates() > CandidateManager.selectedCandidate) {
                mainHandler.post {
                    mRVCandidates.scrollToPosition(0)
                }
            }
            mainHandler.post { showRow(mCandidatesDataContainer) }
            // The level of the level-list drawable is chosen in this order. A pending commit gives
            // 2. Otherwise, the full candidates panel being the current container gives 1.
            // Anything else gives 0.
            mRightArrowBtn.drawable.level = if (CandidateManager.hasPendingCommit){
                2
            }else if (KeyboardPanelHost.getInstance().currentContainer is CandidatesContainer){
                1
            }else 0
        }
        // Posted after the row switch on the same main-looper handler, so the RedrawTask runs
        // after the visibility change.
        mainHandler.post(RedrawTask(2, this))
    }

    /**
     * Shows one of the two rows: the menu row or the candidates row; the other is hidden.
     */
    private fun showRow(row: View) {
        // Any view other than the menu container shows the candidates row.
        if (row == mCandidatesMenuContainer) {
            mCandidatesMenuContainer.visibility = VISIBLE
            mCandidatesDataContainer.visibility = GONE
        } else {
            mCandidatesMenuContainer.visibility = GONE
            mCandidatesDataContainer.visibility = VISIBLE
        }
    }

    /**
     * The nine-grid icon opens the AI function list over the keyboard, or closes it when open.
     */
    fun onMenuIconClick() {
        val funcList = inputView.aiKbFuncList
        if (funcList.visibility == VISIBLE) {
            funcList.visibility = GONE
        } else {
            funcList.show()
        }
    }

    /**
     * The arrow of the candidates row opens the panel with every candidate, or closes it and goes
     * back to the keys.
     */
    private fun onCandidatesArrowClick() {
        val host = KeyboardPanelHost.getInstance()
        if (host.currentContainer is CandidatesContainer) {
            // When the full candidates panel is open, the arrow returns to the keyboard type given
            // by InputEditorHelper. Otherwise it opens the CANDIDATES panel.
            host.switchKeyboardByCode(InputEditorHelper.getKeyboardType())
        } else {
            host.showKeyboard(KeyboardPanelHost.KeyboardListener.CANDIDATES)
        }
        // Runs after the switch so the arrow level is worked out from the new current container.
        showCandidates(NO_SHOW_TYPE)
    }

    /**
     * Rebuilds the bar if needed, refreshes its icons and shows the current candidates.
     */
    fun refreshView() {
        // The order matters: the build comes first, because the next two calls use views it
        // creates.
        buildCandidatesLayout()
        refreshSettingIcon()
        showCandidates(NO_SHOW_TYPE)
    }

    /** Selects the tab of the panel shown now. */
    fun refreshState() {
        aiKeyboardTabLayout.syncSelection()
    }

    /** Goes back to the menu row, dropping the shown candidates. */
    fun resetView() {
        showRow(mCandidatesMenuContainer)
        // Rebinds the candidates list to whatever the adapter holds now.
        mCandidatesAdapter.notifyDataSetChanged()
    }

    /** Hides the keyboard's toast and any guide shown over the bar. */
    fun hideToast() {
        inputView.aiKbToastView.visibility = GONE
        guideView?.let { if (it.isShowing) it.dismiss() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's specs are ignored, and the bar is always measured at exactly keyboardWidth
        // by candidatesBarHeight.
        val standardHeightSpec = MeasureSpec.makeMeasureSpec(
            KeyboardLayoutState.getInstance().candidatesBarHeight, MeasureSpec.EXACTLY
        )
        val standardWidthSpec = MeasureSpec.makeMeasureSpec(
            KeyboardLayoutState.getInstance().keyboardWidth, MeasureSpec.EXACTLY
        )
        super.onMeasure(standardWidthSpec, standardHeightSpec)
    }
    private fun getGuideViewLayoutParams(): ViewGroup.MarginLayoutParams {
        ErrorReporter.log("键盘root 高度 = ${inputView.kbContainer.height}")
        return ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            inputView.kbContainer.height
        )
    }

    private fun isCurrentAppPkg(): Boolean {
        // Compares the package of the field being edited with this app's own package name.
        return inputView.service.currentInputEditorInfo.packageName == context.packageName
    }
}
