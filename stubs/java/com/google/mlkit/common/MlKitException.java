/*
 * Stands in for ML Kit's com.google.mlkit.common.MlKitException (com.google.mlkit:common), which no
 * registry here serves.
 */
package com.google.mlkit.common;

/** An ML Kit failure with its error code. */
public class MlKitException extends Exception {
    /**
     * Only four of ML Kit's error codes are defined here; the library has many more.
     */
    public static final int UNKNOWN = 2;
    public static final int INVALID_ARGUMENT = 3;
    public static final int NOT_FOUND = 5;
    public static final int FAILED_PRECONDITION = 9;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public MlKitException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
