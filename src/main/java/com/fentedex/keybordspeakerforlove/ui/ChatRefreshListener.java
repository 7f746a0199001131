/*
 * Loads older chat history on pull to refresh, passing the id of the first loaded message as the
 * anchor to the view model.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.baselib.entities.ChatHistoryEntity;

import java.util.List;

public final class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VirtualChatFragment fragment;

    public ChatRefreshListener(VirtualChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        androidx.appcompat.app.ErrorReporter.debug("zhk onRefresh");
        VirtualChatFragment a = fragment;
        int i = VirtualChatFragment.INITIAL_STATE;
        List<ChatHistoryEntity> items = a.chatAdapter.items;
        // An empty list passes 0, and a list whose first item has id 42 passes 42.
        int id2 = (items.size() > 0) ? items.get(0).id : 0;
        a.chatViewModel.loadHistory(id2, 0);
    }
}
