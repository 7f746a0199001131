/*
 * Observer for the home tutorial list that first hides the loading view, then shows one of the
 * list, empty or error layouts. On success it clears hadCharacterChange and saves the config, even
 * when the list is empty, then fills the adapter. It also picks a horizontal layout whose row
 * count grows with the item count. A null result shows the error layout silently, while a failed
 * code also toasts the server message.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.baselib.net.HttpResult;

import java.util.List;

import com.fentedex.baselib.utils.AppConfig;

public final class TutorialListObserver implements Observer {
    public final MainHomeActivity fragment;

    public TutorialListObserver(MainHomeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        HttpResult it = (HttpResult) obj;
        fragment.hideLoading();
        if (it == null){
            fragment.errorLayout.setVisibility(View.VISIBLE);
            fragment.tutorialRecycler.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.GONE);
        }else{
            if (it.code == 1){
                AppConfig.getConfig().hadCharacterChange = false;
                AppConfig.save();
                List list = (List) it.result;
                if (list == null || list.isEmpty()){
                    fragment.tutorialRecycler.setVisibility(View.GONE);
                    fragment.errorLayout.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.VISIBLE);
                }else{
                    fragment.tutorialRecycler.setVisibility(View.VISIBLE);
                    fragment.errorLayout.setVisibility(View.GONE);
                    fragment.emptyLayout.setVisibility(View.GONE);
                    fragment.tutorialAdapter.setList(list);
                    int cc = list.size();
                    // Fewer than 4 items scroll in one horizontal row, since orientation 0 is
                    // horizontal. Lists of 4 to 6 use a 2-row horizontal grid, and 7 or more use 3
                    // rows. A new layout manager is set on every update.
                    if (cc < 4){
                        RecyclerView recyclerView = fragment.tutorialRecycler;
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragment.hostContext, 0, false);
                        recyclerView.setLayoutManager(linearLayoutManager);
                    }else if (cc < 7){
                        RecyclerView recyclerView = fragment.tutorialRecycler;
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.hostContext, 2, 0, false);
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }else{
                        RecyclerView recyclerView = fragment.tutorialRecycler;
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.hostContext, 3, 0, false);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        // The more hint appears only above 9 items, for example at 10. Nothing
                        // here hides it again, so it stays visible after a later, shorter list.
                        if (cc > 9){
                            fragment.moreHint.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }else{
                fragment.errorLayout.setVisibility(View.VISIBLE);
                fragment.tutorialRecycler.setVisibility(View.GONE);
                fragment.emptyLayout.setVisibility(View.GONE);
                // The server's msg is shown as given.
                Toast.makeText(fragment.hostContext, it.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
