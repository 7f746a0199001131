/*
 * Runs the tutorial search screen. createContentView checks that every required view exists and
 * builds the binding. initViews wires the search box, the tag layout, a linear tutorial list and a
 * two-column staggered card grid, and subscribes to the view model's searchResult. initData then
 * fills the tags and the tutorial list from the Serializable extra, so it depends on initViews
 * having created the adapters. A search can start from the button, the keyboard's search key or
 * onItemAction with a term; it posts a form request whose callback holds the same view model, so
 * results come back through that observer. Tapping a result card opens the video or image tutorial
 * page.
 */
package com.fentedex.keybordspeakerforlove.ui

import adapter.BaseViewHolder
import adapter.BaseViewHolder.ItemActionCallback
import adapter.BaseViewHolder.ItemSelectCallback
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.binding.AiKbTutorialSearchBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.net.ApiConstant
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.AttributionUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.baselib.widgets.TagFlowLayout
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity
import com.fentedex.keybordspeakerforlove.vm.TutorialSearchCallback
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel
import com.valmetia.imemodule.mgr.InputMethodHelper
import app.init.EmptyTextWatcher
import app.chat.TutorialAdapter
import app.chat.TutorialCardAdapter
import okhttp3.FormBody
import views.ViewFinder

/**
 * Receives a term string through ItemActionCallback and searches for it. As ItemSelectCallback it
 * opens a tapped tutorial card, because it is registered as the card adapter's select listener in
 * initViews.
 */
