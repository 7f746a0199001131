/*
 * Takes each WeChat login code posted to the observed data, logs it at debug level and passes it
 * to the login view model's wxLogin.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.appcompat.app.ErrorReporter;
import androidx.lifecycle.Observer;

public final class WxLoginCodeObserver implements Observer {
    public final LoginFirstActivity activity;

    @Override
    public final void onChanged(Object obj) {
        // The cast requires the posted value to be a String.
        String wxLoginCode = (String) obj;
        LoginFirstActivity activity = this.activity;
        int i = LoginFirstActivity.instanceCounter;
        activity.getClass();
        ErrorReporter.debug("wdc wxLogin_code=" + wxLoginCode);
        activity.viewModel.wxLogin(wxLoginCode);
    }

    public WxLoginCodeObserver(LoginFirstActivity activity) {
        this.activity = activity;
    }
}
