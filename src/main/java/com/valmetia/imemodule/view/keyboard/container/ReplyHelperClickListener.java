/*
 * On click, marks the guide as shown, dismisses the guide popup and then performs a click on the
 * container's action view. Closing the guide therefore also triggers that action.
 */
package com.valmetia.imemodule.view.keyboard.container;

import android.view.View;

import com.fentedex.baselib.utils.AppConfig;

public final class ReplyHelperClickListener implements View.OnClickListener {
    public final AiKbReplyHelperContainerV3 container;
    public ReplyHelperClickListener(AiKbReplyHelperContainerV3 container) {
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.setGuideShown(true);
        container.guidePopup.dismiss();
        container.actionView.performClick();
    }
}
