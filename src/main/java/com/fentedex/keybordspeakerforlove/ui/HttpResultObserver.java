/*
 * Passes each HttpResult posted to the observed data on to a LoadingView, hiding its loading
 * indicator before the tutorial result is handled.
 */
package com.fentedex.keybordspeakerforlove.ui;

import androidx.lifecycle.Observer;

import com.fentedex.baselib.net.HttpResult;

public final class HttpResultObserver implements Observer {
    public final LoadingView view;

    public HttpResultObserver(LoadingView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object t) {
        HttpResult result = (HttpResult) t;
        view.hideLoading();
        view.handleTutorialResult(result);
    }
}
