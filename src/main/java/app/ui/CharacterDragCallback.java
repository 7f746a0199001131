/*
 * Plugged into an ItemTouchHelper, it turns drag gestures into calls to AdapterRef.onItemMove,
 * which is left to reorder its own data and refresh the rows.
 */
package app.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of a grid be dragged to a new place after a long press, in every direction; rows
 * cannot be swiped away. Each move is handed to the adapter.
 */
public final class CharacterDragCallback extends ItemTouchHelper.Callback {
    public final AdapterRef adapter;

    public CharacterDragCallback(AdapterRef adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Left and right are included because a grid row can also move sideways.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Zero swipe flags, so the helper does not reach onSwiped.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Positions come from the bound adapter, and either may be NO_POSITION (-1) while a holder
        // is being rebound or removed.
        adapter.onItemMove(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        // Returning true tells the helper that the move happened.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
