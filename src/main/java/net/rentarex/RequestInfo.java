/*
 * Holds the status code, two identifiers and the headers of a request, with a toString that prints
 * all four.
 */
package net.rentarex;

import java.util.Map;

public final class RequestInfo {
    public int statusCode;
    public String requestId;
    public String pairId;
    public Map<String, String> headers;

    /**
     * The raw Map is stored as given, and the third parameter fills pairId, which toString labels
     * id2.
     */
    public RequestInfo(int statusCode, String requestId, String id2, Map header) {
        this.requestId = requestId;
        this.pairId = id2;
        this.statusCode = statusCode;
        this.headers = header;
    }

    @Override
    public String toString() {
        return "RequestInfo{" +
                "requestId='" + requestId + '\'' +
                ", id2='" + pairId + '\'' +
                ", statusCode=" + statusCode +
                ", header=" + headers +
                '}';
    }
}
