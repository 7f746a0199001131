package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a list of items, the kind that the item animation adapters wrap.
 */
public abstract class ItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
