/*
 * Wraps just a ConstraintLayout root in a final field set by the constructor.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding {

    public final ConstraintLayout rootLayout;

    public RootOnlyBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
