package http;

/**
 * Settings shared by the plain HttpURLConnection requests made with {@link HttpRequestTask}.
 */
public final class HttpConfig {
    /**
     * Character set of request and response bodies.
     */
    public static final String CHARSET = "UTF-8";

    /**
     * Result of one request. Either method runs on the request's own thread.
     */
    public interface HttpCallback {
        /**
         * The response body of a request answered with HTTP 200.
         */
        void onSuccess(String body);

        /**
         * The HTTP status (or -1 when no answer came) and a message.
         */
        void onFailure(int code, String msg);
    }
}
