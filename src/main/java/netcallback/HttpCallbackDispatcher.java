/*
 * OkHttp callback that reads the response body as a string on the calling thread. It then posts
 * the body into the view model's LiveData through the main-thread handler. A failure posts a
 * runnable that does nothing.
 */
package netcallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

// 网络回调
public final class HttpCallbackDispatcher implements Callback {
    public final ResultViewModel owner;

    public HttpCallbackDispatcher(ResultViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        owner.handler.post(new NoopRunnable());
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // The body is read before posting because string() does blocking I/O and a response body
        // can be consumed only once.
        final String body = response.body().string();
        owner.handler.post(new Runnable() {
            @Override
            public final void run() {
                owner.resultData.postValue(body);
            }
        });
    }
}
