/*
 * Switches a RenewalFragment from its loading or content view to the error view, and fills the
 * error text from the failure.
 */
package com.fentedex.keybordspeakerforlove.ui;

import android.view.View;
import android.widget.Toast;

import app.payment.RequestResult;

/**
 * 请求失败时切换到错误视图并提示。
 */
public final class ShowRequestErrorRunnable implements Runnable {

    public final RenewalFragment host;
    public final int errorCode;
    public final String errorMessage;

    public ShowRequestErrorRunnable(RenewalFragment renewalFragment, int i, String str) {
        this.host = renewalFragment;
        this.errorCode = i;
        this.errorMessage = str;
    }

    @Override
    public final void run() {
        RenewalFragment host = this.host;
        host.binding.loadingView.setVisibility(View.GONE);
        host.binding.errorView.setVisibility(View.VISIBLE);
        host.binding.contentView.setVisibility(View.GONE);
        // Only the network-error code gets the fixed text and skips the toast; every other code
        // shows errorMessage both in the view and as a toast.
        if (errorCode == RequestResult.NetworkError.code) {
            host.binding.errorText.setText("网络出现异常");
        } else {
            host.binding.errorText.setText(errorMessage);
            Toast.makeText(host.fragmentActivity, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
