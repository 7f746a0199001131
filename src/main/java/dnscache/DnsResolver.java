package dnscache;

import java.net.InetAddress;
import java.util.List;

/**
 * Resolves a host name to its addresses.
 */
public interface DnsResolver {

    /** Returns the host's addresses, or null when none can be had. */
    List<InetAddress> resolve(String hostname);
}
