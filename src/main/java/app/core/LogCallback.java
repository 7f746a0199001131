/*
 * OkHttp callback that only logs: failures log the exception, and responses log the whole body
 * read as a string. Reading the body consumes it, so it cannot be read again afterwards.
 */
package app.core;


import androidx.appcompat.app.ErrorReporter;
import text.StringBuilderFactory;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class LogCallback implements Callback {
    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        ErrorReporter.logError("log test user onFailure = " + e);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        ErrorReporter.debug(StringBuilderFactory.create("log test user response = ").append(response.body().string()).toString());
    }
}
