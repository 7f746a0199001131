/*
 * Keeps a ViewGroup container and one child view. The third constructor argument, secondView, is
 * not stored.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

public final class GroupBinding {

    public final ViewGroup container;
    public final View view;

    public GroupBinding(
        ViewGroup container,
        View view,
        View secondView
    ) {
        this.container = container;
        this.view = view;
    }

}
