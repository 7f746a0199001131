/*
 * Same behaviour as FunnelReportCallback: it logs the event id with the response body, or the
 * failure message, and changes no state.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class FunnelReportCallbackCopy implements Callback {
    public final int eventId;

    public FunnelReportCallbackCopy(int i) {
        this.eventId = i;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        ErrorReporter.debug("funnelEvent 事件上报失败 -> " + iOException.getMessage());
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        ErrorReporter.debug("tester funnelEvent 事件上报成功 = " + this.eventId + "    " + response.body().string());
    }
}
