/*
 * RecyclerView decoration that gives each grid cell horizontal and vertical offsets derived from
 * the parent width, the spacing value and the column count, and mirrors the horizontal offset for
 * right-to-left layouts.
 */
package ui.theme.support

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class GridSpacingDecoration(
    val spacing: Int,
    val spanCount: Int
) : RecyclerView.ItemDecoration() {

    // Spreads the free width evenly between columns; first and last rows get a full gap on their outer edge
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val cellWidth = parent.width / spanCount
        val totalSpacingSpace = parent.width - (spacing * spanCount)
        // Example: width 1080, spanCount 3 and spacing 300 give cellWidth 360, totalSpacingSpace
        // 180, displayWidth 45 and space 22, so the start offsets for columns 0, 1 and 2 are 45,
        // 30 and 15.
        val displayWidth = totalSpacingSpace / (spanCount + 1)
        val space = displayWidth / 2

        val childIndex = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // With no adapter, rowCount is -1, which makes isLastRow false.
        val rowCount = if (adapter != null) ceil(adapter.itemCount.toFloat() / spanCount).toInt() else -1
        val curColumnIndex = childIndex % spanCount
        val isFirstRow = childIndex < spanCount
        val isLastRow = (childIndex / spanCount) == rowCount - 1

        // For any other layout direction, outRect keeps its incoming values.
        when (parent.layoutDirection) {
            View.LAYOUT_DIRECTION_LTR -> outRect.set(
                displayWidth + (displayWidth + spacing - cellWidth) * curColumnIndex,
                if (isFirstRow) displayWidth else space,
                0,
                if (isLastRow) displayWidth else space
            )
            View.LAYOUT_DIRECTION_RTL -> outRect.set(
                0,
                if (isFirstRow) displayWidth else space,
                displayWidth + (displayWidth + spacing - cellWidth) * curColumnIndex,
                if (isLastRow) displayWidth else space
            )
        }
    }
}
