/*
 * Confirmation callback that runs AiKbAboutAppActivity.resetAppState on the held activity only
 * when the user confirms. A refusal leaves the state untouched.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.DialogUtil;

/**
 * 重置数据确认回调实现
 */
public final class ResetDataCallback implements DialogUtil.ConfirmCallback {
    public final AiKbAboutAppActivity activity;

    public ResetDataCallback(AiKbAboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            AiKbAboutAppActivity.resetAppState(activity);
        }
    }
}
