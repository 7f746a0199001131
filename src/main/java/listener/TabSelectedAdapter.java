/*
 * All three TabLayout callbacks do nothing. The class declares no abstract method, so a subclass
 * may override any of them or none.
 */
package listener;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection listener with empty callbacks, so a subclass overrides only the events it needs.
 */
public abstract class TabSelectedAdapter implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
