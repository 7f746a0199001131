/*
 * Refreshes the guide screen for a page change. It hides the next arrow on the last page, updates
 * the step counter and loads the fragment class for the current page. The arrow uses position,
 * while the counter and the page use currentPosition.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentedex.keybordspeakerforlove.R;

public final class PageIndicatorUpdater implements Runnable {
    public final SecondGuideActivity activity;
    public final int position;
    public PageIndicatorUpdater(SecondGuideActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void run() {
            if (position == activity.guidePages.size()-1){
                activity.binding.ivNext.setVisibility(View.GONE);
            }else{
                activity.binding.ivNext.setVisibility(View.VISIBLE);
            }
            // If currentPosition has run past the list, it is pulled back to the last index. For
            // example, with 4 pages and currentPosition 5, it becomes 3 and the counter is filled
            // with 4 and 4.
            if (activity.currentPosition >= activity.guidePages.size()) {
                activity.currentPosition = activity.guidePages.size() -1;
                activity.binding.pageCounter.setText(activity.getString(R.string.step_format_guide, String.valueOf(activity.guidePages.size()), String.valueOf(activity.guidePages.size())));
            } else {
                activity.binding.pageCounter.setText(activity.getString(R.string.step_format_guide, String.valueOf(activity.currentPosition + 1), String.valueOf(activity.guidePages.size())));
            }
            activity.loadGuideFragment((Class) activity.guidePages.get(activity.currentPosition));

    }
}
