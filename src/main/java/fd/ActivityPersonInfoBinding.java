/*
 * Keeps the personal information screen's root, back button and list in final fields set once by
 * the constructor. getRoot returns the same rootView the field holds.
 */
package fd;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_person_info: the back button and the collect list.
 */
public final class ActivityPersonInfoBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgBack;
    public final RecyclerView rvPersonalList;

    public ActivityPersonInfoBinding(ConstraintLayout rootView, ImageView imgBack, RecyclerView rvPersonalList) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvPersonalList = rvPersonalList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
