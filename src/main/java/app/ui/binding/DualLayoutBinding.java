/*
 * Holds two ConstraintLayout sections and a text view of a layout. The root ConstraintLayout
 * passed first to the constructor is not kept, so the binding exposes no root field.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DualLayoutBinding {

    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;
    public final TextView textView;

    public DualLayoutBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout firstLayout,
        ConstraintLayout secondLayout,
        TextView textView
    ) {
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.textView = textView;
    }

}
