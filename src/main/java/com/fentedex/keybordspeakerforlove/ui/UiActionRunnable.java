/*
 * Runnable dispatched by actionType, with target cast to the type each case expects: 0 clicks the
 * VIP pay button, 1 advances a home chat animation, 2 shows a toast on an Application, and 4 hides
 * a polish container's reply loading.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.app.Application;
import android.view.View;
import android.widget.Toast;

import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;
import com.valmetia.imemodule.view.keyboard.container.AiKbPolishContentContainerV3;
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3;
import com.fentedex.baselib.utils.AppConfig;
import app.ui.ChatMindAnimEndListener;

/**
 * 按 actionType 在主线程执行不同的界面操作，target 为对应的操作对象。
 */
public final class UiActionRunnable implements Runnable {
    public final int actionType;
    public final Object target;

    public UiActionRunnable(int actionType, Object target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void run() {
        // A target of the wrong type for its actionType fails with ClassCastException.
        switch (actionType) {
            case 0: {
                ((VipPayTestBActivity) target).payButton.performClick();
                break;
                
            }
            case 1: {
                ChatMindAnimEndListener l = (ChatMindAnimEndListener) target;
                // When animStep equals the number of animated views, every bubble of the current
                // conversation has been shown; otherwise the bubble at animStep is animated in.
                if (l.view.animStep == l.view.animViews.size()) {
                    // 一轮对话播完后切换到下一组，全部播完则从头开始
                    if (++l.view.currentIndex == l.view.washChatEntities.size()) {
                        // With three conversations, currentIndex goes 0, 1, 2, and the increment
                        // to 3 wraps it to 0 before playChatAnimation runs again.
                        l.view.currentIndex = 0;
                        // The scale animation plays only on a wrap, and only once the try guide
                        // has been shown.
                        if (AppConfig.getConfig().hadShowTryGuide) {
                            l.view.scaleImage.startScaleAnimation();
                        }
                    }
                    l.view.playChatAnimation();
                } else {
                    AiKbHomeChatMindAnimView.animateBubbleIn(l.view, (View) l.view.animViews.get(l.view.animStep));
                }
                break;
                
            }
            case 2: {
                // 当前时段使用人数较多，请稍后重试
                Application app = (Application) target;
                Toast.makeText(app, "当前时段使用人数较多，请稍后重试", Toast.LENGTH_SHORT).show();
                break;
                
            }
            case 4: {
                AiKbPolishContentContainerV3 c = (AiKbPolishContentContainerV3) target;
                c.hideReplyLoading();
                break;
                
            }
            default: {
                AiKbReplyHelperContainerV3 c = (AiKbReplyHelperContainerV3) target;
                break;
                
            }
        }
    }
}
