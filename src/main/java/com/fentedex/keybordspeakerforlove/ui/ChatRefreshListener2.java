/*
 * On pull-to-refresh, asks the chat view model to load history anchored on the first item in the
 * history adapter.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentedex.baselib.entities.ChatHistoryEntity;

import java.util.List;

public final class ChatRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final VirtualChatFragment2 host;

    @Override
    public final void onRefresh() {
        androidx.appcompat.app.ErrorReporter.debug("wdc onRefresh");
        VirtualChatFragment2 fragment2 = this.host;
        int i = VirtualChatFragment2.instanceCounter;
        List<Object> entities = fragment2.chatHistoryAdapter.items;
        // The first item's id is the anchor, and an empty list sends 0; the cast requires that
        // item to be a ChatHistoryEntity.
        int id = entities.size() > 0 ? ((ChatHistoryEntity) entities.get(0)).id : 0;
        fragment2.viewModel.loadHistory(id, 0);
    }

    public ChatRefreshListener2(VirtualChatFragment2 fragment2) {
        this.host = fragment2;
    }
}
