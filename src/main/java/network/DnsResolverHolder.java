package network;

import okhttp3.Dns;

/**
 * Holds the DNS source that {@link SafeDns} asks for addresses.
 */
public final class DnsResolverHolder {

    public final Dns dnsSource;

    public DnsResolverHolder(Dns dnsSource) {
        this.dnsSource = dnsSource;
    }
}
