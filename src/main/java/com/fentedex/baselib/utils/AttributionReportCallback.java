/*
 * Receives the OkHttp result of the attribution post sent by AttributionUtils.reportAttribution. A
 * response body is read as a string and passed to ErrorReporter.debug, and a failure is ignored.
 */
package com.fentedex.baselib.utils;

import androidx.appcompat.app.ErrorReporter;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class AttributionReportCallback implements Callback {
    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String json = response.body().string();
        ErrorReporter.debug("jkr androidAppAttribution_" + json);
    }

    @Override
    public final void onFailure(Call call, IOException e) {

    }
}
