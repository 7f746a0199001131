package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;

import java.util.List;

/**
 * Shows search results, or the empty view when the call fails or returns nothing.
 */
public final class SearchResultObserver implements Observer {
    public final AiKbTutorialSearchActivity activity;
    public SearchResultObserver(AiKbTutorialSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        HttpResult it = (HttpResult) obj;
        // Loading is hidden before the null check, so a null result also ends the spinner but
        // leaves the views as they were.
        activity.hideLoading();
        if (it != null){
            if (it.code == 1){
                List list = (List) it.result;
                if (list != null && !list.isEmpty()){
                    activity.cardAdapter.setList(list);
                    // The funnel event fires only when at least one article came back.
                    activity.appConfig.reportEvent(4, FunnelReporter.funnelId1976);
                    activity.hintLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.GONE);
                    activity.resultList.setVisibility(View.VISIBLE);
                    activity.searchEdit.clearFocus();
                }else{
                    Toast.makeText(activity, "暂无文章", Toast.LENGTH_SHORT).show();
                    activity.hintLayout.setVisibility(View.GONE);
                    activity.emptyLayout.setVisibility(View.VISIBLE);activity.resultList.setVisibility(View.GONE);
                    activity.searchEdit.clearFocus();
                }
            }else{
                activity.hintLayout.setVisibility(View.GONE);
                activity.emptyLayout.setVisibility(View.VISIBLE);activity.resultList.setVisibility(View.GONE);
                activity.searchEdit.clearFocus();
            }
        }
    }
}
