/*
 * Checks a hostname against the TLS session by passing both to the platform's default
 * HttpsURLConnection verifier and returning its answer unchanged; no rule of its own is added.
 */
package com.fentedex.baselib.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
