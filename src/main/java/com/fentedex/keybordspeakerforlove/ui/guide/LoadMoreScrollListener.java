/*
 * Keeps the character grid from running out. On every scroll it finds the furthest visible
 * position across all rows. When that position is within six of the end, it appends another full
 * copy of allCharacters to pendingCharacters and hands that list to the grid adapter.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final CharacterSelectFragment guide;

    public LoadMoreScrollListener(CharacterSelectFragment guide) {
        this.guide = guide;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CharacterSelectFragment fragment = guide;
        StaggeredGridLayoutManager staggeredGridLayoutManager = fragment.layoutManager;
        // 每一列最后可见item的位置
        int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int maxPosition = lastPositions[0];
                int length = lastPositions.length;
                for (int i = 0; i < length; i++) {
                    if (lastPositions[i] > maxPosition) {
                        maxPosition = lastPositions[i];
                    }
                }
                // With 40 items, a last visible position of 34 or more triggers the append. The
                // count then grows, so the next copy waits until the end is near again.
                if (maxPosition >= recyclerView.getAdapter().getItemCount() - 6) {
                    fragment.pendingCharacters.addAll(fragment.allCharacters);
                    fragment.adapter.setItems(fragment.pendingCharacters);
                }

    }
}
