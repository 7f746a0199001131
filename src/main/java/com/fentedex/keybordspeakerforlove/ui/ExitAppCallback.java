/*
 * Only on confirmation, writes selfReset under resetInput and then ends the whole process with
 * System.exit(0). A cancel does nothing.
 */
package com.fentedex.keybordspeakerforlove.ui;

import com.fentedex.baselib.utils.DialogUtil;

import com.fentedex.baselib.utils.AppConfig;

/**
 * 程序退出回调实现
 */
public final class ExitAppCallback implements DialogUtil.ConfirmCallback {
    @Override
    public final void onResult(boolean confirmed) {
        if (confirmed) {
            AppConfig.putValue(null, "resetInput", "selfReset");
            System.exit(0);
        }
    }
}
