/*
 * Computes item margins for the character store grid from the item's adapter position, the
 * GridLayoutManager's span count and the total item count in the RecyclerView state. The column
 * decides the side insets, the row decides the top gap, and only the last row gets a bottom gap.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.R;

public final class AiKbCharStoresGridPaddingDecoration extends RecyclerView.ItemDecoration {
    public final AiKbCharStoresFragment fragment;

    // 重写父类的方法
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // 获取当前项的位置
        int position = parent.getChildAdapterPosition(view);

        // 获取GridLayoutManager对象
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        // 获取GridLayoutManager的列数
        int spanCount = layoutManager.getSpanCount();

        // 设置当前项的左右边距
        if (position % spanCount == 0) {
            // First-column items take the wide dp_16 on the left and every other column takes it
            // on the right, so with two spans both outer edges get dp_16 and the middle gap is
            // dp_6 plus dp_6.
            outRect.left = fragment.getResources().getDimensionPixelSize(R.dimen.dp_16);
            outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.dp_6);
        } else {
            outRect.left = fragment.getResources().getDimensionPixelSize(R.dimen.dp_6);
            outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.dp_16);
        }

        // 设置当前项的上下边距
        if (position < spanCount) {
            outRect.top = 0; // 第一行上边距为0
        } else {
            // Every row after the first is pushed down by dp_12, which spaces the rows without
            // adding space above the grid.
            outRect.top = fragment.getResources().getDimensionPixelSize(R.dimen.dp_12);
        }

        // 设置当前项的底部边距
        int totalCount = state.getItemCount();
        // Ceiling division gives the row count: 7 items over 2 spans is (7 + 1) / 2 = 4 rows, so
        // position 6 (row 3) gets the bottom gap and positions 4 and 5 (row 2) do not.
        int rowCount = (totalCount + spanCount - 1) / spanCount;
        if (position / spanCount == rowCount - 1) {
            outRect.bottom = fragment.getResources().getDimensionPixelSize(R.dimen.dp_12); // 最后一行底部边距
        } else {
            outRect.bottom = 0; // 其他行底部边距为0
        }
    }

    // 构造函数，传入AiKbCharStoresFragment实例
    public AiKbCharStoresGridPaddingDecoration(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }
}
