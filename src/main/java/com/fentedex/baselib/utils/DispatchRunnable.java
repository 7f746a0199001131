/*
 * Runs one of several small UI actions chosen by the kind code; callers such as
 * WeChatHelper.openWeChat post it to the main thread. target must have the type its kind casts to,
 * or run throws ClassCastException: for example, kind 0 needs a Context and kind 5 a polish
 * content container.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;

import com.fentedex.keybordspeakerforlove.MainActivity;
import com.fentedex.keybordspeakerforlove.ui.AiKbTutorialVideoActivity;
import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.valmetia.imemodule.view.keyboard.container.AiKbPolishContentContainerV3;
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3;

public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Toast.makeText((Context) target, "未安装微信，无法打开微信", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // The toast uses the back-press handler's enclosing activity as its context.
                Toast.makeText(((MainActivity.BackPressHandler) target).outer, "再按一次退出", Toast.LENGTH_SHORT).show();
                break;
            case 2: {
                AiKbTutorialVideoActivity activity = ((AiKbTutorialVideoActivity) target);
                // Starting the transition before the first-frame image is hidden lets the video
                // container animate the change instead of jumping.
                TransitionManager.beginDelayedTransition(activity.binding.videoContainer);
                activity.binding.videoView.getViewBinding().imgFirstFrame.setVisibility(View.GONE);
            }
            break;
            case 3: {
                VipPayTestBActivity activity = (VipPayTestBActivity) target;
                int PAGE_FLAG_DEFAULT = VipPayTestBActivity.PAGE_FLAG_DEFAULT;
                // Fades the banner from transparent to opaque over 1200 ms, and setFillAfter keeps
                // it opaque after the animation ends.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(1200);
                alphaAnimation.setFillAfter(true);
                activity.binding.bannerImage.setVisibility(View.VISIBLE);
                activity.binding.bannerImage.startAnimation(alphaAnimation);
            }
            break;
            case 5: {
                AiKbPolishContentContainerV3 container = (AiKbPolishContentContainerV3) target;
                // The default content appears only when the container has no printer containers,
                // whether the list is null or empty.
                if (container.getPrinterContainers() == null || container.getPrinterContainers().isEmpty()) {
                    container.showDefaultContent();
                }
            }
            break;
            default: {
                AiKbReplyHelperContainerV3 container = (AiKbReplyHelperContainerV3) target;
                break;
            }
        }
    }
}
