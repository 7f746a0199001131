/*
 * Shows the user's characters in a three-column grid, where items can be dragged to reorder them
 * and deleted by their icon. AiKbBornViewModel starts loading the list once observeData has
 * attached observers for its list, sort-result and delete-result LiveData. In sort-edit mode, back
 * sends the new order as a comma-separated id string and stays on the screen; otherwise the screen
 * finishes, returning RESULT_OK only when orderChanged is set. The header back icon goes through
 * the same back handler, and the add text is handed to the login dispatch.
 */
package com.fentedex.keybordspeakerforlove.ui

import android.graphics.Rect
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.ui.binding.SpaceListBinding
import app.chat.CharacterAvatarAdapter
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.R
import com.valmetia.imemodule.entity.replyhelper.AiKbUserCharactersEntity
import com.valmetia.imemodule.view.keyboard.KeyboardPanelHost
import com.valmetia.imemodule.vm.AiKbBornViewModel
import app.ime.helper.AiEventDispatcher
import factory.ViewModelFactory
import app.ui.CharacterDragCallback

class AiPeopleSetActivity : BaseBindVmActivity(), BaseViewHolder.ItemClickListener {

    lateinit var binding: SpaceListBinding
    lateinit var viewModel: AiKbBornViewModel

    /**
     * Set in initData; it is nullable, so the back handler checks it before reading
     * selectionEnabled.
     */
    var adapter: CharacterAvatarAdapter? = null
    var characters: MutableList<AiKbUserCharactersEntity>? = null
    /**
     * Position of the item whose delete was last requested; it is set before the request goes out.
     */
    var selectedPosition = DEFAULT_VALUE
    /**
     * Read only by the back handler, to decide whether to return RESULT_OK.
     */
    var orderChanged = false

    override fun createContentView(): View {
        // The binding is built by hand from the layout's views, passed in the order the
        // constructor expects.
        val root = layoutInflater.inflate(R.layout.activity_ai_people_set, null, false) as ConstraintLayout
        binding = SpaceListBinding(
            root,
            root.findViewById(R.id.header_space),
            root.findViewById(R.id.img_back),
            root.findViewById(R.id.recycler_view_character),
            root.findViewById(R.id.tv_add_character)
        )
        return root
    }

    override fun initData() {
        viewModel = ViewModelProvider(this, ViewModelFactory())[AiKbBornViewModel::class.java]
        StatusBarUtils.setStatusBarStyle(this, 0, true)
        // The header spacer takes the status bar's height, so the content starts below the bar.
        binding.spacer.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        binding.imageView.setOnClickListener(this)
        binding.textView.setOnClickListener(this)

        // 配置 RecyclerView
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        val characterAdapter = CharacterAvatarAdapter(this)
        adapter = characterAdapter
        binding.recyclerView.adapter = characterAdapter
        characterAdapter.itemClickListener = this

        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                // The column is position % spanCount: outer columns get 16 on the outside edge and
                // 1.5 on the inside, and the middle column gets 8.5 on both sides. For example,
                // position 4 with 3 spans gives column 1, the middle.
                val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
                if (position % spanCount == 0) { // 第一列
                    outRect.left = resources.getDimensionPixelSize(R.dimen.dp_16)
                    outRect.right = resources.getDimensionPixelSize(R.dimen.dp_1_5)
                } else if (position % spanCount == 1) { // 第二列
                    outRect.left = resources.getDimensionPixelSize(R.dimen.dp_8_5)
                    outRect.right = resources.getDimensionPixelSize(R.dimen.dp_8_5)
                } else {
                    outRect.left = resources.getDimensionPixelSize(R.dimen.dp_1_5)
                    outRect.right = resources.getDimensionPixelSize(R.dimen.dp_16)
                }
            }
        })

        // 使用 ItemTouchHelper 实现拖拽
        val callback = CharacterDragCallback(characterAdapter)
        // Drag callbacks work on the same adapter, so the adapter's item order is the order that
        // getSortString later sends.
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentAdapter = adapter
                // In sort-edit mode back does not leave the screen; it saves the order and keeps
                // the loading indicator up.
                if (currentAdapter != null && currentAdapter.selectionEnabled) {// 排序编辑模式
                    showLoading()
                    viewModel.updateUserCharactersSort(getSortString(currentAdapter))
                } else {
                    if (orderChanged) {
                        setResult(RESULT_OK)
                    }

                    finish()
                }
            }
        })
        // The observers need viewModel, which is created above.
        observeData()
    }

    private fun getSortString(adapter: CharacterAvatarAdapter): String {
        // Joins each item's id in adapter order with commas and no trailing comma: ids 5, 9 and 2
        // give "5,9,2". Every item must be an AiKbUserCharactersEntity, or the cast throws.
        val sortList = StringBuilder() // 用于存储所有项目的 ID
        for (i in 0 until adapter.items.size) {
            val data = adapter.items[i] as AiKbUserCharactersEntity
            sortList.append(data.id)
            if (i < adapter.items.size - 1) {
                sortList.append(",") // 用逗号分隔
            }
        }

        return sortList.toString()
    }

    /**
     * The delete icon of a character.
     */
    override fun onItemClick(holder: BaseViewHolder, view: View?, item: Any?, position: Int) {
        // The cast throws if item is null or of another type.
        val data = item as AiKbUserCharactersEntity
        showLoading()
        selectedPosition = position
        viewModel.deleteUserCharacters(data.id)
    }

    fun observeData() {
        viewModel.charactersData.observe(this, PeopleListObserver(this))
        viewModel.sortResultData.observe(this, PeopleSetFinishObserver(this))
        viewModel.deleteResultData.observe(this, DeletePeopleObserver(this))

        // Observers are attached before the first fetch starts, and the loading indicator is shown
        // while it runs.
        showLoading()
        viewModel.loadCharacters(KeyboardPanelHost.KeyboardListener.POLISH)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val binding = binding
        when (view) {
            binding.imageView -> {
                onBackPressedDispatcher.onBackPressed()
            }

            binding.textView -> {
                // The add text hands this activity to AiEventDispatcher.dispatchLogin.
                AiEventDispatcher.dispatchLogin(this)
            }
        }
    }

    override fun initViews() {}

    override fun releaseResources() {}

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
