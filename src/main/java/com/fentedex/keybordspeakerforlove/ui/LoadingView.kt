/*
 * Shows one tutorial category as a two-column staggered grid of cards. The category arrives as a
 * serializable bundle argument, and its id is passed to the view model to request the list.
 * HttpResultObserver watches the view model's LiveData, and on every resume the current value is
 * passed to handleTutorialResult. Choosing a card reports a funnel event and a click, then opens a
 * video or image screen depending on the item type. The reload text requests the list again.
 */
package com.fentedex.keybordspeakerforlove.ui

import androidx.appcompat.app.ErrorReporter
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.chat.TutorialCardAdapter
import app.ui.binding.ListHeaderBinding
import adapter.BaseFragment
import adapter.BaseViewHolder
import com.fentedex.baselib.net.DataService
import com.fentedex.baselib.net.HttpResult
import com.fentedex.baselib.utils.AppUtils
import com.fentedex.baselib.utils.FunnelReporter
import com.fentedex.keybordspeakerforlove.entities.AiKbLoveTutorialEntity
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity
import com.fentedex.keybordspeakerforlove.vm.AiKbLoveTutorialViewModel
import factory.ViewModelFactory
open class LoadingView : BaseFragment(), BaseViewHolder.ItemSelectCallback<AiKbLoveTutorialEntity> {
    
    lateinit var binding: ListHeaderBinding
    lateinit var tutorialAdapter: TutorialCardAdapter
    lateinit var tutorialViewModel: AiKbLoveTutorialViewModel
    lateinit var reloadTextView: TextView
    lateinit var tutorialRecyclerView: RecyclerView
    @JvmField
    var category: AiKbTutorialInfoEntity.CategoryEntity? = null
    
    override fun releaseResources() {
    }
    
    override fun createLayout(inflater: LayoutInflater, group: ViewGroup?): ConstraintLayout {
        // 使用 ViewBinding 初始化布局
        binding = ListHeaderBinding.inflate(inflater, group, false)
        return binding.root
    }
    
    /**
     * This reaches fetchTutorialList, which reads tutorialViewModel, a lateinit field assigned in
     * initData, so initData must already have run.
     */
    override fun initViews() {
        val bundle = arguments
        ErrorReporter.log("教程子页面 数据 bundle = $bundle")
        if (bundle == null) {
            return
        }
        
        // The typed getSerializable overload exists from API 33. Older versions use the untyped
        // call and cast, which gives null when the key is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            category = bundle.getSerializable("KEY_BUNDLE_DATA", AiKbTutorialInfoEntity.CategoryEntity::class.java)
        } else {
            category = bundle.getSerializable("KEY_BUNDLE_DATA") as AiKbTutorialInfoEntity.CategoryEntity?
        }
        
        ErrorReporter.log("教程子页面 数据 json = ${DataService.getGson().toJson(category)}")
        if (category == null) {
            return
        }
        
        fetchTutorialList()
    }
    
    /**
     * Assigns the views, view model and adapter that initViews, onResume, onItemSelect and onClick
     * rely on; reading these lateinit fields earlier throws.
     */
    override fun initData() {
        tutorialRecyclerView = binding.listView
        reloadTextView = binding.titleText
        
        // 设置点击监听
        reloadTextView.setOnClickListener(this)
        
        FunnelReporter.getInstance()
        
        // 初始化 ViewModel
        tutorialViewModel = ViewModelProvider(this, ViewModelFactory()).get(AiKbLoveTutorialViewModel::class.java)
        // The fragment is the lifecycle owner, so the observer only receives updates while the
        // fragment is active.
        tutorialViewModel.tutorialListData.observe(this, HttpResultObserver(this))
        
        // 创建和配置 Adapter
        tutorialAdapter = TutorialCardAdapter(fragmentActivity)
        tutorialAdapter.itemSelectListener = this
        tutorialRecyclerView.setAdapter(tutorialAdapter)
        
        // 设置 LayoutManager
        tutorialRecyclerView.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
    }
    
    /**
     * Re-applies the last loaded result, so returning to the page redraws the list and the error
     * bar without a new request. Before any response the value is null and nothing is done.
     */
    override fun onResume() {
        super.onResume()
        
        val result = tutorialViewModel.tutorialListData.value
        if (result != null) {
            handleTutorialResult(result)
        }
    }
    
    override fun onItemSelect(holder: BaseViewHolder, item: AiKbLoveTutorialEntity) {
        val info = item
        // With no network the tap is ignored without a report, a click record or navigation.
        if (AppUtils.isNetworkDisconnected(fragmentActivity)) {
            return
        }
        // 统计教程页面点击事件
        FunnelReporter.getInstance()
            .reportFunnelEvent(2, FunnelReporter.funnelId1955)
        tutorialViewModel.reportTutorialClick(info.id)
        if (info.getIsVideoType()) {
            // 跳转到视频播放页面
            AiKbTutorialVideoActivity.start(info)
        } else {
            AiKbTutorialImageActivity.start(info)
        }
    }
    
    /**
     * The load-error bar (appBar) is shown for every outcome except code 1. A null result shows it without a toast;
     * any other code also toasts msg.
     */
    fun handleTutorialResult(result: HttpResult<List<AiKbLoveTutorialEntity>>?) {
        if (result == null) {
            binding.appBar.setVisibility(View.VISIBLE)
            return
        }
        
        if (result.code == 1) {
            binding.appBar.setVisibility(View.GONE)
            val list = result.result
            // 刷新页面
            this.tutorialAdapter.setItems(list)
        } else {
            binding.appBar.setVisibility(View.VISIBLE)
            Toast.makeText(fragmentActivity, result.msg, Toast.LENGTH_SHORT).show()
        }
    }
    
    fun fetchTutorialList() {
        showLoading()
        // Offline, the loader is shown and hidden immediately and no request is made.
        if (AppUtils.isNetworkDisconnected(fragmentActivity)) {
            hideLoading()
            return
        }
        // The mutable field is copied to a local so it can be smart-cast to non-null for the
        // request.
        val category = this.category ?: return
        tutorialViewModel.getLoveTutorialList(category.id)
    }
    
    /**
     * Only reloadTextView gets this listener in initData, so it is the only branch; any other view
     * falls through without action.
     */
    override fun onClick(v: View) {
        when (v) {
            reloadTextView -> {
                fetchTutorialList()
            }
        }
    }
}
