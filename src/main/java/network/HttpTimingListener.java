/*
 * Records wall-clock timestamps for each phase of an OkHttp call, from DNS lookup to response
 * body, and logs a per-phase breakdown when the call ends or fails. TimingListenerFactory builds
 * one listener per call and hands it the slow-request threshold and the DNS resolver, so the
 * timing fields belong to a single call. The phase callbacks only store times. callEnd and
 * callFailed turn them into durations and pass the total to logSlowRequest, which warns when
 * upload throughput falls below the threshold. A failed connection also removes the failing IP
 * from the shared DnsCache entry for the host.
 */
package network;

import dnscache.DnsCache;
import dnscache.DnsResolver;
import logging.Logger;
import util.StringUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http耗时监控Listener，变量的起始值如果没有经过计算，表示没有经过这一流程。
 */
public final class HttpTimingListener extends EventListener {
    public Logger logger;

    public long callStartTime = -1;
    /**
     * Set from the X-Tos-Request-Id response header in responseHeadersEnd. It stays null until
     * headers arrive, or when that header is absent.
     */
    public String requestId;
    public long dnsStartTime = -1;
    public long dnsEndTime = -1;
    public long connectStartTime = -1;
    public long connectEndTime = -1;
    public long secureConnectStartTime = -1;
    public long secureConnectEndTime = -1;
    public long requestHeadersStartTime = -1;
    public long requestBodyEndTime = -1;
    public long responseHeadersStartTime = -1;
    public long responseBodyEndTime = -1;
    /**
     * Minimum acceptable upload speed in KB/s; zero or less turns the slow-request warning off.
     */
    public int slowRequestThreshold;
    /**
     * Must be a DnsCache when set, because connectFailed casts it; null skips the address pruning.
     */
    public DnsResolver connectionCache;
    /**
     * host, method and path are filled in by callStart from the request, and the path is the
     * encoded form.
     */
    public String host;
    public String method;
    public String path;

    public HttpTimingListener(Logger logger) {
        this.logger = logger;
    }

    /**
     * Estimates upload speed in KB/s as request size divided by total call time, and warns when it
     * is below slowRequestThreshold.
     */
    public final void logSlowRequest(Call call, long cost) {
        if (slowRequestThreshold <= 0) {
            return;
        }

        // Requests without a body and calls of 500 ms or less are never reported, so short calls
        // can't be flagged through a tiny divisor.
        if (call.request().body() == null || cost <= 500) {
            return;
        }

        // Size has a floor of 1 KB. Only a CountingRequestBody exposes its length, so any other
        // body counts as 1024 bytes.
        long requestSize = 1024;
        if (call.request().body() instanceof CountingRequestBody) {
            CountingRequestBody body = (CountingRequestBody) call.request().body();
            requestSize = Math.max(requestSize, body.contentLength);
        }
        // Example: a 4,194,304-byte body over 2,000 ms gives 4096 KB / 2 s = 2048 KB/s, which is
        // reported only if the threshold is above 2048.
        float speed = requestSize / 1024.0f / (cost / 1000.0f);
        if (speed < slowRequestThreshold) {
            // Each duration subtracts a start from an end. A phase that never ran leaves both at
            // -1 and shows as 0 ms, as DNS and connect do on a reused connection.
            logger.warn("[high latency request] requestId: {}, method: {}, host: {}, request uri: {}" +
                            ", dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms" +
                            ", wait response cost: {} ms, request cost: {} ms\n",
                    requestId, method, host, path, dnsEndTime - dnsStartTime,
                    connectEndTime - connectStartTime, secureConnectEndTime - secureConnectStartTime,
                    requestBodyEndTime - requestHeadersStartTime,
                    responseBodyEndTime - responseHeadersStartTime, cost);
        }
    }

    /**
     * Cost is measured from callStart. callFailed computes and logs the same way, so a failed call
     * is also checked for slowness.
     */
    @Override
    public void callEnd(Call call) {
        long cost = System.currentTimeMillis() - callStartTime;
        logger.debug("requestId: {}, method: {}, host: {}, request uri: {}" +
                        ", dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms" +
                        ", wait response cost: {} ms, request cost: {} ms\n",
                requestId, method, host, path, dnsEndTime - dnsStartTime,
                connectEndTime - connectStartTime, secureConnectEndTime - secureConnectStartTime,
                requestBodyEndTime - requestHeadersStartTime,
                responseBodyEndTime - responseHeadersStartTime, cost);
        logSlowRequest(call, cost);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long cost = System.currentTimeMillis() - callStartTime;
        logger.debug("requestId: {}, method: {}, host: {}, request uri: {}" +
                        ", dns cost: {} ms, connect cost: {} ms, tls handshake cost: {} ms, send headers and body cost: {} ms" +
                        ", wait response cost: {} ms, request cost: {} ms\n",
                requestId, method, host, path, dnsEndTime - dnsStartTime,
                connectEndTime - connectStartTime, secureConnectEndTime - secureConnectStartTime,
                requestBodyEndTime - requestHeadersStartTime,
                responseBodyEndTime - responseHeadersStartTime, cost);
        logSlowRequest(call, cost);
    }

