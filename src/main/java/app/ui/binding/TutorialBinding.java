/*
 * Plain holder for the tutorial tab's views. It neither inflates nor looks anything up, and its
 * final fields keep whatever the fragment passed in, nulls included.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of the tutorial tab (tutorial), bound by AiKbTutorialFragment.
 */
public final class TutorialBinding {

    public final ConstraintLayout root;
    /** Shown instead of the pages when loading failed. */
    public final ConstraintLayout contentLayout;
    public final TabLayout tabLayout;
    public final TextView retryButton;
    public final TextView searchButton;
    public final ViewPager2 viewPager;
    /** Spacer as tall as the status bar. */
    public final View statusBarView;

    /**
     * root and contentLayout are both ConstraintLayouts, and retryButton and searchButton are both
     * TextViews, so the compiler will not catch either pair passed in swapped order.
     */
    public TutorialBinding(
        ConstraintLayout root,
        ConstraintLayout contentLayout,
        TabLayout tabLayout,
        TextView retryButton,
        TextView searchButton,
        ViewPager2 viewPager,
        View statusBarView
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.retryButton = retryButton;
        this.searchButton = searchButton;
        this.viewPager = viewPager;
        this.statusBarView = statusBarView;
    }

}
