/*
 * Row holder that caches child views by id. The first getView or findView call for an id searches
 * itemView's tree, and later calls are served from the SparseArray. The nested callback interfaces
 * only declare the signatures an adapter invokes with this holder, the clicked view, the item and
 * its position.
 */
package adapter

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row holder for [BaseRecyclerAdapter]. Child views are looked up by id once and then served from
 * a cache; the nested interfaces are the callbacks the adapter forwards row and child clicks to.
 */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Cache from view id to child view, filled on the first lookup of each id.
     */
    private val views = SparseArray<View>()

    /**
     * Returns the child view with [id], typed as the caller expects.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        var view = views.get(id)
        // Only the first lookup of an id searches the view tree; later ones come from the cache.
        if (view == null) {
            view = itemView.findViewById(id)
            views.put(id, view)
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's use of
        // the result, not here.
        return view as T
    }

    /**
     * Returns the child view with [id] as a plain View.
     */
    fun findView(id: Int): View {
        // T is inferred as View here, so this shares the cache with getView.
        return getView(id)
    }

    /**
     * Click on a child view of a row; gets the holder, the clicked view, the row's item and its
     * position.
     */
    interface ItemClickCallback<in T> {
        fun onItemClick(holder: BaseViewHolder, view: View?, item: T, position: Int)
    }

    /**
     * [ItemClickCallback] for any item type, for listeners that cast the item themselves.
     */
    interface ItemClickListener : ItemClickCallback<Any?>

    /**
     * Click on a whole row.
     */
    interface ItemActionCallback<T> {
        fun onItemAction(holder: BaseViewHolder, item: T, position: Int)
    }

    /**
     * Selection of a row's item.
     */
    interface ItemSelectCallback<T> {
        fun onItemSelect(holder: BaseViewHolder, item: T)
    }

    /**
     * Click on a scene entry inside a row.
     */
    interface SceneSelectCallback<T> {
        fun onSceneSelect(item: T, position: Int, view: View, holder: BaseViewHolder)
    }
}
