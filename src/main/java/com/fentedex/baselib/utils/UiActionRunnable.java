/*
 * Runs one small UI action chosen by the kind code, with target cast to the type that kind
 * expects: a waiting toast, a comment-prompt check, hiding an image, or a highlight animation.
 */
package com.fentedex.baselib.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.fentedex.keybordspeakerforlove.ui.VipPayTestBActivity;
import com.valmetia.imemodule.view.keyboard.container.AiKbReplyHelperContainerV3;

public final class UiActionRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public UiActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Toast.makeText((Context) target, "正在尝试打开微信，请稍候...", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                ((AppCommentManager) target).maybeShowCommentOnEnterCount();
                break;
            case 2:
                ((ImageView) target).setVisibility(View.GONE);
                break;
            case 3: {
                VipPayTestBActivity activity = (VipPayTestBActivity) target;
                // The highlight fades in over 200 ms while it scales from 1 to 1.1, holds, and
                // returns to 1 over 500 ms; passing 0 at start keeps each animator's own length.
                activity.binding.highlightView.setVisibility(View.VISIBLE);
                ViewAnimator viewAnimator = new ViewAnimator();
                // init must come before alpha and scaleXY, because it creates the list they add
                // to.
                viewAnimator.init(activity);
                viewAnimator.view = activity.binding.highlightView;
                viewAnimator.alpha(200, 0, 1);
                viewAnimator.scaleXY(500, 1, 1.1f, 1.1f, 1);
                viewAnimator.interpolator = new LinearInterpolator();
                viewAnimator.startAnimation(0);
            }
            break;
            default: {
                AiKbReplyHelperContainerV3 container = (AiKbReplyHelperContainerV3) target;
                break;
            }
        }
    }
}
