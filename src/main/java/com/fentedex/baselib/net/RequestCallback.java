package com.fentedex.baselib.net;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp callback that hands the response body over as text. Both methods run on OkHttp's
 * background thread.
 */
public abstract class RequestCallback implements Callback {

    /**
     * Called with the body text of any response the server sent, whatever its status code.
     */
    public abstract void onSuccess(String response);

    /**
     * Called with the error message when the request could not be sent or read.
     */
    public abstract void onFailed(String message);

    @Override
    public void onFailure(Call call, IOException e) {
        onFailed(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String text;
        try {
            text = body == null ? null : body.string();
        } catch (IOException e) {
            onFailed(e.getMessage());
            return;
        }
        onSuccess(text);
    }
}
