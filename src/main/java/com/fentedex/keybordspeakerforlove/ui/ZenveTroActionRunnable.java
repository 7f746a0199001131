/*
 * Runnable dispatched by actionType: 0 focuses a VirtualChatFragment2 input field and shows the
 * soft keyboard through the InputMethodHelper payload. Any other value feeds an
 * AiKbStreamAnswerEntity chunk to AiKbBornZenveTroActivity and requeues its finish task.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import com.fentedex.keybordspeakerforlove.ui.zenvetro.AiKbBornZenveTroActivity;
import com.valmetia.imemodule.entity.AiKbStreamAnswerEntity;
import com.valmetia.imemodule.mgr.InputMethodHelper;

import b1.ActionRunnable;
import app.zenvetro.ui.StreamFinishTask;
import com.fentedex.baselib.utils.AppConfig;

/**
 * actionType 为 0 时在虚拟聊天页弹出键盘，否则处理上下文回复页收到的流式回答。
 */
public final class ZenveTroActionRunnable implements Runnable {

    public final int actionType;
    public final Object target;
    public final Object payload;

    public ZenveTroActionRunnable(int i, Object obj, Object obj2) {
        this.actionType = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                VirtualChatFragment2 b = (VirtualChatFragment2) target;
                InputMethodHelper c = (InputMethodHelper) payload;
                // Skipped while the page is hidden, so a delayed post cannot raise the keyboard
                // over another screen.
                if ((!b.isPageHidden())) {
                    ErrorReporter.log("虚拟聊天页面 控制弹出键盘");
                    b.inputEditText.requestFocus();
                    c.showSoftInput(b.mActivity, b.inputEditText);
                }
                break;
                
            }
            default: {
                AiKbBornZenveTroActivity b = (AiKbBornZenveTroActivity) target;
                AiKbStreamAnswerEntity c = (AiKbStreamAnswerEntity) payload;
                // This setup runs only while resultShown is false: the first chunk shows the
                // scanning layout, marks a reply as used and begins settings.
                if ((!b.resultShown)) {
                    b.showScanningLayout();
                    AppConfig.markReplyUsed();
                    b.settings.begin();
                    b.resultShown = true;
                }
                // Each chunk is handed to an ActionRunnable posted on stateLayout.
                b.stateLayout.post(new ActionRunnable(1, b, c));
                if (b.pendingTask == null) {
                    b.pendingTask = new StreamFinishTask(b);
                }
                // Removing before posting keeps only one copy of the lazily created
                // StreamFinishTask queued on the handler, however many chunks arrive.
                b.handler.removeCallbacks(b.pendingTask);
                b.handler.post(b.pendingTask);

                break;
                
            }
        }
    }
}
