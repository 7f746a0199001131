package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the app bar, list and title; the root layout is not stored.
 */
public final class ListHeaderBinding {

    public final ConstraintLayout appBar;
    public final RecyclerView listView;
    public final TextView titleText;

    /**
     * rootLayout is accepted only for shape; the app bar is a separate constraint layout.
     */
    public ListHeaderBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout appBar,
        RecyclerView listView,
        TextView titleText
    ) {
        this.appBar = appBar;
        this.listView = listView;
        this.titleText = titleText;
    }

}
