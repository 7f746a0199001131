/*
 * Computes per-item offsets for a RecyclerView grid in the character store fragment, taking every
 * size from the fragment's dimension resources. Each call reads the item's adapter position and
 * the GridLayoutManager's span count, then picks the side insets and the top gap from those two
 * numbers.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.R;

public final class AiKbCharStoresGridOffsetDecoration extends RecyclerView.ItemDecoration {
    public final AiKbCharStoresFragment fragment;

    public AiKbCharStoresGridOffsetDecoration(AiKbCharStoresFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The cast assumes the list uses a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();

        // Only first-row items (positions below the span count) get the wider dp_16 left inset, so
        // with 3 spans positions 0 to 2 get it and position 3 onward gets dp_5 on both sides.
        if (position < spanCount) {
            outRect.left = fragment.getResources().getDimensionPixelSize(R.dimen.dp_16);
            outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.dp_5);
        } else {
            outRect.left = fragment.getResources().getDimensionPixelSize(R.dimen.dp_5);
            outRect.right = fragment.getResources().getDimensionPixelSize(R.dimen.dp_5);
        }

        // The top gap depends on the column instead: first-column items (positions 0, 3, 6 with 3
        // spans) get none, and all others get dp_5.
        if (position % spanCount == 0) {
            outRect.top = 0;
        } else {
            outRect.top = fragment.getResources().getDimensionPixelSize(R.dimen.dp_5);
        }
    }
}
