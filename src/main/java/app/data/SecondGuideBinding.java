/*
 * Gives a guide screen typed access to its views: inflate builds the layout from
 * activity_second_guide, and bind looks up each child by id and wraps them all in one object. bind
 * throws if any child is absent, so a binding that was built always has every field set. getRoot
 * returns the ConstraintLayout that was inflated.
 */
package app.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fentedex.keybordspeakerforlove.R;

/**
 * View binding for the second guide (activity_second_guide): the page counter and the container the guide pages are shown in.
 */
public final class SecondGuideBinding {

    /**
     * The inflated layout itself; bind casts the view it is given, so that view must be a
     * ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final View statusSpace;
    public final ImageView backButton;
    public final TextView pageCounter;
    public final ImageView ivNext;
    public final TextView skipButton;
    public final FrameLayout guideContainer;

    public SecondGuideBinding(ConstraintLayout root, View statusSpace, ImageView backButton, TextView pageCounter, ImageView ivNext, TextView skipButton, FrameLayout guideContainer) {
        this.root = root;
        this.statusSpace = statusSpace;
        this.backButton = backButton;
        this.pageCounter = pageCounter;
        this.ivNext = ivNext;
        this.skipButton = skipButton;
        this.guideContainer = guideContainer;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SecondGuideBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout parameters of the XML root are not applied and the view is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    public static SecondGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view afterwards when
        // attachToParent is true; otherwise the parent only supplies layout parameters.
        View view = inflater.inflate(R.layout.activity_second_guide, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds an inflated layout; throws if a required child view is missing.
     */
    public static SecondGuideBinding bind(View rootView) {
        // Children are looked up in order, and the first missing one ends the bind with its
        // resource name.
        View statusSpace = rootView.findViewById(R.id.view_status_bar);
        if (statusSpace == null) {
            throw missing(rootView, R.id.view_status_bar);
        }
        ImageView backButton = rootView.findViewById(R.id.img_page_back);
        if (backButton == null) {
            throw missing(rootView, R.id.img_page_back);
        }
        TextView pageCounter = rootView.findViewById(R.id.tv_page_page);
        if (pageCounter == null) {
            throw missing(rootView, R.id.tv_page_page);
        }
        ImageView ivNext = rootView.findViewById(R.id.img_second_arrow);
        if (ivNext == null) {
            throw missing(rootView, R.id.img_second_arrow);
        }
        TextView skipButton = rootView.findViewById(R.id.tv_guide_skip);
        if (skipButton == null) {
            throw missing(rootView, R.id.tv_guide_skip);
        }
        FrameLayout guideContainer = rootView.findViewById(R.id.frame_container);
        if (guideContainer == null) {
            throw missing(rootView, R.id.frame_container);
        }
        // The cast throws ClassCastException if rootView is not a ConstraintLayout.
        return new SecondGuideBinding((ConstraintLayout) rootView, statusSpace, backButton, pageCounter, ivNext, skipButton, guideContainer);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Names the id by its resource name, in package:id/name form such as one ending in
        // id/view_status_bar, rather than by the raw number.
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
