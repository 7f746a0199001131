/*
 * Binds the views of the keyboard switch guide. inflate builds the layout and looks up each view
 * by id, then passes them to the constructor, which keeps them in final fields. getRoot returns
 * the top-level ConstraintLayout so a caller can attach it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fentedex.keybordspeakerforlove.R;

/**
 * Views of the keyboard switch guide (activity_guide_kb_change), bound by GuideKbChangeActivity.
 */
public final class GuideBinding {

    public final ConstraintLayout root;
    public final ImageView backButton;
    /** Opens the input method settings or the keyboard picker. */
    public final TextView actionButton;
    /** Pulsing highlight behind the action button. */
    public final View highlightView;
    public final ImageView imageView;
    public final TextView hintText;

    public GuideBinding(
        ConstraintLayout root,
        ImageView backButton,
        TextView actionButton,
        View highlightView,
        ImageView imageView,
        TextView hintText
    ) {
        this.root = root;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.highlightView = highlightView;
        this.imageView = imageView;
        this.hintText = hintText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates activity_guide_kb_change without a parent and binds its views.
     */
    public static GuideBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, this returns the layout's own root, detached.
        // Layout attributes on that root are not applied until the view is added to a parent.
        View view = inflater.inflate(R.layout.activity_guide_kb_change, null, false);
        // The cast assumes the layout's top element is a ConstraintLayout. A view of the wrong
        // type fails here with ClassCastException. An id missing from the layout makes
        // findViewById return null, and the constructor stores that null as is.
        return new GuideBinding((ConstraintLayout) view,
                (ImageView) view.findViewById(R.id.img_back),
                (TextView) view.findViewById(R.id.tv_turn_on_keyboard),
                view.findViewById(R.id.img_light),
                (ImageView) view.findViewById(R.id.img_guide),
                (TextView) view.findViewById(R.id.tv_hint));
    }

}
