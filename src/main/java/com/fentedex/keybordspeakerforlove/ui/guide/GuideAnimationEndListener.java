/*
 * When the typing-dots fade ends, stops and hides the owner's leftLottie and starts the printText
 * typing.
 */
package com.fentedex.keybordspeakerforlove.ui.guide;

import android.animation.Animator;
import android.view.View;

import anim.AnimatorEndListener;

/**
 * GuideAnimationEndListener - 引导页动画结束后的处理器
 * 动画结束时隐藏Lottie动画并启动打字机效果
 */
public class GuideAnimationEndListener extends AnimatorEndListener 
{
    /**
     * Fragment whose binding is read in the callback; its binding must be set by then.
     */
    public final GenderGuideFragment owner;

    public GuideAnimationEndListener(GenderGuideFragment owner) 
    {
        super();
        this.owner = owner;
    }

    /**
     * 动画结束回调
     */
    @Override
    public void onAnimationEnd(Animator animation) 
    {
        // Stops playback before hiding, so no Lottie animation keeps running on a gone view.
        owner.binding.leftLottie.cancelAnimation();
        // 隐藏Lottie动画
        owner.binding.leftLottie.setVisibility(View.GONE);

        // 启动打字机效果，展示引导文本
        owner.binding.printText.startPrinting();
    }
}
