/*
 * Each time the animation it listens to repeats, starts a new 300 ms fade of the pay page's
 * fadeView from opaque to transparent. setFillAfter keeps the view transparent afterwards, and
 * starting a new animation on the view replaces any fade still running.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import anim.AnimationCallbacks;
public final class VipPayFadeAnimationListener extends AnimationCallbacks {
    public final VipPayActivity activity;

    // 处理动画重复事件
    @Override
    public final void onAnimationRepeat(Animation animation) {
        // 创建一个新的AlphaAnimation，用于在动画重复后将透明度从1.0f变为0.0f
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        // 设置动画持续时间为300毫秒
        fadeOut.setDuration(300);

        // 设置动画结束后保持其最终状态
        fadeOut.setFillAfter(true);

        // 启动动画，将透明度变为0.0f
        activity.binding.fadeView.startAnimation(fadeOut);
    }

    // 构造函数，接收VipPayActivity实例
    public VipPayFadeAnimationListener(VipPayActivity activity) {
        this.activity = activity;
    }
}
