/*
 * Drives the chat list in VirtualChatFragment2 through one exchange. An envelope with askOrAnswer
 * 1 appends the user's message and a loading placeholder for the reply. A later envelope carries
 * the server reply as a JSON string in content. On a good reply the two trailing items get their
 * server ids and the answer text. A violation flag or an error code drops the placeholder, and if
 * the placeholder is already gone the history is reloaded.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.utils.AppCommentManager;
import com.fentedex.keybordspeakerforlove.R;
import com.valmetia.imemodule.view.CandidatesBar;
import com.valmetia.imemodule.view.CandidatesBarHolder;

import app.chat.ChatHistoryAdapter;
import com.fentedex.baselib.utils.AppConfig;
import app.init.AppInitializer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import text.StringBuilderFactory;

import java.util.ArrayList;
import java.util.List;

public final class ChatResponseObserver implements Observer<String> {
    public final VirtualChatFragment2 chatFragment;

    public ChatResponseObserver(VirtualChatFragment2 chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void onChanged(String jsonStr) {
        chatFragment.getClass();
        JSONObject envelope = JSON.parseObject(jsonStr);
        Integer askOrAnswer = envelope.getInteger("askOrAnswer");
        String content = envelope.getString("content");
        // askOrAnswer is unboxed for this comparison, so the envelope must carry it.
        if (askOrAnswer == 1) {
            List<ChatHistoryEntity> newItems = new ArrayList<>();

            ChatHistoryEntity userMsg = new ChatHistoryEntity();
            userMsg.chatContent = content;
            userMsg.askOrAnswer = 1;
            newItems.add(userMsg);

            ChatHistoryEntity aiLoading = new ChatHistoryEntity();
            aiLoading.isShowLoading = true;
            aiLoading.askOrAnswer = 2;
            newItems.add(aiLoading);

            ChatHistoryAdapter adapter = chatFragment.chatHistoryAdapter;
            List<Object> items = adapter.items;

            items.addAll(newItems);
            // With 5 items, adding 2 gives 7 and inserts the range starting at 5 with count 2. The
            // changed range then targets index 7 - 2 - 1 = 4, the item just before the new pair.
            adapter.notifyItemRangeInserted(items.size() - newItems.size(), newItems.size());
            adapter.notifyItemRangeChanged(adapter.items.size() - 2 - 1, 1);
            chatFragment.scrollToBottom();
        } else {
            // Empty reply content shows the send-error text.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(chatFragment.fragmentActivity, chatFragment.fragmentActivity.getText(R.string.chat_send_error), Toast.LENGTH_SHORT).show();
            } else {
                JSONObject inner = JSON.parseObject(content);
                if (inner.getInteger("code") != 1) {
                    String msg = inner.getString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(AppInitializer.getCurrentActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // The placeholder is removed only if the last item is still loading, so
                    // earlier messages are left alone.
                    if (chatFragment.isLastMessageLoading()) {
                        chatFragment.chatHistoryAdapter.removeLoadingItems();
                    }
                } else {
                    // Once the guide is finished, the rating prompt is considered only when
                    // isNewFuncUse is false. Guide users who have not finished get the candidates
                    // bar guide instead, and only when a current holder exists.
                    if (AppConfig.isGuideFinished()) {
                        boolean guideEnabled = AppConfig.isNewFuncUse();
                        androidx.appcompat.app.ErrorReporter.log(StringBuilderFactory.create("=======================展示求评弹窗 = ").append(!guideEnabled).append("=========================").toString());
                        if (!guideEnabled) {
                            AppCommentManager.getInstance().maybeShowCommentOnUseCount();
                        }
                    } else if (AppConfig.isGuideUser()) {
                        CandidatesBarHolder holder = CandidatesBarHolder.current;
                        if (holder != null) {
                            CandidatesBar.showGuideView(holder.candidatesBar);
                        }
                    }

                    JSONObject result = inner.getJSONObject("result");
                    String answerText = result.getString("content");
                    Integer violation = result.getInteger("violation");

                    // A violation of 1 discards the answer: the placeholder goes and a fixed toast
                    // is shown.
                    if (violation == 1) {
                        chatFragment.chatHistoryAdapter.removeLoadingItems();
                        Toast.makeText(AppInitializer.getCurrentActivity(), "我们换个话题吧", Toast.LENGTH_SHORT).show();
                    } else if (chatFragment.isLastMessageLoading()) {
                        List<Object> items = chatFragment.chatHistoryAdapter.items;
                        ChatHistoryEntity userItem = (ChatHistoryEntity) items.get(items.size() - 2);
                        userItem.id = result.getInteger("askChatId");

                        ChatHistoryEntity aiItem = (ChatHistoryEntity) items.get(items.size() - 1);
                        aiItem.chatContent = answerText;
                        aiItem.id = result.getInteger("answerChatId");
                        aiItem.isShowLoading = false;

                        ChatHistoryAdapter adapter = chatFragment.chatHistoryAdapter;
                        // With 7 items this refreshes indexes 5 and 6, the pair just filled in.
                        adapter.notifyItemRangeChanged(adapter.items.size() - 2, 2);
                        chatFragment.scrollToBottom();

                        if (AppConfig.isNewFuncUse()) {
                            chatFragment.checkShowGuide("fixGuide");
                        }
                    } else {
                        // When the last item is no longer a placeholder, the reply is not written
                        // into the list and the history is loaded again through the view model.
                        chatFragment.viewModel.loadHistory(0, 1);
                    }
                }
            }
        }
    }
}
