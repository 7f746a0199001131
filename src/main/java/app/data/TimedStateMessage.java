/*
 * Message type recording a header, a phase, a state, start, end and duration times in
 * microseconds, and a list of samples. Every generic operation is routed through dynamicMethod.
 * Class initialization builds and registers the default instance. The parser is created on first
 * request and shared by all callers.
 */
package app.data;

public final class TimedStateMessage extends GeneratedBase implements MessageMarker {
    private int bitField0;
    private DeviceInfoMessage header_;
    private int phase_;
    private int state_;
    private long startTimeMicros_;
    private long endTimeMicros_;
    private long durationMicros_;
    private ValueList samples_;
    private static final TimedStateMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public TimedStateMessage() {
        super();
        // samples_ starts as ValueLists.EMPTY rather than null.
        this.samples_ = ValueLists.EMPTY;
    }

    public static TimedStateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedBase obj) {
        // The selector is one-based: what = 3 reaches case 2 and builds the field table, while
        // values above 7 or below 1 return null.
        switch (what - 1) {
            case 0:
                // IS_INITIALIZED
                return (byte) 1;
            case 1:
                // SET_MEMOIZED_IS_INITIALIZED
                return null;
            case 2: {
                // The table holds two holder objects, a verifier and a phase holder, between plain
                // entries.
                Object[] objects = new Object[]{
                        "", "",
                        "", "",
                        VerifierHolder.INSTANCE,
                        "", "",
                        PhaseHolder.INSTANCE,
                        "",
                        ""
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
            case 3:
                // NEW_MUTABLE_INSTANCE
                return new TimedStateMessage();
            case 4:
                // NEW_BUILDER
                return new RecordMessageDefault(1);
            case 5:
                // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 6: {
                // GET_PARSER
                MessageParser mpb = PARSER;
                // Double-checked creation keeps the parser single even when the first requests
                // race.
                if (mpb == null) {
                    synchronized (TimedStateMessage.class) {
                        mpb = PARSER;
                        if (mpb == null) {
                            mpb = new ParserImpl(
                                    DEFAULT_INSTANCE
                            );
                            PARSER = mpb;
                        }
                    }
                }
                return mpb;
            }
            default:
                return null;
        }
    }
    static {
        TimedStateMessage defaultInstance = new TimedStateMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedBase.registerDefaultInstance(
                TimedStateMessage.class,
                defaultInstance
        );
    }
}
