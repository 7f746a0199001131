/*
 * RecyclerView calls getItemOffsets for each child during layout and adds the returned bottom
 * offset below that child.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed gap, in pixels, below every item of a list except the last one.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items and spacing 8, positions 0 to 3 get a bottom of 8 and position 4 gets 0. A
        // view with NO_POSITION also gets 0.
        outRect.set(0, 0, 0, position != RecyclerView.NO_POSITION && position < count - 1 ? spacing : 0);
    }
}
