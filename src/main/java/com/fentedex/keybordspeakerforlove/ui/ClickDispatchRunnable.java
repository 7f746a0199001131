/*
 * Deferred UI update that switches on actionType and casts the stored listener to the matching
 * type: 0 refreshes a VirtualChatFragment2 chat history list, 1 sets a screenshot-pending flag on
 * an AiKbZenveTroContainerV2, and any other value puts an AiKbPrologueContainerV3 into its loading
 * state.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

import com.valmetia.imemodule.view.keyboard.container.AiKbZenveTroContainerV2;
import com.valmetia.imemodule.view.keyboard.container.AiKbPrologueContainerV3;
import com.valmetia.imemodule.view.keyboard.container.BaseContainer;

/**
 * 按 actionType 对不同的页面或键盘容器执行延后的界面刷新。
 */
public final class ClickDispatchRunnable implements Runnable {
    public final int actionType;
    public final View.OnClickListener listener;

    public ClickDispatchRunnable(View.OnClickListener listener, int actionType) {
        this.actionType = actionType;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Each actionType must be paired with a listener of the cast type, or the cast throws
        // ClassCastException.
        switch (actionType) {
            case 0: {
                VirtualChatFragment2 f = (VirtualChatFragment2) listener;
                f.chatHistoryAdapter.notifyDataSetChanged();
                break;
                
            }
            case 1: {
                AiKbZenveTroContainerV2 c = (AiKbZenveTroContainerV2) listener;
                c.setScreenShotPending(true);
                break;
                
            }
            default: {
                AiKbPrologueContainerV3 c = (AiKbPrologueContainerV3) listener;
                // Only the loading layout stays visible; content, both buttons and the hint are
                // hidden.
                c.loadingLayout.setVisibility(View.VISIBLE);
                c.contentLayout.setVisibility(View.GONE);
                c.changeButton.setVisibility(View.GONE);
                c.sendButton.setVisibility(View.GONE);
                c.hintText.setVisibility(View.GONE);
                break;
                
            }
        }
    }
}
