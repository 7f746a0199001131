/*
 * Keeps the picture selection screen's views in final fields set once by the constructor: the
 * close button, the picture grid's RecyclerView, the confirm text and the bottom background view.
 * The constructor stores exactly what it receives, so the caller supplies views already found in
 * the inflated layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_select_picture: the close button, the picture grid, the confirm
 * button and the bottom bar behind it.
 */
public final class SelectPictureBinding {
    public final ConstraintLayout root;
    public final ImageView imgPageClose;
    public final RecyclerView recyclerViewPicture;
    public final TextView tvCorrectSelect;
    public final View viewBottomBg;

    public SelectPictureBinding(ConstraintLayout root, ImageView imgPageClose, RecyclerView recyclerViewPicture,
                                TextView tvCorrectSelect, View viewBottomBg) {
        this.root = root;
        this.imgPageClose = imgPageClose;
        this.recyclerViewPicture = recyclerViewPicture;
        this.tvCorrectSelect = tvCorrectSelect;
        this.viewBottomBg = viewBottomBg;
    }
}
