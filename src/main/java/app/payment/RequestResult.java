/*
 * Request outcomes with codes: Success 1000, NetworkError 1001, Failure 1002.
 */
package app.payment;

/**
 * 请求结果
 */
public enum RequestResult {
    Success(1000),
    NetworkError(1001),
    Failure(1002);
    public int code;

    RequestResult(int code) {
        this.code = code;
    }
}
