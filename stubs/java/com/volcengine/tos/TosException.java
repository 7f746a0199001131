/*
 * Stands in for the Volcengine TOS object storage SDK's com.volcengine.tos.TosException
 * (ve-tos-java-sdk), which no registry here serves: a failed request.
 */
package com.volcengine.tos;

/**
 * A TOS request that failed, with the HTTP status of the answer (-1 when none came).
 */
public class TosException extends RuntimeException {
    private final int statusCode;

    public TosException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
