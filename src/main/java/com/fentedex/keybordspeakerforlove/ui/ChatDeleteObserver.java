/*
 * Handles the reply to deleting a chat history entry in VirtualChatFragment2. The JSON envelope
 * carries the deleted id as delId and the server reply under param. When param's code is 1, the
 * entry with that id is removed from the adapter's list and the removal is animated. Otherwise the
 * server msg, if any, is toasted on the current activity. An empty string shows the send-error
 * toast.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.keybordspeakerforlove.R;

import java.util.List;

import app.init.AppInitializer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class ChatDeleteObserver implements Observer<String> {
    public final VirtualChatFragment2 chatFragment;

    public ChatDeleteObserver(VirtualChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(String jsonStr) {
        this.chatFragment.getClass();
        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(this.chatFragment.fragmentActivity, this.chatFragment.fragmentActivity.getText(R.string.chat_send_error), Toast.LENGTH_SHORT).show();
            return;
        }

        JSONObject envelope = JSON.parseObject(jsonStr);
        Integer delId = envelope.getInteger("delId");
        JSONObject inner = envelope.getJSONObject("param");

        if (inner.getInteger("code") == 1) {
            int removeIndex = -1;
            List<Object> items = chatFragment.chatHistoryAdapter.items;
            // Only the first entry whose id matches is removed, and any later entries with the
            // same id are kept.
            for (Object item : items) {
                ChatHistoryEntity entity = (ChatHistoryEntity) item;
                if (entity.id == delId) {
                    removeIndex = items.indexOf(entity);
                    break;
                }
            }
            // When no entry matches, removeIndex stays -1 and the list is left untouched.
            if (removeIndex >= 0) {
                chatFragment.chatHistoryAdapter.items.remove(removeIndex);
                // The same index is used for the list removal and the notification, so the
                // RecyclerView stays in step with items.
                chatFragment.chatHistoryAdapter.notifyItemRemoved(removeIndex);
            }
        } else {
            String msg = inner.getString("msg");
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
