/*
 * Links the demo's message bubble to its hint bubbles by scheduling the next step when the
 * bubble's animation ends.
 */
package app.ui;

import android.animation.Animator;

import anim.AnimatorEndListener;

import com.fentedex.keybordspeakerforlove.DeferredTask;
import com.fentedex.keybordspeakerforlove.widgets.AiKbHomeChatMindAnimView;

/**
 * Ends the home chat demo's message bubble: a second later the first hint bubble slides in
 * (what DeferredTask kind 2 does).
 */
public final class HomeMindAnimEndListener extends AnimatorEndListener {
    public final AiKbHomeChatMindAnimView view;

    public HomeMindAnimEndListener(AiKbHomeChatMindAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The delay is 1000 ms, and the runnable runs on the view's thread and receives this
        // listener.
        view.postDelayed(new DeferredTask(2, this), 1000L);
    }
}
