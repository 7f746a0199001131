/*
 * Supplies Basic proxy credentials from ProxyConfig to OkHttp by rebuilding the challenged request
 * with a Proxy-Authorization header.
 */
package network;

import proxy.ProxyConfig;
import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class ProxyAuthenticator implements Authenticator {

    public final ProxyConfig proxyConfig;

    public ProxyAuthenticator(ProxyConfig proxyConfig) {
        this.proxyConfig = proxyConfig;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // Credentials are encoded again on each challenge, and the retry is never refused, since
        // null is never returned.
        String credential = Credentials.basic(proxyConfig.username, proxyConfig.password);
        return response.request().newBuilder()
                .header("Proxy-Authorization", credential)
                .build();
    }
}
