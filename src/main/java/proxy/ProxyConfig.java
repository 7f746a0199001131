/*
 * Holds the proxy username and password as a fixed pair that is set once in the constructor.
 */
package proxy;

/**
 * Credentials of the HTTP proxy that requests go through.
 */
public final class ProxyConfig {

    public final String username;

    public final String password;

    public ProxyConfig(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
