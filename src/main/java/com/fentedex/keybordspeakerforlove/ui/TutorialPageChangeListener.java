package com.fentedex.keybordspeakerforlove.ui;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.utils.FunnelReporter;

import java.util.Locale;

import pager.PageChangeAdapter;
import util.AiKbAppConfigUtils;

/**
 * Keeps tab selection, the page counter and auto-scroll in step with swipes on the tutorial pager.
 */
public final class TutorialPageChangeListener extends PageChangeAdapter {
    public final AiKbTutorialImageActivity activity;

    @Override
    public final void b(int state) {
        androidx.activity.b_2.d("滑动状态 state = ", state);
        // Dragging (state 1) cancels auto-scroll. Settling (state 2) restarts the 5 second
        // countdown, and removing first avoids scheduling it twice.
        if (state == 1) {
            this.activity.mainHandler.removeCallbacks(this.activity.autoScrollTask);
        } else if (state == 2) {
            this.activity.mainHandler.removeCallbacks(this.activity.autoScrollTask);
            this.activity.mainHandler.postDelayed(this.activity.autoScrollTask, 5000);
        }
    }

    @Override
    public final void c(int position) {
        // Pages past the shared page threshold update the funnel entries and values.
        if (position > AiKbAppConfigUtils.pageThreshold) {
            activity.utils.setEntry(3, FunnelReporter.funnelId1955);
            activity.utils.setEntry(4, FunnelReporter.funnelId1955);
            activity.utils.setValue(6, FunnelReporter.funnelId1976);
            activity.utils.setValue(7, FunnelReporter.funnelId1976);
        }
        TabLayout tabLayout = this.activity.tabLayout;
        tabLayout.selectTab(tabLayout.getTabAt(position), true);
        // The counter is 1-based. For example, position 0 of 4 shows "1/4".
        this.activity.pageIndexView.setText(String.format(Locale.CHINA, "%s/%s",
                position + 1, this.activity.adapter.c()));
    }

    public TutorialPageChangeListener(AiKbTutorialImageActivity activity) {
        this.activity = activity;
    }
}
