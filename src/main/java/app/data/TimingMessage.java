/*
 * Lite message type with timing fields and three number lists, served through dispatch from a
 * default instance registered at class load.
 */
package app.data;

public final class TimingMessage extends LiteMessage implements MessageAccess {
    private int bitField;
    private static final TimingMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private TimingPart part;
    private int level;
    private int count;
    private static final Releasable DEFAULT_LONG_LIST = new converters.EntryConverter();
    private static final Releasable DEFAULT_INT_LIST = new mapping.EntryMapper();
    private static final Releasable DEFAULT_BOOLEAN_LIST = new codecs.EntryCodec();
    private long startTimeMillis;
    private int unitCount;
    /**
     * The three lists are initialised in declaration order, so marks, offsets and durations all
     * start as the same NumberArrayList.EMPTY object.
     */
    private NumberList marks = NumberArrayList.EMPTY;
    private NumberList offsets = marks;
    private NumberList durations = offsets;

    @Override
    public final Object dispatch(int method, LiteMessage argument) {
        // Operation numbers are one-based: 3 builds schema info whose object array also carries
        // the LevelValues and CountValues verifiers, 4 a new message, 5 a ConfigMessage2 built
        // with 1, 7 the parser; 2 returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", LevelValues.verifier, "", CountValues.verifier});
            case 3:
                return new TimingMessage();
            case 4:
                return new ConfigMessage2(1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser current = parser;
                // Only the first caller that finds no parser creates one, under the class lock,
                // and publishes it through the volatile field.
                if (current == null) {
                    synchronized (TimingMessage.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultMessageParser(DEFAULT_INSTANCE);
                            parser = current;
                        }
                    }
                }
                return current;
            default:
                return null;
        }
    }

    static {
        TimingMessage configMessage = new TimingMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefault(TimingMessage.class, configMessage);
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
