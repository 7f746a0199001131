package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps every child view except the root layout argument.
 */
public final class DetailPanelBinding {

    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView firstText;
    public final View divider;

    /**
     * Field order differs from parameter order; construct by the parameter list.
     */
    public DetailPanelBinding(
        ConstraintLayout rootLayout,
        ImageView imageView,
        RecyclerView recyclerView,
        TextView firstText,
        TextView secondText,
        TextView thirdText,
        TextView fourthText,
        View divider
    ) {
        // rootLayout is never assigned, so the binding holds no reference to the root.
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

}
