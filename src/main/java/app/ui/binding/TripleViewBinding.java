/*
 * Holds a root and two image views in mutable Object fields, so callers must cast them back before
 * use.
 */
package app.ui.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TripleViewBinding {

    public Object firstView;
    public Object secondView;
    public Object rootView;

    public TripleViewBinding(
        ConstraintLayout rootLayout,
        ImageView firstView,
        ImageView secondView
    ) {
        this.rootView = rootLayout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * Delegates to Object.toString, giving the class name and a hash code.
     */
    @Override
    public final String toString() {
        return super.toString();
    }

}