class AiKbTutorialSearchActivity : BaseBindVmActivity(), ItemActionCallback<Any?>,
    ItemSelectCallback<AiKbLoveTutorialEntity> {
    lateinit var binding: AiKbTutorialSearchBinding
    lateinit var backButton: ImageView
    lateinit var searchEdit: EditText
    lateinit var searchButton: TextView
    lateinit var tutorialList: RecyclerView
    /**
     * Shows the cards of cardAdapter in the staggered two-column grid (the search results that
     * onItemSelect opens). The text watcher hides it again when the query is cleared.
     */
    lateinit var hotTermList: RecyclerView
    lateinit var cardAdapter: TutorialCardAdapter
    lateinit var listAdapter: TutorialAdapter
    lateinit var tagFlowLayout: TagFlowLayout
    /**
     * Feeds the term strings to tagFlowLayout; it is filled only in initData, from the hotTerm
     * list of the extra.
     */
    lateinit var tagAdapter: TutorialSearchItemProvider
    lateinit var emptyText: TextView
    /**
     * Visible when the query is empty; hidden at start when the network is disconnected.
     */
    lateinit var emptyGroup: Group
    lateinit var viewModel: AiKbLoveTutorialViewModel
    /**
     * Set in initViews; search and onItemSelect report through it to the same funnel id.
     */
    lateinit var appConfig: FunnelReporter

    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131492902, null, false)
        // `id` tracks the lookup in progress so the exception names the first missing view. The
        // first and last lookups are only checked for presence; their views are not put into the
        // binding.
        var id = 2131296541
        if ((ViewFinder.findChildView<View>(2131296541, view) as ConstraintLayout?) != null) {
            id = 2131296657
            val editText = ViewFinder.findChildView<View>(2131296657, view) as EditText?
            if (editText != null) {
                id = 2131296682
                val tagLayout = ViewFinder.findChildView<View>(2131296682, view) as TagFlowLayout?
                if (tagLayout != null) {
                    id = 2131296727
                    val group = ViewFinder.findChildView<View>(2131296727, view) as Group?
                    if (group != null) {
                        id = 2131296850
                        val backImage = ViewFinder.findChildView<View>(2131296850, view) as ImageView?
                        if (backImage != null) {
                            id = 2131296877
                            val titleImage = ViewFinder.findChildView<View>(2131296877, view) as ImageView?
                            if (titleImage != null) {
                                id = 2131297253
                                val resultRecycler = ViewFinder.findChildView<View>(2131297253, view) as RecyclerView?
                                if (resultRecycler != null) {
                                    id = 2131297255
                                    val tutorialRecycler = ViewFinder.findChildView<View>(2131297255, view) as RecyclerView?
                                    if (tutorialRecycler != null) {
                                        id = 2131297499
                                        val emptyLabel = ViewFinder.findChildView<View>(2131297499, view) as TextView?
                                        if (emptyLabel != null) {
                                            id = 2131297514
                                            val searchLabel = ViewFinder.findChildView<View>(2131297514, view) as TextView?
                                            if (searchLabel != null) {
                                                id = 2131297527
                                                val hotTermLabel = ViewFinder.findChildView<View>(2131297527, view) as TextView?
                                                if (hotTermLabel != null) {
                                                    id = 2131297749
                                                    val spacer = ViewFinder.findChildView<View>(2131297749, view)
                                                    if (spacer != null) {
                                                        id = 2131297755
                                                        if (ViewFinder.findChildView<View>(2131297755, view) != null) {
                                                            val root = view as ConstraintLayout
                                                            binding = AiKbTutorialSearchBinding(
                                                                root, editText, tagLayout, group, backImage,
                                                                titleImage, resultRecycler, tutorialRecycler,
                                                                emptyLabel, searchLabel, hotTermLabel, spacer
                                                            )
                                                            return root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        appConfig = FunnelReporter.getInstance()

        StatusBarUtils.setStatusBarStyle(
            this,
            Color.TRANSPARENT,
            true
        )
        val layoutParams = binding.statusBarSpacer.layoutParams
        // The spacer takes the status bar height, so the content starts below the transparent
        // status bar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        backButton = binding.backButton
        searchEdit = binding.searchEdit
        searchButton = binding.searchButton
        tagFlowLayout = binding.tagFlowLayout
        tutorialList = binding.tutorialList
        emptyText = binding.emptyText
        hotTermList = binding.hotTermList
        emptyGroup = binding.emptyGroup

        backButton.setOnClickListener(this)
        searchButton.setOnClickListener(this)

        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only the search action clicks the search button, but returning true consumes
                // every editor action, so the default handling never runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchButton.performClick()
                }
                return true
            }
        })

        searchEdit.addTextChangedListener(object : EmptyTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Clearing the query returns to the starting state: the empty group comes back,
                // and both the empty text and the result grid hide. Non-empty text changes nothing
                // here; results only change after a search.
                if (s.toString().length == 0) {
                    emptyGroup.visibility = View.VISIBLE
                    emptyText.visibility = View.GONE
                    hotTermList.visibility = View.GONE
                }
            }
        })

        // When offline the empty group starts hidden; the text watcher can show it again once the
        // field is cleared.
        if (AppUtils.isNetworkDisconnected(this)) {
            emptyGroup.visibility = View.GONE
        }

        tagAdapter = TutorialSearchItemProvider(this)
        tagFlowLayout.setAdapter(tagAdapter)
        tagFlowLayout.setOnTagClickListener(TutorialSearchTagListener(this))

        listAdapter = TutorialAdapter(this)
        tutorialList.setAdapter(listAdapter)
        tutorialList.setLayoutManager(LinearLayoutManager(this))

        cardAdapter = TutorialCardAdapter(this)
        // Taps on result cards come back to onItemSelect of this activity.
        cardAdapter.itemSelectListener = this
        hotTermList.setLayoutManager(
            StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
        )
        hotTermList.setAdapter(cardAdapter)

        viewModel = AiKbLoveTutorialViewModel.create(this)
        // Results of every search arrive here, because search hands this same view model to
        // TutorialSearchCallback.
        viewModel.searchResult.observe(this, SearchResultObserver(this))
    }

    override fun initData() {
        val intent = intent
        val data: AiKbTutorialInfoEntity?
        if (Build.VERSION.SDK_INT >= 33) {
            data = intent.getSerializableExtra("KEY_BUNDLE_DATA", AiKbTutorialInfoEntity::class.java)
        } else {
            data = intent.getSerializableExtra("KEY_BUNDLE_DATA") as AiKbTutorialInfoEntity?
        }

        // Without data both section titles hide, and the tag layout and tutorial list are never
        // filled.
        if (data == null) {
            binding.hotTermTitle.setVisibility(View.GONE)
            binding.tutorialTitle.setVisibility(View.GONE)
            return
        }

        val hotTerms = data.hotTerm
        val tutorials = data.tutorial
        // Each title shows only when its list is non-null and non-empty. For example, three terms
        // and an empty tutorial list show the term title and hide the tutorial title.
        if (hotTerms != null && !hotTerms.isEmpty()) {
            tagAdapter.setData(hotTerms)
            binding.hotTermTitle.setVisibility(View.VISIBLE)
        } else {
            binding.hotTermTitle.setVisibility(View.GONE)
        }

        if (tutorials != null && !tutorials.isEmpty()) {
            listAdapter.setItems(tutorials)
            binding.tutorialTitle.setVisibility(View.VISIBLE)
        } else {
            binding.tutorialTitle.setVisibility(View.GONE)
        }
    }

    /**
     * Falls back to the hint when the field is null or empty, so a blank search still has a query.
     * For example, an empty field with a hint returns the hint string, and a field holding "abc"
     * returns "abc".
     */
    val searchText: String
        /**
         * 获取搜索文本
         */
        get() {
            val s = searchEdit.getText()
            if (s == null) {
                return searchEdit.getHint().toString()
            }

            val string = s.toString()
            return if (TextUtils.isEmpty(string)) searchEdit.getHint().toString() else string
        }

    /**
     * 恋爱红娘搜索
     */
    fun search() {
        // A true result from checkNetworkAndToast ends the search before anything is reported,
        // shown or sent.
        if (AppUtils.checkNetworkAndToast(this)) {
            return
        }

        // 漏斗——进入搜索
        appConfig.reportFunnelEvent(
            3,
            FunnelReporter.funnelId1976
        )
        showLoading()
        val text = searchText
        // An empty field is filled with the query taken from the hint, with the cursor at its end,
        // so the box shows what was searched.
        if (TextUtils.isEmpty(searchEdit.getText().toString())) {
            searchEdit.setText(text)
            searchEdit.setSelection(text.length)
        }

        // 接口请求
        var param = AttributionUtils.encodeParams()
        // param!! throws NullPointerException if encodeParams returns null. The query goes in
        // `name`, while `category` is always sent empty.
        var requestBody = FormBody.Builder()
            .add("acsparam", param!!)
            .add("appCode", "keybord")
            .add("category", "")
            .add("name", text)
            .build()
        // The request runs asynchronously; the callback only gets the view model, whose
        // searchResult is observed in initViews.
        DataService.postEnqueue(
            ApiConstant.BASE_URL + ApiConstant.LOVE_TUTORIAL_LIST_V2,
            requestBody,
            TutorialSearchCallback(viewModel)
        )
    }

    override fun onItemSelect(
        viewHolder: BaseViewHolder,
        data: AiKbLoveTutorialEntity
    ) {
        // A tapped search result opens its tutorial.
        val entity = data
        // 网络不可用
        if (AppUtils.checkNetworkAndToast(this)) {
            return
        }

        // 记录点击项
        val id: Int = entity.id
        // The tutorial view is reported by id first; then the same funnel that search reports step
        // 3 to gets step 5.
        AiKbLoveTutorialViewModel.reportTutorialView(id)

        // 漏斗——进入具体教程页
        appConfig.reportFunnelEvent(
            5,
            FunnelReporter.funnelId1976
        )
        // isVideoType decides which page opens; the video page reads this entity back from its
        // intent extra.
        if (entity.isVideoType) {
            AiKbTutorialVideoActivity.start(entity)
        } else {
            AiKbTutorialImageActivity.start(entity)
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onItemAction(
        viewHolder: BaseViewHolder,
        data: Any?,
        position: Int
    ) {
        // The item must be a String; anything else throws ClassCastException. Setting the text
        // first makes searchText return this term, and search then leaves the field as it is.
        val hotTerm = data as String
        searchEdit.setText(hotTerm)
        searchEdit.setSelection(hotTerm.length)
        search()
    }

    override fun releaseResources() {
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Identity checks mean only these two views act here; super.onClick runs first for every
        // click.
        if (v === backButton) {
            finish()
        } else if (v === searchButton) {
            val text = searchText
            // Does the same fill-in as search, before the keyboard is hidden; search then finds
            // the field non-empty and skips its own copy.
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchEdit.setText(text)
                searchEdit.setSelection(text.length)
            }
            InputMethodHelper.hideKeyboard(this, v)
            search()
        }
    }
}
