/*
 * run opens one POST connection, writes the body and reads the status, then reports through the
 * callback on the running thread. It calls onSuccess with the decoded body for status 200, and
 * onFailure with the status and message for any other status. If any step throws, it calls
 * onFailure with -1. The connection is disconnected in every case. Each run opens a new
 * connection, so the same task can be run again.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a form-encoded body to a URL with HttpURLConnection and hands the answer to a
 * {@link HttpConfig.HttpCallback}. Meant to run on its own thread.
 */
public final class HttpRequestTask implements Runnable {
    public final int connectTimeout;
    public final int readTimeout;
    public final HttpConfig.HttpCallback callback;
    public final String url;
    public final String postData;

    /**
     * Timeouts are in milliseconds; postData is an already encoded "key=value&..." body.
     */
    public HttpRequestTask(int connectTimeout, int readTimeout, HttpConfig.HttpCallback callback,
                           String url, String postData) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.callback = callback;
        this.url = url;
        this.postData = postData;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + HttpConfig.CHARSET);
            // A null postData sends an empty body. The string is encoded as UTF-8, so the byte
            // count can exceed the character count.
            byte[] body = postData == null ? new byte[0] : postData.getBytes(HttpConfig.CHARSET);
            // The stream is closed before the status is read, so the whole body is handed over
            // first. A write error jumps to the catch and reports -1.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success. A 201 or 204, for example, goes to onFailure with its
            // status code.
            if (code == HttpURLConnection.HTTP_OK) {
                callback.onSuccess(read(connection.getInputStream()));
            } else {
                callback.onFailure(code, connection.getResponseMessage());
            }
        } catch (Exception e) {
            // Any exception ends here with code -1 and the exception's message, which may be null.
            // This includes a timeout, a malformed URL, or an exception thrown by onSuccess
            // itself.
            callback.onFailure(-1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 4096-byte chunks, closes it, and decodes all the bytes at
     * once as UTF-8. Because decoding happens only at the end, a multi-byte character split across
     * two chunks still decodes correctly.
     */
    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(HttpConfig.CHARSET);
        }
    }
}
