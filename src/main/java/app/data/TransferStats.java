/*
 * A message type that records bytes downloaded, bytes total, start and end times and a retry
 * count, each with a presence bit. Each static setter assigns a field and sets that field's bit.
 * hasStartTime and hasEndTime read those bits, while the other getters return the stored values,
 * which are zero when unset. The default instance is built in its field initializer and registered
 * in the static block, and dispatch answers generated-base requests by number.
 */
package app.data;

public final class TransferStats extends GeneratedBase implements MessageMarker {
    private static final TransferStats DEFAULT_INSTANCE = new TransferStats();
    private static volatile MessageParser PARSER = null;
    private long bytesDownloaded_;
    private long bytesTotal_;
    private long startTime_;
    private long endTime_;
    /**
     * Presence bits: 1 is bytes downloaded, 2 bytes total, 4 the start time, 8 the end time and 16
     * the retry count.
     */
    private int bitField0_;
    private int retryCount_;

    public final int getRetryCount() {
        return this.retryCount_;
    }

    public final long getEndTime() {
        return this.endTime_;
    }

    public final long getStartTime() {
        return this.startTime_;
    }

    public final long getBytesTotal() {
        return this.bytesTotal_;
    }

    public final boolean hasEndTime() {
        return (bitField0_ & 8) != 0;
    }

    public final boolean hasStartTime() {
        return (bitField0_ & 4) != 0;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase other) {
        // The code is one-based. After the shift, 0 returns byte 1, 2 the message info, 3 a new
        // instance, 4 a builder, 5 the default and 6 the parser, and any other value returns null;
        // so dispatch(5) returns a builder.
        method += -1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method != 5) {
                            if (method != 6) {
                                return null;
                            }
                            MessageParser parser = PARSER;
                            // Double-checked locking on the volatile PARSER, so only one
                            // ParserImpl is published.
                            if (parser == null) {
                                synchronized (TransferStats.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new ParserImpl(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TransferStatsBuilder(0);
                }
                return new TransferStats();
            }
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", ""});
        }
        return (byte) 1;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TransferStats getDefault() {
        return DEFAULT_INSTANCE;
    }

    public static TransferStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBytesDownloaded(TransferStats stats, long value) {
        stats.bitField0_ |= 1;
        stats.bytesDownloaded_ = value;
    }

    public static void setBytesTotal(TransferStats stats, long value) {
        stats.bitField0_ |= 2;
        stats.bytesTotal_ = value;
    }

    public static void setStartTime(TransferStats stats, long value) {
        stats.bitField0_ |= 4;
        stats.startTime_ = value;
    }

    public static void setEndTime(TransferStats stats, long value) {
        stats.bitField0_ |= 8;
        stats.endTime_ = value;
    }

    public static void setRetryCount(TransferStats stats, int value) {
        stats.bitField0_ |= 16;
        stats.retryCount_ = value;
    }

    static {
        // The DEFAULT_INSTANCE initializer has already run at this point, because static
        // initializers execute in textual order.
        registerDefaultInstance(TransferStats.class, DEFAULT_INSTANCE);
    }
}
