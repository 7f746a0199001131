/*
 * Holds one inflated panel with a three-column grid. show fills the grid with three fixed entries
 * and makes the panel visible. A tap on an entry hides the panel and hands off through
 * AiEventDispatcher, with inputView as the source. The back icon only hides the panel.
 */
package com.valmetia.imemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseViewHolder
import app.ime.helper.AiEventDispatcher
import app.payment.PayPageEnterType
import com.valmetia.imemodule.R
import com.valmetia.imemodule.entity.AiKbFuncListEntity
import com.valmetia.imemodule.view.keyboard.InputView
import ime.aikb.adapter.AiKbFuncListAdapter

/**
 * The AI function list opened from the candidates bar's nine-grid icon: the character shop, the
 * user's own characters and the membership entry.
 */
class AiKbFuncListContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The keyboard's root view. */
    var inputView: InputView? = null

    val funcList: RecyclerView
    /**
     * Declared before init, so it is already built when init wires it to the grid; moved below
     * init, it would still be null there.
     */
    val funcAdapter = AiKbFuncListAdapter(context)

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.layout_ai_kb_func_list_container, this, false)
        funcList = root.findViewById(R.id.recycler_view_func)
        // Three columns, so the three entries fill one row.
        funcList.layoutManager = GridLayoutManager(context, 3)
        funcList.adapter = funcAdapter
        funcAdapter.itemActionListener = object : BaseViewHolder.ItemActionCallback<AiKbFuncListEntity> {
            override fun onItemAction(holder: BaseViewHolder, item: AiKbFuncListEntity, position: Int) {
                onFuncClick(item)
            }
        }
        // Hiding is all the back icon does; the entries stay in the adapter for the next show.
        root.findViewById<View>(R.id.img_func_back).setOnClickListener { visibility = GONE }
        addView(root)
    }

    /** Fills the list and shows it. */
    fun show() {
        funcAdapter.setItems(
            listOf(
                AiKbFuncListEntity(AiKbFuncListEntity.FUNC_CHARACTERS_TYPE, R.mipmap.rs_icon_black, "人设商店", "挑选更多人设"),
                AiKbFuncListEntity(AiKbFuncListEntity.FUNC_OWNER_CHAR_TYPE, R.mipmap.me_rs_icon_black, "我的人设", "管理我的人设"),
                AiKbFuncListEntity(AiKbFuncListEntity.FUNC_VIP_TYPE, R.mipmap.hy, "开通会员", "解锁全部功能")
            )
        )
        visibility = VISIBLE
    }

    private fun onFuncClick(item: AiKbFuncListEntity) {
        // Without inputView the tap is ignored and the panel stays open.
        val view = inputView ?: return
        visibility = GONE
        when {
            // Every entry for which getIsSkipVipFuncType is false, whichever character entry it
            // is, opens openAddCharPage.
            item.getIsSkipVipFuncType() ->
                AiEventDispatcher.showAiKeyboardVip(PayPageEnterType.Keyboard_Fun_List_ENTER, view, false)
            else -> AiEventDispatcher.openAddCharPage(view.context)
        }
    }
}
