/*
 * Closing the VipPayActivity popup clears the main handler's queue, hides the popup and plays the
 * goods fly animation.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;

public final class PayCloseClickListener implements View.OnClickListener {
    public final VipPayActivity activity;

    public PayCloseClickListener(VipPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null token removes every queued callback and message, so delayed tasks posted earlier
        // do not run after the close.
        activity.mainHandler.removeCallbacksAndMessages(null);
        activity.binding.popupLayout.setVisibility(View.GONE);
        activity.playGoodsFlyAnimation();
    }
}
