/*
 * Keeps the root ConstraintLayout of a layout with one text view, which the constructor receives
 * but does not store.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextRootBinding {

    public final ConstraintLayout rootLayout;

    public TextRootBinding(
        ConstraintLayout rootLayout,
        TextView textView
    ) {
        this.rootLayout = rootLayout;
    }

}
