/*
 * Keeps the tutorial's auto-scroll, tabs and page counter in step with the pager, and reports
 * funnel events for pages past AppConfig.pageThreshold.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.utils.FunnelReporter;

import java.util.Locale;

import androidx.viewpager.widget.ViewPager;
import com.fentedex.baselib.utils.AppConfig;

public final class TutorialPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final AiKbTutorialImageActivity activity;

    @Override
    public final void onPageScrollStateChanged(int state) {
        ErrorReporter.log("滑动状态 state = " + state);
        // ViewPager uses 1 for dragging and 2 for settling: a drag cancels the pending
        // auto-scroll, and settling reposts it with a fresh 5000 ms delay.
        if (state == 1) {
            this.activity.mainHandler.removeCallbacks(this.activity.autoScrollTask);
        } else if (state == 2) {
            // Removing before posting leaves at most one pending task.
            this.activity.mainHandler.removeCallbacks(this.activity.autoScrollTask);
            this.activity.mainHandler.postDelayed(this.activity.autoScrollTask, 5000);
        }
    }

    @Override
    public final void onPageSelected(int position) {
        // Strictly greater: with a threshold of 2, pages 3 and up report all four events, again on
        // every such selection.
        if (position > AppConfig.pageThreshold) {
            activity.utils.reportFunnelEvent(3, FunnelReporter.funnelId1955);
            activity.utils.reportFunnelEvent(4, FunnelReporter.funnelId1955);
            activity.utils.reportFunnelEventChained(6, FunnelReporter.funnelId1976);
            activity.utils.reportFunnelEventChained(7, FunnelReporter.funnelId1976);
        }
        TabLayout tabLayout = this.activity.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
        // The counter is 1-based: position 0 of 5 pages reads 1/5.
        this.activity.pageIndexView.setText(String.format(Locale.CHINA, "%s/%s",
                position + 1, this.activity.adapter.getCount()));
    }

    public TutorialPageChangeListener(AiKbTutorialImageActivity activity) {
        this.activity = activity;
    }
}
