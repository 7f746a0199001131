/*
 * Fade-in step for ContentGuideFragment: when the animation it listens to ends, leftIconView is
 * made visible and faded from fully transparent to fully opaque over 300 ms.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;

public final class ContentFadeInListener extends AnimationCallbacks {
    public final ContentGuideFragment fragment;

    public ContentFadeInListener(ContentGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 显示内容
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300L);

        // 设置可见并开始动画
        fragment.binding.leftIconView.setVisibility(View.VISIBLE);
        fragment.binding.leftIconView.startAnimation(fadeInAnimation);
    }
}
