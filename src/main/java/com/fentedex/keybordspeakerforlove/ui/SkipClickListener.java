/*
 * On click, cancels all pending work on the activity's handler, hides the top layout and starts
 * the price animation.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

/**
 * 跳过 VIP 付费页的开场动画。
 */
public final class SkipClickListener implements View.OnClickListener {

    public final VipPayTestBActivity activity;

    public SkipClickListener(VipPayTestBActivity vipPayTestBActivity) {
        this.activity = vipPayTestBActivity;
    }

    @Override
    public final void onClick(View view) {
        // A null token removes every callback and message, so no delayed intro step runs after the
        // skip.
        activity.handler.removeCallbacksAndMessages(null);
        activity.binding.topLayout.setVisibility(View.GONE);
        activity.playPriceAnimation();
    }
}
