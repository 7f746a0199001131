/*
 * Menu action that asks for confirmation before deleting one chat history record. On confirm it
 * deletes the record by id through the fragment's view model. A record marked as first is kept
 * instead, and a denial toast is posted to the UI thread.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.utils.DialogUtil;

import app.init.AppInitializer;
import menu.MenuAction;

public final class DeleteRecordAction extends MenuAction {
    public final ChatHistoryEntity entity;
    public final VirtualChatFragment2 chatFragment;

    public DeleteRecordAction(VirtualChatFragment2 chatFragment, ChatHistoryEntity entity) {
        this.chatFragment = chatFragment;
        this.entity = entity;
    }

    @Override
    public void perform() {
        DialogUtil.showConfirmDialog(AppInitializer.getCurrentActivity(), "是否删除本条记录", "删除", "取消", false, new DialogUtil.ConfirmCallback() {
            @Override
            public void onResult(boolean isConfirm) {
                if (isConfirm){
                    ChatHistoryEntity entity1 = entity;
                    // Only the value 1 blocks the delete; any other value lets it proceed.
                    if (entity1.isFirst == 1){
                        AppInitializer.getCurrentActivity().runOnUiThread(new DeleteDeniedToast());
                    }else{
                        chatFragment.viewModel.deleteVirtualChat(entity1.id);
                    }
                }
            }
        });
    }
}
