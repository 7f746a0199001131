/*
 * Holds a spacer, an image, a list and a text view of a ConstraintLayout layout, each a final
 * field set from the constructor argument of the same name. The root layout argument is not
 * stored.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceListBinding {

    public final Space spacer;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public SpaceListBinding(
        ConstraintLayout rootLayout,
        Space spacer,
        ImageView imageView,
        RecyclerView recyclerView,
        TextView textView
    ) {
        this.spacer = spacer;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

}
