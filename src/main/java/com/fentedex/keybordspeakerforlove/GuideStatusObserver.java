/*
 * Observes HttpResult updates without reading them; on each change it moves the guide activity to
 * its next page, but only when AppConfig reports a logged-in user.
 */
package com.fentedex.keybordspeakerforlove;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;

import com.fentedex.baselib.utils.AppConfig;

public final class GuideStatusObserver implements Observer<HttpResult> {
    private final GuideActivity guideActivity;

    public GuideStatusObserver(GuideActivity activity) {
        this.guideActivity = activity;
    }

    @Override
    public final void onChanged(HttpResult result) {
        if (AppConfig.isLoggedIn()) {
            this.guideActivity.openNextPage();
        }
    }
}
