/*
 * Controls the top bar of the tutorial video screen. When visible is true, it shows the top bar
 * group with an automatic transition on the root. Otherwise it changes nothing itself and posts a
 * DispatchRunnable on the video view to run 2000 ms later.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.DispatchRunnable;
import android.transition.TransitionManager;
import android.view.View;


public final class TutorialVideoRunnable implements Runnable {
    public final AiKbTutorialVideoActivity activity;
    public final boolean visible;

    public TutorialVideoRunnable(AiKbTutorialVideoActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        if (visible) {
            TransitionManager.beginDelayedTransition(activity.binding.root);
            activity.binding.topBarGroup.setVisibility(View.VISIBLE);
        } else {
            activity.binding.videoView.postDelayed(new DispatchRunnable(2, activity), 2000);
        }
    }
}
