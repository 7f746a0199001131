/*
 * Binds a tutorial page's root, its load-error container, its list and its retry text. inflate
 * builds these from the layout and can optionally add the result to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding of a tutorial category page (fragment_ai_kb_love_tutorial_page): the tutorial list
 * and the load-error bar (appBar) whose text (titleText) reloads.
 */
public final class ListHeaderBinding {

    public final ConstraintLayout rootLayout;

    public final ConstraintLayout appBar;
    public final RecyclerView listView;
    public final TextView titleText;

    public ListHeaderBinding(
        ConstraintLayout rootLayout,
        ConstraintLayout appBar,
        RecyclerView listView,
        TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.listView = listView;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent, while the flag below decides whether the view is attached.
        View view = inflater.inflate(R.layout.fragment_ai_kb_love_tutorial_page, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws. The view is
        // added before the child checks run.
        if (attachToParent) {
            parent.addView(view);
        }
        // The ids are checked in this order, so the first missing one is the id named in the
        // exception.
        int[] ids = {R.id.container_load_error, R.id.recycler_view_tutorial, R.id.tv_retry};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        return new ListHeaderBinding((ConstraintLayout) view, view.findViewById(R.id.container_load_error),
                view.findViewById(R.id.recycler_view_tutorial), view.findViewById(R.id.tv_retry));
    }
}
