/*
 * Feeds a RecyclerView the function menu entries from MenuHelper. Each row is inflated from one
 * layout, tinted with the current theme's key text colour, and given a click handler when a
 * listener is set. The entry list is built once, at construction, so the item count and the
 * positions stay fixed for the adapter's life. MenuItemClickListener finds entries by those same
 * positions.
 */
package ime.aikb.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.entity.SkbFunItem
import listener.ItemClickListener
import menu.MenuHelper

/**
 * The entries of the keyboard's function menu, each an icon with its name.
 */
class CandidatesMenuAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)

    /** The entries shown, from [MenuHelper]. */
    val items: List<SkbFunItem> = MenuHelper.menuItems(context)

    /** Told when an entry is clicked. */
    var listener: ItemClickListener? = null

    /** Same as [listener]. */
    var onMenuClickListener: ItemClickListener?
        get() = listener
        set(value) {
            listener = value
        }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.sdk_item_recyclerview_candidates_menu, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates MenuViewHolder.
        val viewHolder = holder as MenuViewHolder
        val item = items[position]
        viewHolder.icon.setImageResource(item.funImgRecource)
        // The theme is read on every bind, so rows bound after a theme change take the new colour.
        viewHolder.icon.setColorFilter(ThemeManager.currentTheme().keyTextColor)
        viewHolder.name.text = item.funName
        viewHolder.name.setTextColor(ThemeManager.currentTheme().keyTextColor)
        // No click handler is attached while listener is null.
        if (listener != null) {
            // The listener is checked at bind time, so one set later reaches only rows bound after
            // that. The handler gets this adapter and the row's position.
            viewHolder.itemView.setOnClickListener(CandidateGridClickListener(this, position))
        }
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.entrance_image)
        val name: TextView = itemView.findViewById(R.id.entrance_name)
    }
}
