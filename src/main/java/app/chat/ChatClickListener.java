/*
 * Relays a tap on a chat history row to the adapter's item listener. The listener is read when the
 * click happens, so a listener assigned after binding still receives it.
 */
package app.chat;

import android.view.View;

import com.fentedex.baselib.entities.ChatHistoryEntity;

public final class ChatClickListener implements View.OnClickListener {
    public final ChatHistoryAdapter adapter;

    public ChatClickListener(ChatHistoryAdapter adapter, ChatHistoryEntity entity) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ChatHistoryAdapter.ChatItemListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick();
        }
    }
}
