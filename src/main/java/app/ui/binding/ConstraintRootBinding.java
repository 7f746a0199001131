/*
 * Keeps a ConstraintLayout root for a layout that also has a content view, which the constructor
 * receives but does not store.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintRootBinding {

    public final ConstraintLayout rootLayout;

    public ConstraintRootBinding(
        ConstraintLayout rootLayout,
        View contentRoot
    ) {
        this.rootLayout = rootLayout;
    }

}
