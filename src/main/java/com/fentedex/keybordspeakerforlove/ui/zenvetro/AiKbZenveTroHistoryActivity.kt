/*
 * Lists the stored ZenveTroDbEntity records in a three-column grid, in the reverse of the order
 * loadAll returns them. It can switch into an edit mode for selecting several records and deleting
 * them. Records come from one greenDAO session that getDao creates on first use and stores in
 * DaoSessionHolder. The list is filled in initData and filled again in onResume, only when the
 * AppConfig flag hadRefreshZenveTroHistory is set. Tapping an item's action opens
 * AiKbBornZenveTroActivityV2 with that record's id. In edit mode, the adapter's selectedIds map
 * and the button visibility are changed together.
 */
package com.fentedex.keybordspeakerforlove.ui.zenvetro

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ZenveTroAdapter
import app.init.AppInitializer
import app.ui.binding.DetailPanelBinding
import com.fentedex.baselib.base.BaseBindVmActivity
import com.fentedex.baselib.db.greendao.ZenveTroDbEntityDao
import com.fentedex.baselib.db.greendao.DaoMaster
import com.fentedex.baselib.entities.ZenveTroDbEntity
import com.fentedex.baselib.utils.DeleteRemindRunnable
import com.fentedex.baselib.utils.StatusBarUtils
import com.fentedex.keybordspeakerforlove.R
import adapter.BaseViewHolder
import com.fentedex.baselib.utils.ActivityStack
import com.fentedex.baselib.utils.AppConfig
import base.DaoSessionHolder
import app.core.DbOpenHelper

