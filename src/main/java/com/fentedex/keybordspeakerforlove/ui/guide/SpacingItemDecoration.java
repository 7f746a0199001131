/*
 * Gives grid items horizontal gaps. Adapter positions below the span count, the first five on the
 * character page, get 16 dp on the left and 4 dp on the right; all others get 4 dp on both sides.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fentedex.keybordspeakerforlove.R;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final CharacterSelectFragment guide;

    public SpacingItemDecoration(CharacterSelectFragment guide) {
        this.guide = guide;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // 第一列的item左侧留出更大的间距
        if (parent.getChildAdapterPosition(view) < ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
            rect.left = guide.getResources().getDimensionPixelSize(R.dimen.dp_16);
            rect.right = guide.getResources().getDimensionPixelSize(R.dimen.dp_4);
            return;
        }

        rect.left = guide.getResources().getDimensionPixelSize(R.dimen.dp_4);
        rect.right = guide.getResources().getDimensionPixelSize(R.dimen.dp_4);
    }
}
