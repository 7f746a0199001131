/*
 * Caches DNS lookups per hostname in a map guarded by a read-write lock. resolve first looks for a
 * valid entry under the read lock; on a miss it takes the write lock, checks again, then performs
 * the lookup and stores the entry. The constructor starts a CacheCleaner that calls evictExpired
 * every 30 seconds. evictExpired reloads old entries outside the lock, swapping in each new result
 * through the entry's volatile field. close interrupts that thread.
 */
package dnscache;

import util.ResponseBodyReader;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class DnsCache implements DnsResolver, Closeable {
    
    public final int ttlMinutes;
    public final HashMap<String, CacheEntry> entries;
    public final ReentrantReadWriteLock lock;
    public final CacheCleaner cleaner;

    public DnsCache(int ttlMinutes) {
        this.ttlMinutes = ttlMinutes;
        this.entries = new HashMap<>(16);           
        this.lock = new ReentrantReadWriteLock();       
        this.cleaner = new CacheCleaner(this, 30);
        cleaner.start();
    }

    public final List<InetAddress> resolve(String hostname) {
        // Returns null when ResponseBodyReader.isBlank reports the hostname blank, before any lock
        // is taken.
        if (ResponseBodyReader.isBlank(hostname)) return null;

        // Попытка чтения из кэша
        lock.readLock().lock();
        List<InetAddress> cached = null;
        try {
            CacheEntry entry = entries.get(hostname);
            if (entry != null) {
                CacheResult result = entry.result;
                cached = (result.isValid()) ? result.addresses : null;
            }
        } finally {
            lock.readLock().unlock();
        }
        // A null here means the entry was absent, had no addresses, or had expired.
        if (cached != null) return cached;

        // Если не нашли - разрешаем и кэшируем
        lock.writeLock().lock();
        try {

            // Повторная проверка: другой поток мог уже заполнить запись
            CacheEntry entry = entries.get(hostname);
            if (entry != null) {
                CacheResult result = entry.result;
                cached = result.isValid() ? result.addresses : null;
            }
            if (cached != null) return cached;

            // Выполняем новое разрешение
            CacheEntry newEntry = new CacheEntry(hostname, ttlMinutes * 60 * 1e9);
            // The lookup runs while the write lock is held, so other resolve calls wait for it.
            newEntry.load(); 
            // The entry is stored even when the lookup failed; its result then has no addresses
            // and the method returns null.
            entries.put(hostname, newEntry);
            CacheResult newResult = newEntry.result;
            return newResult.isValid() ? newResult.addresses : null;
            
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final void close() throws IOException {
        cleaner.interrupt();
    }

    // Заново разрешает все записи старше одной секунды
    public final void evictExpired() {
        lock.readLock().lock();
        // Copies the entries under the read lock so that the slow reloads below run without
        // holding it.
        final var entriesList = new java.util.ArrayList<CacheEntry>(entries.size());

        try {
            for (CacheEntry entry : entries.values()) {
                entriesList.add(entry);
            }
        } finally {
            lock.readLock().unlock();
        }

        for (var entry : entriesList) {
            // Both sides are in nanoseconds, so 1e9 is one second; an entry loaded 1.5e9 ns ago is
            // reloaded.
            if (System.nanoTime() - entry.result.timestampNanos > 1e9) {
                entry.load();
            }
        }
    }

    /**
     * One lookup outcome with its addresses, the nanoTime when it was made, and the lifetime it is
     * good for.
     */
    public static final class CacheResult {
        public List<InetAddress> addresses;
        public long timestampNanos;
        // После неудачного обновления прежние адреса остаются действительными
        public boolean negative;
        public double ttlNanos;

        public CacheResult() {}

        public CacheResult(ArrayList<InetAddress> addresses, long timestampNanos, double ttlNanos) {
            this.addresses = addresses;
            this.timestampNanos = timestampNanos;
            this.ttlNanos = ttlNanos;
        }

        /**
         * Needs at least one address, then either the negative flag or an age below ttlNanos. With
         * ttlNanos 3e11, an age of 1e11 passes and an age of 4e11 fails unless negative is set.
         */
        public final boolean isValid() {
            return (addresses != null && addresses.size() > 0) &&
                    (negative || (System.nanoTime() - timestampNanos) < ttlNanos);
        }
    }

    /**
     * A hostname with its latest result, replaced as a whole on each successful load.
     */
    public static final class CacheEntry {
        public final String host;
        public volatile CacheResult result;
        public final double ttlNanos;

        public CacheEntry(String host, double ttlNanos) {
            this.host = host;
            this.result = new CacheResult();
            this.ttlNanos = ttlNanos;
        }

        /**
         * On an exception or an empty list, marks the current result negative and keeps its
         * addresses, so isValid accepts them whatever their age. On success it builds a fresh
         * result with negative false.
         */
        public void load() {
            ArrayList<InetAddress> addrList;
            try {
                var list = new java.util.ArrayList<>(
                        java.util.Arrays.asList(InetAddress.getAllByName(host)));
                if (list.isEmpty()) {
                    result.negative = true;
                    return;
                }
                addrList = list;
            } catch (Exception e) {
                result.negative = true;
                return;
            }

            result = new CacheResult(
                    addrList,
                    System.nanoTime(),
                    ttlNanos
            );
        }
    }
}
