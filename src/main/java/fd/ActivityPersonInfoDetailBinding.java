/*
 * Keeps the collect detail screen's root, back button, detail list and title text in final fields
 * set once by the constructor. getRoot returns the stored rootView, so the field and the getter
 * always give the same view.
 */
package fd;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of activity_person_info_detail: the back button, the detail list and the title.
 */
public final class ActivityPersonInfoDetailBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgBack;
    public final RecyclerView rvPersoninfoDetailList;
    public final TextView tvDetailTitle;

    public ActivityPersonInfoDetailBinding(ConstraintLayout rootView, ImageView imgBack,
                                           RecyclerView rvPersoninfoDetailList, TextView tvDetailTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rvPersoninfoDetailList = rvPersoninfoDetailList;
        this.tvDetailTitle = tvDetailTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
