/*
 * Holds the picture tutorial screen's views in public final fields for the activity to drive.
 * Pictures page through the ViewPager, while the tab dots and the page counter show the current
 * position. The binding links none of these itself, so keeping them in step is the caller's work.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the picture tutorial screen (activity_ai_kb_tutorial_image), bound by
 * AiKbTutorialImageActivity.
 */
public final class AiKbTutorialImageBinding {

    public final ConstraintLayout root;
    /** Holds the picture pager; sized to the pictures' ratio. */
    public final ConstraintLayout imageContainer;
    public final ImageView backView;
    /** One dot per picture. */
    public final TabLayout tabLayout;
    public final TextView describeView;
    public final TextView authorView;
    /** Page counter, for example 1/4. */
    public final TextView pageIndexView;
    public final ViewPager pager;
    /** Spacer as tall as the status bar. */
    public final View statusBarView;

    /**
     * Stores the nine views as given. describeView, authorView and pageIndexView are all TextView,
     * so their order among the arguments must be kept.
     */
    public AiKbTutorialImageBinding(
        ConstraintLayout root,
        ConstraintLayout imageContainer,
        ImageView backView,
        TabLayout tabLayout,
        TextView describeView,
        TextView authorView,
        TextView pageIndexView,
        ViewPager pager,
        View statusBarView
    ) {
        this.root = root;
        this.imageContainer = imageContainer;
        this.backView = backView;
        this.tabLayout = tabLayout;
        this.describeView = describeView;
        this.authorView = authorView;
        this.pageIndexView = pageIndexView;
        this.pager = pager;
        this.statusBarView = statusBarView;
    }

}
