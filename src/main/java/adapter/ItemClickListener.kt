/*
 * Click listener attached by bindItemClick to a child view. It forwards the holder, the stored
 * view, the item and the bind-time position to the adapter's itemClickListener, and does nothing
 * while that field is null.
 */
package adapter

import android.view.View

class ItemClickListener<T>  constructor(position: Int, view: View, adapter: BaseRecyclerAdapter<T>, holder: BaseViewHolder, item: T) :
    View.OnClickListener {
    private val position: Int
    private val adapter: BaseRecyclerAdapter<T>
    private val view: View
    private val holder: BaseViewHolder
    private val item: T

    override fun onClick(view: View?) {
        adapter.itemClickListener?.onItemClick(holder, this.view, item, position)
    }

    init {
        this.position = position
        this.view = view
        this.adapter = adapter
        this.holder = holder
        this.item = item
    }
}