class AiKbZenveTroHistoryActivity : BaseBindVmActivity(),
    BaseViewHolder.ItemClickListener, BaseViewHolder.ItemActionCallback<Any?> {

    lateinit var binding: DetailPanelBinding
    lateinit var emptyView: TextView
    lateinit var cancelButton: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var backButton: ImageView
    lateinit var editButton: TextView
    lateinit var deleteButton: TextView
    lateinit var adapter: ZenveTroAdapter

    /**
     * True while the cancel and delete buttons are shown. Back leaves edit mode instead of closing
     * the page.
     */
    var isEditMode = false

    override fun createContentView(): View {
        val inflate = DetailPanelBinding.inflate(layoutInflater)
        binding = inflate
        return inflate.root
    }

    override fun initViews() {

        StatusBarUtils.setStatusBarStyle(this, 0, true)
        val layoutParams = binding.divider.layoutParams
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this)

        backButton = binding.imageView
        editButton = binding.secondText
        cancelButton = binding.thirdText
        emptyView = binding.fourthText
        recyclerView = binding.recyclerView
        deleteButton = binding.firstText

        backButton.setOnClickListener(this)
        editButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        deleteButton.setOnClickListener(this)

        adapter = ZenveTroAdapter(this)
        adapter.itemActionListener = this
        adapter.itemClickListener = this
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isEditMode) {
                    exitEditMode()
                } else {
                    finish()
                }
            }
        })
    }

    override fun initData() {

        val dao = getDao()
        val queryAll = dao.loadAll()

        // A null or empty result hides the list and the edit button, so edit mode cannot be
        // entered with nothing to select.
        if (queryAll.isNullOrEmpty()) {
            showEmpty()
            return
        }

        recyclerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
        editButton.visibility = View.VISIBLE

        // Reverses the list in place, so the last row that loadAll returns shows first.
        queryAll.reverse()
        adapter.setItems(queryAll)
    }

    override fun releaseResources() {
    }

    fun getDao(): ZenveTroDbEntityDao {
        // The session is created once and then shared through DaoSessionHolder. Later calls from
        // any caller reuse it without opening the database again.
        if (DaoSessionHolder.session == null) {
            val app: Application =
                ActivityStack.getInstance().application
            val dbOpenHelper = DbOpenHelper(app)
            val db: android.database.sqlite.SQLiteDatabase = dbOpenHelper.getWritableDatabase()
            val daoMaster = DaoMaster(db)
            DaoSessionHolder.session = daoMaster.newSession()
        }
        return DaoSessionHolder.session.zenveTroDbEntityDao
    }

    fun showEmpty() {
        recyclerView.visibility = View.GONE
        emptyView.visibility = View.VISIBLE
        editButton.visibility = View.GONE
    }

    /**
     * Clears selectedIds so a later edit session starts with nothing selected.
     */
    fun exitEditMode() {
        isEditMode = false
        adapter.multiSelectMode = false
        adapter.selectedIds.clear()
        adapter.notifyDataSetChangedOnMain()
        editButton.visibility = View.VISIBLE
        cancelButton.visibility = View.GONE
        deleteButton.visibility = View.GONE
    }

    override fun onItemClick(
        viewHolder: BaseViewHolder,
        v: View?,
        item: Any?,
        position: Int
    ) {
        val entity = item as ZenveTroDbEntity
        // Only taps on the v_click_area view toggle a selection. selectedIds maps an adapter
        // position to the record's rid, and 0 means not selected.
        if (v == viewHolder.findView(R.id.v_click_area)) {
            if (adapter.selectedIds.get(position) == 0L) {
                adapter.selectedIds.put(position, entity.rid)
            } else {
                // Deselecting stores 0 rather than removing the key, so size() also counts cleared
                // entries. For example, selecting and then deselecting position 2 leaves {2: 0},
                // with size 1 but nothing selected.
                adapter.selectedIds.put(position, 0L)
            }
            adapter.notifyDataSetChangedOnMain()
            var hasSelected = false
            // Because of those zero entries, the delete button is enabled only if some stored
            // value is nonzero, not just because the map is non-empty.
            if (adapter.selectedIds.size() != 0) {
                val selectedIds = adapter.selectedIds
                for (i0 in selectedIds.size()-1 downTo 0) selectedIds.keyAt(i0).also { i0 ->
                    if (selectedIds.get(i0) != 0L) {
                        hasSelected = true
                        return@also
                    }
                }
            }
            deleteButton.isEnabled = hasSelected
        }
    }

    /**
     * Passes the record's rid as KEY_DB_ID and sets KEY_PAGE_FROM to true, then starts the
     * activity from whichever activity AppInitializer reports as current.
     */
    override fun onItemAction(viewHolder: BaseViewHolder, item: Any?, position: Int) {
        val entity = item as ZenveTroDbEntity
        val currentActivity: Activity = AppInitializer.getCurrentActivity()
        val intent = Intent(currentActivity, AiKbBornZenveTroActivityV2::class.java)
        intent.putExtra("KEY_PAGE_FROM", true)
        intent.putExtra("KEY_DB_ID", entity.rid)
        currentActivity.startActivity(intent)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == backButton) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == editButton) {
            isEditMode = true
            adapter.multiSelectMode = true
            adapter.selectedIds.clear()
            adapter.notifyDataSetChangedOnMain()
            cancelButton.visibility = View.VISIBLE
            deleteButton.visibility = View.VISIBLE
            editButton.visibility = View.GONE
        } else if (v == cancelButton) {
            exitEditMode()
        } else if (v == deleteButton) {
            // ZenveTroDeleteListener receives this activity and is wrapped in a
            // DeleteRemindRunnable, which runs on the current activity's UI thread.
            val listener = ZenveTroDeleteListener(this)
            val currentActivity: Activity = AppInitializer.getCurrentActivity()
            currentActivity.runOnUiThread(DeleteRemindRunnable(currentActivity, listener))
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload, so each time it is set causes one reload. When
        // the flag is unset, resuming keeps the list as it was.
        if (AppConfig.get().hadRefreshZenveTroHistory) {
            AppConfig.get().hadRefreshZenveTroHistory = false
            AppConfig.refreshDone()
            val dao = getDao()
            val queryAll = dao.loadAll()
            if (queryAll.isNullOrEmpty()) {
                showEmpty()
                return
            }
            recyclerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            editButton.visibility = View.VISIBLE
            queryAll.reverse()
            adapter.setItems(queryAll)
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
