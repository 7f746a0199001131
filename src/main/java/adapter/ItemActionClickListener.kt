/*
 * Click listener for a whole row that forwards its holder, item and bind-time position to the
 * adapter's itemActionListener. The callback is read at click time, so one set after binding is
 * still used.
 */
package adapter

import android.view.View

class ItemActionClickListener<T>  constructor(adapter: BaseRecyclerAdapter<T>, holder: BaseViewHolder, item: T, position: Int) :
    View.OnClickListener {
    private val position: Int
    private val adapter: BaseRecyclerAdapter<T>
    private val holder: BaseViewHolder
    private val item: T

    override fun onClick(view: View?) {
        adapter.itemActionListener?.onItemAction(holder, item, position)
    }

    init {
        this.adapter = adapter
        this.holder = holder
        this.item = item
        this.position = position
    }
}
