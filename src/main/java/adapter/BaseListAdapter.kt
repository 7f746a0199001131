/*
 * Base RecyclerView adapter that owns the item list and wires up taps. setData copies a list into
 * items and redraws everything, and onCreateViewHolder inflates the subclass's single layout.
 * onBindViewHolder sets a click listener on the row before the subclass binds its views, so
 * subclasses supply only the layout id and the binding.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter over one item layout: subclasses give the layout and bind each item; a tap on an
 * item is reported to [itemClickListener] with the item and its position.
 */
abstract class BaseListAdapter<T>(@JvmField val context: Context) :
    RecyclerView.Adapter<BaseListAdapter.ListViewHolder>() {

    @JvmField
    var items: MutableList<T> = ArrayList()

    @JvmField
    var itemClickListener: ItemClickListener? = null

    /** Layout of one item. */
    abstract fun getItemLayoutId(): Int

    /** Fills the item's views. */
    abstract fun bindItem(holder: ListViewHolder, item: T, position: Int)

    /** Replaces the shown items with a copy of [list] (none when null). */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        // Clearing and then adding copies the elements, so later changes to the caller's list do
        // not show until setData is called again; a null list leaves the adapter empty.
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        // A full refresh is used because no per-item change is tracked here.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false)
        return ListViewHolder(view)
    }

    override fun onBindViewHolder(holder: ListViewHolder, position: Int) {
        val item = items[position]
        // The lambda captures the item and position at bind time but reads itemClickListener only
        // when tapped, so a listener set after binding is still called.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.onItemClick(this, view, item, position)
        }
        bindItem(holder, item, position)
    }

    /** Receives taps on the adapter's items. */
    interface ItemClickListener {
        fun onItemClick(baseAdapter: BaseListAdapter<*>, view: View, data: Any?, position: Int)
    }

    /** Holder of one item view; [getView] finds a child by id. */
    class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun <V : View> getView(id: Int): V = itemView.findViewById(id)
    }
}
