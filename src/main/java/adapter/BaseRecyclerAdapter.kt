/*
 * Generic RecyclerView adapter that keeps its own item list, inflates rows from getItemLayoutId
 * into BaseViewHolder, and routes clicks through small listener objects to callback fields set by
 * the caller. Binding attaches an action listener to every row, applies edge-aware margins from
 * getItemMargins, and then hands off to onBindItem. Change notifications are posted to the main
 * executor, so the notify call itself runs on the main thread whichever thread triggers it.
 */
package adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

abstract class BaseRecyclerAdapter<T> @JvmOverloads constructor (@JvmField val context: Context, number: Int = 0) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField var items: MutableList<T> = mutableListOf()
    @JvmField var itemClickListener: BaseViewHolder.ItemClickCallback<T>? = null
    @JvmField var itemActionListener: BaseViewHolder.ItemActionCallback<T>? = null
    @JvmField var itemSelectListener: BaseViewHolder.ItemSelectCallback<T>? = null
    @JvmField var sceneClickListener: BaseViewHolder.SceneSelectCallback<T>? = null


    abstract fun onBindItem(holder: BaseViewHolder, item: T, position: Int)
    abstract fun getItemLayoutId(viewType: Int): Int
    abstract fun getItemMargins(): IntArray

    /**
     * Copies the elements into the adapter's own list rather than keeping a reference to the
     * caller's list.
     */
    fun setItems(items: List<T>) {
        items.size
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChangedOnMain()
    }

    fun getDimensionPixels(id: Int): Int {
        var size: Int
        // getDimension returns a float that toInt truncates; for example, 10.7 becomes 10.
        context.resources.getDimension(id).also { size = it.toInt() }
        return size
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * An out-of-range position is caught and logged.
     */
    fun removeItem(position: Int) {
        try {
            items.removeAt(position)
            // The removal notice and the full refresh are both queued on the main executor and run
            // after the list has already shrunk.
            ContextCompat.getMainExecutor(context).execute(NotifyRemovedRunnable(this, position))
            notifyDataSetChangedOnMain()
        }catch (e:Exception){
            "removeItem: ${e}".Logd("TAG")
        }

    }
    @SuppressLint("NotifyDataSetChanged")
    fun notifyDataSetChangedOnMain() {
        ContextCompat.getMainExecutor(context)
            .execute { notifyDataSetChanged() }
    }

    fun notifyItemChangedOnMain(pos: Int) {
        ContextCompat.getMainExecutor(context).execute(NotifyChangedRunnable(this, pos))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseViewHolder
        val item = items[position]
        // The listener captures the item and position at bind time; a later rebind replaces it.
        baseHolder.itemView.setOnClickListener(ItemActionClickListener(this, baseHolder, item, position))
        val itemMargins = getItemMargins()
        // A non-empty array must hold at least three values: orientation, start margin and end
        // margin. An empty array skips margins entirely.
        if (itemMargins.isNotEmpty()) {
            val orientation = itemMargins[0]
            val startPadding = itemMargins[1]
            val endPadding = itemMargins[2]

            // 按当前 LayoutParams 的宽高创建新的 MarginLayoutParams
            val param = baseHolder.itemView.layoutParams
            // A fresh params object is built from width and height only, so margins from a
            // previous bind of this recycled view are not carried over.
            val layoutParams = ViewGroup.MarginLayoutParams(param.width, param.height)

            val itemCount = items.size

            // Example with vertical orientation, start 16, end 8 and three items: row 0 gets top
            // 16 and bottom 8, row 1 gets bottom 8, and row 2 gets bottom 16. A single item gets
            // 16 on both sides.
            if (position == 0) {
                // 第一个 Item
                if (orientation == LinearLayout.VERTICAL) {
                    layoutParams.topMargin = startPadding
                    layoutParams.bottomMargin = endPadding
                    if (itemCount == 1) {
                        layoutParams.bottomMargin = startPadding
                    }
                } else {
                    layoutParams.marginStart = startPadding
                    layoutParams.marginEnd = endPadding
                    if (itemCount == 1) {
                        layoutParams.marginEnd = startPadding // 如果只有一项，则设置右边距等于左边距
                    }
                }
            } else if (position == itemCount - 1) {
                // 最后一个 Item
                if (orientation == LinearLayout.VERTICAL) {
                    layoutParams.bottomMargin = startPadding
                } else {
                    layoutParams.marginEnd = startPadding
                }
            } else {
                // 中间的 Item
                if (orientation == LinearLayout.VERTICAL) {
                    layoutParams.bottomMargin = endPadding
                } else {
                    layoutParams.marginEnd = endPadding
                }
            }

            // 应用更新后的 LayoutParams
            baseHolder.itemView.layoutParams = layoutParams
        }
        onBindItem(baseHolder, item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false)
        return BaseViewHolder(view)
    }

    fun bindItemClick(holder: BaseViewHolder, view: View, item: T, position: Int) {
        view.setOnClickListener(ItemClickListener(position, view, this, holder, item))
    }
}
