/*
 * Click listener that passes only the holder and item to the adapter's itemSelectListener, which
 * is checked for null at click time.
 */
package adapter

import android.view.View

class ItemSelectClickListener<T>  constructor(adapter: BaseRecyclerAdapter<T>, holder: BaseViewHolder, item: T, position: Int) :
    View.OnClickListener {
    private val adapter: BaseRecyclerAdapter<T>
    private val holder: BaseViewHolder
    private val item: T

    override fun onClick(view: View?) {
        adapter.itemSelectListener?.onItemSelect(holder, item)
    }

    init {
        this.adapter = adapter
        this.holder = holder
        this.item = item
    }
}