    @Override
    public void callStart(Call call) {
        // The start is stamped before the null check, so cost is measured even for a null call;
        // method, host and path then stay null.
        callStartTime = System.currentTimeMillis();
        if (call != null) {
            method = call.request().method();
            host = call.request().url().host();
            path = call.request().url().encodedPath();
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        connectEndTime = System.currentTimeMillis();
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // Stamping connectEndTime here gives the failed attempt a connect duration too.
        connectEndTime = System.currentTimeMillis();
        // Each guard returns early and leaves the cache untouched when there is no resolver or no
        // IP string to match.
        if (connectionCache == null) {
            return;
        }

        if (inetSocketAddress == null) {
            return;
        }

        if (inetSocketAddress.getAddress() == null) {
            return;
        }

        if (inetSocketAddress.getAddress().getHostAddress() == null) {
            return;
        }

        // 连接失败后从缓存的地址列表中移除该 IP
        String requestHost = call.request().url().host();
        String failedAddress = inetSocketAddress.getAddress().getHostAddress();
        // The cast assumes the resolver is a DnsCache; any other DnsResolver throws
        // ClassCastException here.
        DnsCache dnsCache = (DnsCache) connectionCache;
        ((ReadWriteLock) dnsCache.lock).readLock().lock();
        try {
            // Only the entry keyed by the request's host is changed, and only while its record is
            // still valid.
            DnsCache.Entry entry = (DnsCache.Entry) dnsCache.entries.get(requestHost);
            if (entry != null) {
                DnsCache.Record record = entry.record;
                if (record.isValid()) {
                    // Builds a new list without every occurrence of the failed IP and swaps it in
                    // whole instead of removing in place. Example: [a, b, a] with a failing leaves
                    // [b].
                    ArrayList<InetAddress> remaining = new ArrayList<>(record.addresses.size());
                    for (InetAddress address : record.addresses) {
                        if (!StringUtils.equals(address.getHostAddress(), failedAddress)) {
                            remaining.add(address);
                        }
                    }
                    record.addresses = remaining;
                }
            }
        } finally {
            ((ReadWriteLock) dnsCache.lock).readLock().unlock();
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStartTime = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String s, List<InetAddress> list) {
        dnsEndTime = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String s) {
        dnsStartTime = System.currentTimeMillis();
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        requestBodyEndTime = System.currentTimeMillis();
    }

    /**
     * This writes requestBodyEndTime, not a headers field, so a request with no body still has an
     * end for the send span; requestBodyEnd overwrites it when a body is sent.
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        requestBodyEndTime = System.currentTimeMillis();
    }

    @Override
    public void requestHeadersStart(Call call) {
        requestHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        responseBodyEndTime = System.currentTimeMillis();
    }

    /**
     * Overwrites the time set by responseHeadersStart, so when a body is read, the logged wait
     * span runs from the body's start.
     */
    @Override
    public void responseBodyStart(Call call) {
        responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        // Sets the body end provisionally, so the wait span has an end even if responseBodyEnd
        // never fires; when it does fire, it overwrites this value.
        responseBodyEndTime = System.currentTimeMillis();
        if (response != null) {
            requestId = response.header("X-Tos-Request-Id");
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseHeadersStartTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        secureConnectEndTime = System.currentTimeMillis();
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStartTime = System.currentTimeMillis();
    }

    /**
     * slowRequestThreshold and connectionCache are read at each create, so changes apply only to
     * calls created afterwards; every listener shares one logger.
     */
    public static final class TimingListenerFactory implements EventListener.Factory {

        public final Logger logger;
        public int slowRequestThreshold;
        public DnsResolver connectionCache;


        public TimingListenerFactory(Logger logger) {
            this.logger = logger;
        }

        @Override
        public EventListener create(Call call) {
            HttpTimingListener httpTimingListener = new HttpTimingListener(logger);
            httpTimingListener.connectionCache = connectionCache;
            httpTimingListener.slowRequestThreshold = slowRequestThreshold;
            return httpTimingListener;
        }
    }
}
