/*
 * Click listener that calls the adapter's sceneClickListener with the item, the bind-time
 * position, the view given at construction and the holder, in that order. Nothing happens while
 * the callback is null.
 */
package adapter

import android.view.View

class SceneClickListener<T>  constructor(position: Int, view: View, adapter: BaseRecyclerAdapter<T>, holder: BaseViewHolder, item: T) :
    View.OnClickListener {
    private val position: Int
    val adapter: BaseRecyclerAdapter<T>
    private val view: View
    private val holder: BaseViewHolder
    private val item: T

    override fun onClick(view: View?) {
        adapter.sceneClickListener?.onSceneSelect(
            item, position, this.view, holder
        )
    }

    init {
        this.adapter = adapter
        this.holder = holder
        this.view = view
        this.item = item
        this.position = position
    }
}
