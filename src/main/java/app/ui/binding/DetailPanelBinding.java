/*
 * Binds the views of an inflated history page to final fields. inflate builds the layout with no
 * parent and checks that every required child exists. It then finds each child again to hand to
 * the constructor, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding of the context reply history page (activity_ai_kb_context_reply_history).
 */
public final class DetailPanelBinding {

    public final ConstraintLayout rootLayout;

    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView firstText;
    public final View divider;

    /**
     * Arguments map by position: inflate passes img_back as imageView, tv_delete as firstText,
     * tv_edit as secondText, tv_edit_cancel as thirdText, tv_empty_state as fourthText and
     * view_status_bar as divider.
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
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the history page; throws if a required child view is missing.
     */
    public static DetailPanelBinding inflate(LayoutInflater inflater) {
        // With a null parent the root comes back detached, and the layout parameters its file
        // gives it are not applied until it is added to a parent.
        View view = inflater.inflate(R.layout.activity_ai_kb_context_reply_history, null, false);
        // The ids are checked in array order and the loop throws on the first absent one, so a
        // layout missing both tv_edit and view_status_bar reports tv_edit.
        int[] ids = {R.id.img_back, R.id.recycler_view_history, R.id.tv_delete, R.id.tv_edit,
                R.id.tv_edit_cancel, R.id.tv_empty_state, R.id.view_status_bar};
        for (int id : ids) {
            if (view.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
            }
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new DetailPanelBinding((ConstraintLayout) view, view.findViewById(R.id.img_back),
                view.findViewById(R.id.recycler_view_history), view.findViewById(R.id.tv_delete),
                view.findViewById(R.id.tv_edit), view.findViewById(R.id.tv_edit_cancel),
                view.findViewById(R.id.tv_empty_state), view.findViewById(R.id.view_status_bar));
    }
}
