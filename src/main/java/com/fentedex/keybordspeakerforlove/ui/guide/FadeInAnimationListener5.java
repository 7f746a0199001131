/*
 * Second step of the intro started in GuideFragment.initViews: when the 300 ms introLottieView
 * fade ends, descriptionText is shown and fades in over another 300 ms, so the description appears
 * about 600 ms after the intro starts.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

/**
 * 淡入动画
 */
public final class FadeInAnimationListener5 extends AnimationCallbacks {
    public final GuideFragment fragment;

    public FadeInAnimationListener5(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300L);
        fragment.binding.descriptionText.setVisibility(View.VISIBLE);
        fragment.binding.descriptionText.startAnimation(fadeInAnimation);
    }
}
