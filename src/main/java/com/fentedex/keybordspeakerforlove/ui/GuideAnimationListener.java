/*
 * When the preceding animation ends, makes the result view visible and fades it in from fully
 * transparent to opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class GuideAnimationListener extends AnimationCallbacks {
    public final GuideLoadEngineActivity activity;

    public GuideAnimationListener(GuideLoadEngineActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation animation2 = new AlphaAnimation(0.0f, 1.0f);
        animation2.setDuration(300);
        activity.binding.resultView.setVisibility(View.VISIBLE);
        activity.binding.resultView.startAnimation(animation2);
    }
}
