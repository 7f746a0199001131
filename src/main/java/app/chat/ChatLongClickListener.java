/*
 * Relays a long press on a chat row, with that row's entry, to the adapter's listener. It returns
 * true even when no listener is set, so the press always counts as handled.
 */
package app.chat;

import android.view.View;

import com.fentedex.baselib.entities.ChatHistoryEntity;

public final class ChatLongClickListener implements View.OnLongClickListener {
    public final ChatHistoryEntity entity;
    public final ChatHistoryAdapter adapter;
    public ChatLongClickListener(ChatHistoryAdapter adapter, ChatHistoryEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public final boolean onLongClick(View v) {
        ChatHistoryAdapter.ChatItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemLongClick(v, this.entity);
        }
        return true;
    }
}
