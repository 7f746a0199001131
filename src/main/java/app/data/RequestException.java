/*
 * Checked exception built from an ErrorInfo, copying its message and cause and keeping its status.
 */
package app.data;

public final class RequestException extends Exception {
    public final StatusCode status;

    public RequestException(ErrorInfo info) {
        super(info.message, info.cause);
        this.status = info.status;
    }
}
