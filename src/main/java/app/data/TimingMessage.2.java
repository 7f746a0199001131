package app.data;

public final class TimingMessage extends GeneratedBase implements MessageMarker {
    private static volatile MessageParser PARSER;
    private static final Releasable DEFAULT_LONG_LIST = new converters.EntryConverter();
    private static final Releasable DEFAULT_INT_LIST = new mapping.EntryMapper();
    private static final Releasable DEFAULT_BOOLEAN_LIST = new codecs.EntryCodec();
    private static final TimingMessage DEFAULT_INSTANCE = new TimingMessage();
    private int bitField0;
    private long startTimeMillis;
    private int unitCount;
    private NumberList marks = NumberArrayList.EMPTY;
    private NumberList offsets = marks;
    private NumberList durations = offsets;

    static {
        GeneratedBase.registerDefault(TimingMessage.class, DEFAULT_INSTANCE);
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new TimingMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (TimingMessage.class) {
                            messageByParser = PARSER;
                            if (messageByParser == null) {
                                messageByParser = new ParserImpl(DEFAULT_INSTANCE);
                                PARSER = messageByParser;
                            }
                        }
                    }
                    return messageByParser;
                }
                return DEFAULT_INSTANCE;
            }
            return new TimingBuilder(3);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EntryVerifier.INSTANCE, "", EntryVerifier.INSTANCE, "", EntryVerifier.INSTANCE, ""});
    }
}
