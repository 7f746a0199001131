/*
 * Keeps the tutorial fragment's tab strip and ViewPager in step. Selecting a tab styles it and
 * moves the pager to the same position. Unselecting restores the default background and text
 * colour on the tab's title.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.keybordspeakerforlove.R;

import listener.TabSelectedAdapter;

public final class CategoryTabListener extends TabSelectedAdapter {
    public final AiKbTutorialFragment fragment;

    public CategoryTabListener(AiKbTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int i = tab.getPosition();
        fragment.styleTab(tab);
        fragment.viewPager.setCurrentItem(i);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Tabs without a custom view are skipped, because the title TextView lives inside the
        // custom view.
        if (customView != null) {
            TextView title = customView.findViewById(2131297662);
            title.setBackgroundResource(R.drawable.bg_input_candicate_item);
            title.setTextColor(fragment.fragmentActivity.getColor(2131099727));
        }
    }
}
