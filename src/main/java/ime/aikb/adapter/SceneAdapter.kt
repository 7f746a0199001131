/*
 * Lists scene entries, each with a name and a checkbox. The one checked row is whichever position
 * equals selectedPosition. Taps on the view_check area go to SceneClickListener, which gets the
 * position, the view, this adapter, the holder and the entity.
 */
package ime.aikb.adapter

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import adapter.SceneClickListener
import com.fentedex.baselib.entities.AiKbPrologueTypeEntity
import com.valmetia.imemodule.R

class SceneAdapter(context: Context) : BaseRecyclerAdapter<AiKbPrologueTypeEntity.SceneEntity>(context) {
    /**
     * -1 matches no row, because adapter positions start at 0, so no row starts checked.
     */
    var selectedPosition = -1
    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_ai_kb_prologue_char_layout

    override fun onBindItem(holder: BaseViewHolder, entity: AiKbPrologueTypeEntity.SceneEntity, position: Int) {
        val cbChecker: CheckBox = holder.getView(R.id.cb_checker) as CheckBox
        val tvName = holder.getView(R.id.tv_characters_name) as TextView
        val viewCheck: View = holder.getView(R.id.view_check)
        tvName.text = entity.name
        // The checked state comes only from selectedPosition, so a new selection shows only after
        // the rows involved are bound again.
        cbChecker.isChecked = selectedPosition == position
        viewCheck.setOnClickListener(SceneClickListener(position, viewCheck, this, holder, entity))
    }

    override fun getItemMargins(): IntArray = intArrayOf()
}
