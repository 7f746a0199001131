package com.fentedex.keybordspeakerforlove.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;
/**
 * Each time the watched animation repeats, vipImage fades from fully opaque to invisible over 300
 * ms and stays hidden.
 */
public final class VipPayAlphaRepeatListener extends AnimationCallbacks {
    public final VipPayTestBActivity activity;

    @Override
    public final void onAnimationRepeat(Animation animation) {
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300L);
        alphaAnimation.setFillAfter(true);
        activity.binding.vipImage.startAnimation(alphaAnimation);
    }

    public VipPayAlphaRepeatListener(VipPayTestBActivity activity) {
        this.activity = activity;
    }
}
