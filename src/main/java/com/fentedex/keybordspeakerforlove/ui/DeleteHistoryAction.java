/*
 * Menu action that deletes one chat history entry after the user confirms in a dialog shown on the
 * current activity. The deletion goes through the host fragment's view model, keyed by the entry
 * id.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.widget.Toast;

import menu.MenuAction;
import app.init.AppInitializer;
import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.utils.DialogUtil;

public final class DeleteHistoryAction extends MenuAction {
    public final VirtualChatFragment host;
    public final ChatHistoryEntity entry;

    public DeleteHistoryAction(VirtualChatFragment host, ChatHistoryEntity entry) {
        this.host = host;
        this.entry = entry;
    }

    @Override
    public final void perform() {
        DialogUtil.showConfirm(AppInitializer.getCurrentActivity(), "是否删除本条记录", "删除", "取消", false, confirmed -> {
            if (confirmed) {
                ChatHistoryEntity historyEntity = entry;
                // Entries flagged isFirst == 1 are never deleted. A toast is shown instead,
                // through runOnUiThread so that it appears on the UI thread.
                if (historyEntity.isFirst == 1) {
                    AppInitializer.getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(AppInitializer.getCurrentActivity(), "不可以删除哦", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                host.chatViewModel.deleteVirtualChat(historyEntity.id);
            }
        });
    }
}
