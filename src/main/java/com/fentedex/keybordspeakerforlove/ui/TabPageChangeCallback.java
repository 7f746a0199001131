/*
 * Keeps the tutorial tab strip on the page ViewPager2 shows by selecting the tab at each newly
 * selected page's position.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final AiKbTutorialFragment fragment;

    public TabPageChangeCallback(AiKbTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        fragment.tabLayout.selectTab(fragment.tabLayout.getTabAt(i), true);
    }
}
