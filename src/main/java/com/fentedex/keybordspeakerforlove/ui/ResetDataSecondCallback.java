/*
 * Second-step confirmation callback that calls AiKbAboutAppActivity.resetAppState on the held
 * activity only when confirmed. Declining changes nothing; it behaves like ResetDataCallback.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.DialogUtil;

/**
 * 重置数据二次确认回调实现
 */
public final class ResetDataSecondCallback implements DialogUtil.ConfirmCallback {
    public final AiKbAboutAppActivity activity;

    public ResetDataSecondCallback(AiKbAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            AiKbAboutAppActivity.resetAppState(activity);
        }
    }
}
