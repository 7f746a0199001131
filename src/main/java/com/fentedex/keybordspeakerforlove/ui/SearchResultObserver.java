/*
 * LiveData observer for the tutorial search that always hides the loading view first. A successful
 * call with a non-empty list shows the result cards. A success with no items, or a failed call,
 * shows the empty text. Each non-null result clears focus from the search field, while a null
 * result changes nothing else.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;
import com.fentedex.baselib.utils.FunnelReporter;

import java.util.List;

public final class SearchResultObserver implements Observer {
    public final AiKbTutorialSearchActivity activity;
    public SearchResultObserver(AiKbTutorialSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        HttpResult it = (HttpResult) obj;
        activity.hideLoading();
        if (it != null){
            // Only code 1 counts as success; any other code shows the empty text without a toast.
            if (it.code == 1){
                List list = (List) it.result;
                if (list != null && !list.isEmpty()){
                    activity.cardAdapter.setItems(list);
                    // The funnel event is reported only when cards are shown.
                    activity.appConfig.reportFunnelEventChained(4, FunnelReporter.funnelId1976);
                    activity.emptyGroup.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.GONE);
                    activity.hotTermList.setVisibility(View.VISIBLE);
                    activity.searchEdit.clearFocus();
                }else{
                    Toast.makeText(activity, "暂无文章", Toast.LENGTH_SHORT).show();
                    activity.emptyGroup.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);activity.hotTermList.setVisibility(View.GONE);
                    activity.searchEdit.clearFocus();
                }
            }else{
                activity.emptyGroup.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.VISIBLE);activity.hotTermList.setVisibility(View.GONE);
                activity.searchEdit.clearFocus();
            }
        }
    }
}
