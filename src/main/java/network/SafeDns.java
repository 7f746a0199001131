/*
 * Wraps the resolver's DNS source for OkHttp. It rejects empty answers and shuffles multi-address
 * results so that successive lookups spread connections across the addresses.
 */
package network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;
import text.MessageFormatter;

public final class SafeDns implements Dns {
    //DNS 解析来源
    public final DnsResolverHolder resolver;


    public SafeDns(DnsResolverHolder resolver) {
        this.resolver = resolver;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Any throwable from tryLookup is rethrown unchanged; sneakyRethrow relies on generic
        // erasure to let checked types through without wrapping.
        try {
            return tryLookup(hostname);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }

    private List<InetAddress> tryLookup(String hostname) throws UnknownHostException {
        try {
            List<InetAddress> addresses = resolver.dnsSource.lookup(hostname);
            // A null or empty list becomes an UnknownHostException, which is not a
            // RuntimeException and so passes the catch below unwrapped.
            if (addresses == null || addresses.size() == 0) {
                UnknownHostException uhe = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                throw uhe;
            }

            if (addresses.size() == 1) {
                return addresses;
            }

            // Shuffles a copy and leaves the source's list in its original order.
            List<InetAddress> copy = new ArrayList<InetAddress>(addresses.size());
            for (InetAddress xs : addresses) {
                copy.add(xs);
            }
            Collections.shuffle(copy);
            return copy;
        } catch (RuntimeException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException(MessageFormatter.format("Broken system behaviour for dns lookup of ", hostname));
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
