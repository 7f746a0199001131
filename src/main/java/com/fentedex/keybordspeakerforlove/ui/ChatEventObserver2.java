/*
 * Reacts to guide-trigger events posted to a LiveData that the chat fragment observes. An input
 * event runs the send path: non-VIP users with no free chats left are reported and sent to the pay
 * page, a send is refused while the last reply is still loading, and the trimmed input is
 * length-checked before the view model sends it and the box is cleared. The two guide events store
 * their id in the fragment's resumeGuideState, and the immediate one also re-runs the guide check
 * once the guide has been shown.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.utils.FunnelReporter;

import app.init.AppInitializer;
import app.payment.GuideTriggerType;
import app.payment.PayPageEnterType;
import com.fentedex.baselib.utils.AppConfig;

public final class ChatEventObserver2 implements Observer {
    public final VirtualChatFragment owner;

    // 构造函数，接收一个VirtualChatFragment实例
    public ChatEventObserver2(VirtualChatFragment owner) {
        this.owner = owner;
    }

    // 当事件发生变化时，调用此方法
    @Override
    public final void onChanged(Object t) {
        GuideTriggerType guideTriggerType = (GuideTriggerType) t;
        VirtualChatFragment fragment = owner;
        int initialState = VirtualChatFragment.INITIAL_STATE;
        int i = guideTriggerType.id;
        if (i == GuideTriggerType.InputEvent.id) {
            if (!AppConfig.isVip()) {
                int chatNum = AppConfig.getUserConfig().loveKeyChatFreeNum;
                // In audit mode the free-count limit applies only while auditUseSendCount is 0;
                // any other count skips the check and lets the send continue.
                if (AppConfig.isAuditMode()) {
                    if (AppConfig.getUserConfig().auditUseSendCount == 0) {
                        androidx.appcompat.app.ErrorReporter.logError("聊天的使用次数 = " + chatNum);
                        if (chatNum <= 0) {
                            // 次数用尽：上报并进入会员页
                            fragment.eventTracker.report(6, FunnelReporter.funnelId1779);
                            VipTwoPayActivity.launch(PayPageEnterType.Chat_ENTER);
                            return;
                        }
                    }
                } else {
                    androidx.appcompat.app.ErrorReporter.logError("聊天的使用次数 = " + chatNum);
                    if (chatNum <= 0) {
                        // 次数用尽：上报并进入会员页
                        fragment.eventTracker.report(6, FunnelReporter.funnelId1779);
                        VipTwoPayActivity.launch(PayPageEnterType.Chat_ENTER);
                        return;
                    }
                }
            }
            // 发送消息时，判断，如果最后一条消息转圈中，显示正在生成回复
            if (fragment.isLastMessageLoading()) {
                Toast.makeText(AppInitializer.getCurrentActivity(), "消息回复中...", Toast.LENGTH_SHORT).show();
                return;
            }
            String inputContent = fragment.binding.inputEditText.getText().toString().trim();
            // Input that is empty after trimming does nothing, with no toast.
            if (!TextUtils.isEmpty(inputContent)) {
                // The limit counts the trimmed text with newlines removed, so 480 letters spread
                // over 30 lines (509 characters with the 29 breaks) still passes.
                if (inputContent.trim().replaceAll("\n", "").length() > 500) {
                    Toast.makeText(AppInitializer.getCurrentActivity(), "输入文字过长，请将文字删减至500字以内。", Toast.LENGTH_SHORT).show();
                } else {
                    // The used flag is set only on the path that actually sends.
                    AppConfig.setChatUsed(true);

                    fragment.chatViewModel.sendMessage(inputContent);
                    fragment.binding.inputEditText.setText("");
                }
            }
        } else if (i == GuideTriggerType.ResumeShowGuide.id) {
            fragment.resumeGuideState = i;
        } else if (i == GuideTriggerType.AtOnceRunShowGuideMethod.id) {
            fragment.resumeGuideState = i;
            if (fragment.guideShown) {
                fragment.checkShowGuide("fromAtOnceCommand");
            }
        }
    }
}
