/*
 * Links the tutorial tab strip to the pager: selecting a tab moves the pager to that position, and
 * each tab's dot is tinted one color when selected and another when not.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.content.res.ColorStateList;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import listener.TabSelectedAdapter;

public final class TutorialTabListener extends TabSelectedAdapter {
    public final AiKbTutorialImageActivity activity;

    public TutorialTabListener(AiKbTutorialImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        setTabSelectedTint(tab, true);
        // TutorialPageChangeListener does the reverse, selecting the tab for each new page.
        this.activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        setTabSelectedTint(tab, false);
    }

    public final void setTabSelectedTint(TabLayout.Tab tab, boolean isSelected) {
        // Each tab needs a custom view that contains the dot view, or this lookup fails.
        View dotView = tab.getCustomView().findViewById(2131297741);
        if (isSelected) {
            dotView.setBackgroundTintList(ColorStateList.valueOf(this.activity.getColor(2131099755)));
        } else {
            dotView.setBackgroundTintList(ColorStateList.valueOf(this.activity.getColor(2131099739)));
        }
    }
}
