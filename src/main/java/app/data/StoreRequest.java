/*
 * Static entry point that hands each caller a fresh, empty RequestBuilder.
 */
package app.data;

/**
 * Entry point for describing a stored-data file.
 */
public final class StoreRequest {

    private StoreRequest() {
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }
}
