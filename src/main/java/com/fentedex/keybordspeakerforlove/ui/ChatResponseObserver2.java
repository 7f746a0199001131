/*
 * Turns each JSON string posted to the chat fragment's response LiveData into chat list updates. A
 * message with askOrAnswer 1 appends the user's question plus a loading answer placeholder. Any
 * other message carries the server reply in its content, itself JSON with code, msg and result. A
 * failed code shows msg and removes the loading items. A success may show a rating prompt, a
 * delayed discount popup or a keyboard guide, then either fills the placeholder with the answer
 * and its ids or reloads history when no placeholder is waiting.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.entities.ChatHistoryEntity;
import com.fentedex.baselib.utils.AppCommentManager;
import com.fentedex.keybordspeakerforlove.pop.PopGoodsDiscount;
import com.valmetia.imemodule.view.CandidatesBar;
import com.valmetia.imemodule.view.CandidatesBarHolder;

import app.init.AppInitializer;
import com.fentedex.baselib.utils.AppConfig;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

// 观察者类
public final class ChatResponseObserver2 implements Observer {
    public final VirtualChatFragment owner;

    public ChatResponseObserver2(VirtualChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object t) {
        String t2 = (String) t;
        VirtualChatFragment fragment = owner;
        int initialState = VirtualChatFragment.INITIAL_STATE;

        // 获取当前聊天的类型
        JSONObject chatJson = JSON.parseObject(t2);
        Integer integer = chatJson.getInteger("askOrAnswer");
        String chatContent = chatJson.getString("content");

        // 设置聊天的类型
        if (integer == 1) {
            // 处理聊天逻辑
            List<ChatHistoryEntity> items2 = new ArrayList<>();
            // The question and a loading answer are added as a pair, leaving the placeholder last
            // and the question second to last; the reply branch below relies on that order.
            ChatHistoryEntity chatHistoryEntity = new ChatHistoryEntity();
            chatHistoryEntity.chatContent = chatContent;
            chatHistoryEntity.askOrAnswer = 1;

            ChatHistoryEntity chatHistoryEntity1 = new ChatHistoryEntity();
            chatHistoryEntity1.isShowLoading = true;
            chatHistoryEntity1.askOrAnswer = 2;

            items2.add(chatHistoryEntity);
            items2.add(chatHistoryEntity1);

            // 更新聊天
            List<ChatHistoryEntity> items = fragment.chatAdapter.items;

            items.addAll(items2);
            // The insert starts at the old end: with 10 items before, the list grows to 12 and
            // rows 10 and 11 are inserted, and the following change notice refreshes row 9, the
            // message that was last before the pair.
            fragment.chatAdapter.notifyItemRangeInserted(items.size() - items2.size(), items2.size());

            // 更新聊天列表
            fragment.chatAdapter.notifyItemRangeChanged(fragment.chatAdapter.items.size() - 3, 1);
            // 渲染滚动到最底部
            fragment.scrollToBottom();
        } else {
            // An empty reply shows a generic error string resource and leaves any loading
            // placeholder in place.
            if (TextUtils.isEmpty(chatContent)) {
                Toast.makeText(fragment.fragmentActivity, fragment.fragmentActivity.getText(2131952198), Toast.LENGTH_SHORT).show();
                return;
            }
            // The reply content is parsed a second time as JSON, and code 1 is treated as success.
            JSONObject resultJson = JSON.parseObject(chatContent);
            Integer code = resultJson.getInteger("code");
            if (code != 1) {
                String message = resultJson.getString("msg");
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(AppInitializer.getCurrentActivity(), message, Toast.LENGTH_SHORT).show();
                }
                // The loading items are removed only while the last row is still loading.
                if (owner.isLastMessageLoading()) {
                    owner.chatAdapter.removeLoadingItems();
                }
            } else {
                // Only the first matching state acts: guide finished (rating prompt only if the
                // new feature is unused), else an allowed discount, else for guide users the
                // candidates bar guide when a bar holder exists.
                if (AppConfig.isGuideFinished()) {
                    boolean hasShow = AppConfig.isNewFuncUse();
                    androidx.appcompat.app.ErrorReporter.log("=======================展示求评弹窗 = " + (!hasShow) + "=========================");
                    if (!hasShow) {
                        AppCommentManager.getInstance().maybeShowCommentOnUseCount();
                    }
                } else if (AppConfig.canShowDiscount()) {
                    // The discount offer pops up half a second after the answer; closing it
                    // reveals the page's discount badge.
                    owner.handler.postDelayed(() -> {
                        // The popup is created on first use and kept in discountPopup, so later
                        // successes show the same instance again.
                        if (owner.discountPopup == null) {
                            PopGoodsDiscount popup = new PopGoodsDiscount(owner.fragmentActivity);
                            owner.discountPopup = popup;
                            popup.listener = owner::showDiscount;
                        }
                        owner.discountPopup.showPopupWindow();
                    }, 500);
                } else if (AppConfig.isGuideUser()) {
                    CandidatesBarHolder candidatesBarHolder = CandidatesBarHolder.current;
                    if (candidatesBarHolder != null) {
                        CandidatesBar.showGuideView(candidatesBarHolder.candidatesBar);
                    }
                }
                JSONObject json = resultJson.getJSONObject("result");
                String chatAnsContent = json.getString("content");
                // 是否违规  1：违规操作
                Integer integer3 = json.getInteger("violation");
                // A reply flagged with violation 1 drops the loading items and shows only a toast,
                // so the answer text is never displayed.
                if (integer3 == 1) {
                    owner.chatAdapter.removeLoadingItems();
                    Toast.makeText(AppInitializer.getCurrentActivity(), "我们换个话题吧", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a loading row there is no placeholder to fill, so the list is
                    // refreshed through loadHistory(0, 1) instead.
                    if (owner.isLastMessageLoading()) {
                        // 设置当前提问消息id
                        List<ChatHistoryEntity> items3 = owner.chatAdapter.items;
                        // With the question and placeholder pair at the end, in a 12-row list row
                        // 10 gets askChatId and row 11 gets the answer text and answerChatId,
                        // which matches the two-row change notice below.
                        ChatHistoryEntity chatHistoryEntity = items3.get(items3.size() - 2);
                        chatHistoryEntity.id = json.getInteger("askChatId");
                        // 设置当前回复的消息id
                        List<ChatHistoryEntity> items4 = owner.chatAdapter.items;
                        ChatHistoryEntity chatHistoryEntity2 = items4.get(items4.size() - 1);
                        // 设置回复的聊天内容
                        chatHistoryEntity2.chatContent = chatAnsContent;
                        chatHistoryEntity2.id = json.getInteger("answerChatId");
                        // 隐藏loading
                        chatHistoryEntity2.isShowLoading = false;
                        owner.chatAdapter.notifyItemRangeChanged(owner.chatAdapter.items.size() - 2, 2);
                        // 渲染滚动到最底部
                        owner.scrollToBottom();

                        // Once the answer is shown, the guide check runs again if the new feature
                        // has been used.
                        if (AppConfig.isNewFuncUse()) {
                            owner.checkShowGuide("fixGuide");
                        }
                    } else {
                        // 加载历史记录
                        owner.chatViewModel.loadHistory(0, 1);
                    }
                }
            }
        }
    }
}
