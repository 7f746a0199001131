/*
 * A message type that records a byte count and start and end times, each with its own presence bit
 * in bitField0_. Each static setter assigns a field and marks that field's bit. The static block
 * creates and registers the default instance, which newBuilder and dispatch then build from.
 * dispatch answers generated-base requests by number.
 */
package app.data;

public final class ProgressStats extends GeneratedBase implements MessageMarker {
    private static final ProgressStats DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private long startTime_;
    private long endTime_;
    private int bytesCount_;
    /**
     * Presence bits: 1 is the byte count, 2 the start time and 4 the end time.
     */
    private int bitField0_;

    public static ProgressStatsBuilder newBuilder() {
        return (ProgressStatsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setBytesCount(ProgressStats stats, int value) {
        stats.bitField0_ |= 1;
        stats.bytesCount_ = value;
    }

    public static void setStartTime(ProgressStats stats, long value) {
        stats.bitField0_ |= 2;
        stats.startTime_ = value;
    }

    public static void setEndTime(ProgressStats stats, long value) {
        stats.bitField0_ |= 4;
        stats.endTime_ = value;
    }
	
    static {
        ProgressStats stats = new ProgressStats();
        DEFAULT_INSTANCE = stats;
        registerDefaultInstance(ProgressStats.class, stats);
    }

	@Override
	public final Object dispatch(int action, GeneratedBase base) {
        Object obj = null;
        // The code is one-based: action 1 reaches case 0 and returns byte 1, and action 7 reaches
        // case 6 and returns the shared parser. A code with no case, such as 2, leaves obj null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProgressStats();
            case 4:
                return new ProgressStatsBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                // Double-checked over the volatile PARSER, so concurrent first calls publish only
                // one parser.
                if (parser == null) {
                    synchronized (ProgressStats.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                obj = parser;
                break;
        }
        return obj;
    }

    public static ProgressStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
