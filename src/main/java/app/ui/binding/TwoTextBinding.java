/*
 * Keeps only the root ConstraintLayout of a layout with a title text and a subtitle text, which
 * are not stored.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {

    public final ConstraintLayout rootLayout;

    public TwoTextBinding(
        ConstraintLayout rootLayout,
        TextView titleText,
        TextView subtitleText
    ) {
        this.rootLayout = rootLayout;
    }

}
