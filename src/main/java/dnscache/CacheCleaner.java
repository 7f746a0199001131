/*
 * A background thread that calls evictExpired on its DnsCache, then sleeps intervalSeconds,
 * repeating until interrupted. An interrupt during the sleep ends the loop through the catch.
 */
package dnscache;

public final class CacheCleaner extends Thread {

    public final DnsCache cache;
    public final int intervalSeconds;

    public CacheCleaner(DnsCache cache, int intervalSeconds) {
        this.cache = cache;
        this.intervalSeconds = intervalSeconds;
    }

    @Override
    public final void run() {
        while (!interrupted()) {
            try {
                Thread.sleep(intervalSeconds * 1000);
                cache.evictExpired();
            } catch (InterruptedException ignored) { break; }
        }
    }
}
