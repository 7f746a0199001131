package app.ui;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

import com.fentedex.baselib.utils.AppConfig;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;

/**
 * Ends one hint bubble of the home chat demo: a second later the next hint slides in, or, when all
 * hints are shown, the next demo round starts (what UiActionRunnable kind 1 does).
 */
public final class ChatMindAnimEndListener extends AnimatorEndListener {
    public final AiKbHomeChatMindAnimView view;

    public ChatMindAnimEndListener(AiKbHomeChatMindAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.postDelayed(() -> {
            // animStep equal to the number of animated views means every bubble in the current
            // round has appeared.
            if (view.animStep == view.animViews.size()) {
                // 一轮对话播完后切换到下一组，全部播完则从头开始
                if (++view.currentIndex == view.washChatEntities.size()) {
                    view.currentIndex = 0;
                    // The scale hint plays only on wrap-around, and only after the try guide
                    // has been shown.
                    if (AppConfig.getConfig().hadShowTryGuide) {
                        view.scaleImage.startScaleAnimation();
                    }
                }
                view.playChatAnimation();
            } else {
                AiKbHomeChatMindAnimView.animateBubbleIn(view, (View) view.animViews.get(view.animStep));
            }
        }, 1000L);
    }
}
