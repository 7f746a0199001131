/*
 * Chains the chat demo's hint bubbles: each time a hint animation ends, the following step is
 * scheduled instead of run at once.
 */
package app.ui;

import android.animation.Animator;

import anim.AnimatorEndListener;

import com.fentedex.keybordspeakerforlove.ui.UiActionRunnable;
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
        // Posted on the view with a 1000 ms delay, so the step runs on the view's thread; the
        // runnable receives this listener.
        view.postDelayed(new UiActionRunnable(1, this), 1000L);
    }
}
