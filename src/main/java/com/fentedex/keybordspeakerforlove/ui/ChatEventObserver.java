/*
 * Reacts to guide events posted to the chat fragment and handles each one by its id. An input
 * event first checks the free chat count for non-VIP users; when that count is zero or less it
 * reports the funnel step, opens the pay page and returns. Otherwise it sends the trimmed input
 * through the host's view model, unless a reply is still loading or the text is empty or too long.
 * The two guide events record their id in the host's currentGuideStep, and the immediate one also
 * calls checkShowGuide when contextMenuTriggered is set.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.init.AppInitializer;
import app.payment.GuideTriggerType;
import app.payment.PayPageEnterType;
import com.fentedex.baselib.utils.FunnelReporter;
import com.fentedex.baselib.utils.AppConfig;

public final class ChatEventObserver implements Observer {
    public final VirtualChatFragment2 host;

    public ChatEventObserver(VirtualChatFragment2 host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object t) {
        // The cast assumes every posted value is a GuideTriggerType; any other type throws
        // ClassCastException.
        GuideTriggerType guideEvent = (GuideTriggerType) t;
        if (guideEvent.id == GuideTriggerType.InputEvent.id) {
            if (!AppConfig.isVip()) {
                int freeNum = AppConfig.getConfig().loveKeyChatFreeNum;
                // In audit mode the free-count check runs only when auditUseSendCount is 0, and
                // any other value lets the send go through unchecked. Outside audit mode the check
                // always runs.
                if (AppConfig.isAuditMode()) {
                    // 审核中
                    if (AppConfig.getConfig().auditUseSendCount == 0) {
                        androidx.appcompat.app.ErrorReporter.logError("聊天的使用次数 = " + freeNum);
                        if (freeNum > 0) {
                            //继续执行
                        } else {
                            // 聊天前付费。
                            host.funnelLogger.report(6, FunnelReporter.funnelId1779);
                            // Returning here leaves the typed text in the input field, because the
                            // send and the clear below are skipped.
                            VipTwoPayActivity.launch(PayPageEnterType.Chat_ENTER);
                            return;
                        }
                    }
                } else {
                    androidx.appcompat.app.ErrorReporter.logError("聊天的使用次数 = " + freeNum);
                    if (freeNum > 0) {
                        //继续执行
                    } else {
                        // 聊天前付费。
                        host.funnelLogger.report(6, FunnelReporter.funnelId1779);
                        VipTwoPayActivity.launch(PayPageEnterType.Chat_ENTER);
                        return;
                    }
                }
            }
            // While the last message is still loading, a second send is refused with a toast and
            // the input is kept.
            if (host.isLastMessageLoading()) {
                Toast.makeText(AppInitializer.getCurrentActivity(), "消息回复中...", Toast.LENGTH_SHORT).show();
            } else {
                String sendMsg = host.fragmentBinding.inputEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(sendMsg)) {
                    // Line breaks are not counted, so 480 other characters spread over 30 lines
                    // count as 480 and pass. The text that is sent still keeps its line breaks.
                    if (sendMsg.trim().replaceAll("\n", "").length() > 500) {
                        Toast.makeText(AppInitializer.getCurrentActivity(), "输入文字过长，请将文字删减至500字以内。", Toast.LENGTH_SHORT).show();
                    } else {
                        AppConfig.setChatUsed(true);
                        host.viewModel.sendMessage(sendMsg);
                        // The field is cleared only after sendMessage has been called, so a failed
                        // length or empty check keeps the text for editing.
                        host.fragmentBinding.inputEdit.setText("");
                    }
                }
            }
        } else if (guideEvent.id == GuideTriggerType.ResumeShowGuide.id) {
            // This branch only records the step and does not show the guide.
            host.currentGuideStep = guideEvent.id;
        } else if (guideEvent.id == GuideTriggerType.AtOnceRunShowGuideMethod.id) {
            host.currentGuideStep = guideEvent.id;
            if (host.contextMenuTriggered) {
                host.checkShowGuide("fromAtOnceCommand");
            }
        }
    }
}
