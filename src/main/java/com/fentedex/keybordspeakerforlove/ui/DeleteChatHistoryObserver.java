/*
 * Handles the JSON reply of a chat-history delete for VirtualChatFragment. An empty reply shows a
 * resource-text toast. Otherwise param.code 1 removes the entry whose id equals delId from the
 * adapter and notifies only that removal, and any other code toasts param.msg when it is
 * non-empty.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.init.AppInitializer;
import com.fentedex.baselib.entities.ChatHistoryEntity;

import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 处理删除聊天记录的结果：成功时从列表中移除对应条目，失败时提示。
 */
public final class DeleteChatHistoryObserver implements Observer {

    public final VirtualChatFragment host;

    public DeleteChatHistoryObserver(VirtualChatFragment virtualChatFragment) {
        this.host = virtualChatFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        String s = (String) obj;
        VirtualChatFragment host = this.host;
        if (TextUtils.isEmpty(s)) {
            Context context = host.fragmentActivity;
            Toast.makeText(context, context.getText(2131952198), Toast.LENGTH_SHORT).show();
        } else {
            JSONObject json = JSON.parseObject(s);
            Integer delId = json.getInteger("delId");
            JSONObject param = json.getJSONObject("param");
            // param and its code must both be present, or the dereference and unboxing here throw.
            if (param.getInteger("code").intValue() == 1) {
                List<ChatHistoryEntity> items = host.chatAdapter.items;
                int index = -1;
                // Ids are compared as ints and the first match wins, so duplicate ids remove only
                // one row; an id that is not in the list leaves index at -1 and nothing changes.
                for (ChatHistoryEntity entity : items) {
                    if (entity.id == delId.intValue()) {
                        index = items.indexOf(entity);
                        break;
                    }
                }
                if (index >= 0) {
                    host.chatAdapter.items.remove(index);
                    // notifyItemRemoved comes after the list removal, so the adapter updates just
                    // that row instead of rebinding the whole list.
                    host.chatAdapter.notifyItemRemoved(index);
                }
                return;
            }
            String msg = param.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                // This toast uses the application context, unlike the empty-reply toast, which
                // uses the fragment's activity.
                Toast.makeText(AppInitializer.getApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
