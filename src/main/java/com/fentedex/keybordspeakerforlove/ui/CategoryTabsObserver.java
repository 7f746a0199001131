/*
 * Turns the tutorial-category HTTP result into the fragment's tabs and pages. On code 1 it stores
 * the tutorial info, builds one custom tab per category, and attaches CategoryTabListener. It then
 * fills a TabPagerAdapter with one LoadingView page per category, each carrying its category in
 * its arguments, and TabPageChangeCallback keeps the tabs following swipes. Any other code shows
 * contentLayout and toasts the server message.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.ScreenUtils;
import com.fentedex.keybordspeakerforlove.R;
import com.fentedex.keybordspeakerforlove.entities.AiKbTutorialInfoEntity;

import app.chat.TabPagerAdapter;

public final class CategoryTabsObserver implements Observer<HttpResult> {
    public final AiKbTutorialFragment fragment;

    public CategoryTabsObserver(AiKbTutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(HttpResult result) {
        // Loading is hidden before the null check, so it is cleared even when no result arrives.
        fragment.hideLoading();
        if (result == null) {
            return;
        }
        if (result.code == 1) {
            fragment.contentLayout.setVisibility(View.GONE);
            fragment.tutorialInfo = (AiKbTutorialInfoEntity) result.result;
            fragment.categories = fragment.tutorialInfo.category;

            LayoutInflater inflater = fragment.getLayoutInflater();
            int edgePadding = ScreenUtils.dpToPx(18);
            int betweenPadding = ScreenUtils.dpToPx(8);

            for (int i = 0; i < fragment.categories.size(); i++) {
                AiKbTutorialInfoEntity.CategoryEntity cat = fragment.categories.get(i);
                View tabView = inflater.inflate(R.layout.module_chat_ui_tab_item_layout, fragment.tabLayout, false);
                TextView tabTitle = tabView.findViewById(2131297662);
                tabTitle.setText(cat.name);
                // With three categories, tab 0 gets 18dp left and 8dp right, tab 1 gets 8dp right,
                // and tab 2 gets 18dp right. A single category takes the i == 0 branch, so it
                // never gets the 18dp right edge.
                if (i == 0) {
                    tabView.setPadding(edgePadding, 0, betweenPadding, 0);
                } else if (i == fragment.categories.size() - 1) {
                    tabView.setPadding(0, 0, edgePadding, 0);
                } else {
                    tabView.setPadding(0, 0, betweenPadding, 0);
                }
                TabLayout.Tab tab = fragment.tabLayout.newTab().setCustomView(tabView);
                fragment.tabLayout.addTab(tab);
            }

            // The listener is attached only after all tabs exist. The first tab is selected by
            // TabLayout as it is added, so no selection callback fires for it.
            fragment.tabSelectedListener = new CategoryTabListener(fragment);
            fragment.tabLayout.addOnTabSelectedListener(fragment.tabSelectedListener);
            // For that reason tab 0 is styled directly. With an empty category list getTabAt(0)
            // returns null, and that null is passed to styleTab as is.
            TabLayout.Tab firstTab = fragment.tabLayout.getTabAt(0);
            fragment.styleTab(firstTab);

            TabPagerAdapter pagerAdapter = new TabPagerAdapter(fragment.fragmentActivity);
            for (AiKbTutorialInfoEntity.CategoryEntity cat : fragment.categories) {
                Bundle args = new Bundle();
                // Each page reads its category back from the KEY_BUNDLE_DATA argument, so
                // CategoryEntity must be Serializable.
                args.putSerializable("KEY_BUNDLE_DATA", cat);
                LoadingView page = new LoadingView();
                page.setArguments(args);
                pagerAdapter.fragments.add(page);
            }
            fragment.viewPager.setAdapter(pagerAdapter);
            fragment.pageChangeCallback = new TabPageChangeCallback(fragment);
            // The callback is registered before page 0 is set.
            fragment.viewPager.registerOnPageChangeCallback(fragment.pageChangeCallback);
            fragment.viewPager.setCurrentItem(0);
        } else {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            String msg = result.msg;
            Toast.makeText(fragment.fragmentActivity, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
