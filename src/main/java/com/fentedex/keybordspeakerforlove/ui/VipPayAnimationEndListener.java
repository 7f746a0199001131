/*
 * Animator listener for VipPayTestBActivity that overrides only the end callback of
 * AnimatorEndListener: it records animFinished on the activity, then calls playFlyAnimation.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.animation.Animator;

import anim.AnimatorEndListener;
/**
 * 动画结束后标记完成并进入付费内容。
 */
public final class VipPayAnimationEndListener extends AnimatorEndListener {

    public final VipPayTestBActivity activity;

    public VipPayAnimationEndListener(VipPayTestBActivity vipPayTestBActivity) {
        super();
        this.activity = vipPayTestBActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        VipPayTestBActivity activity = this.activity;
        // Set before playFlyAnimation so the activity sees that the animation has finished.
        activity.animFinished = true;
        activity.playFlyAnimation();
    }
}
