/*
 * Message type with one string name field that starts empty; its generic operations are served by
 * dynamicMethod. A default instance is built and registered during class initialization, and
 * newBuilder and the parser both start from it.
 */
package app.data;

public final class LiteStringMessage extends GeneratedBase implements MessageMarker {

    private int bitField0;
    private String name_;
    private static final LiteStringMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public LiteStringMessage() {
        super();
        this.name_ = "";
    }

    public static LiteStringBuilder newBuilder() {
        // The cast assumes the default instance's builder is a LiteStringBuilder.
        return (LiteStringBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LiteStringMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedBase arg) {
        // Cases are zero-based after subtracting one from the selector, and any other value
        // returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new LiteStringMessage();
            case 4:
                return new LiteStringBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LiteStringMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static void setName(LiteStringMessage liteStringMessage, String str) {
        // getClass() throws NullPointerException on a null name before the presence bit or the
        // field is touched.
        str.getClass();
        // Bit 1 of bitField0 records that the name has been set.
        liteStringMessage.bitField0 |= 1;
        liteStringMessage.name_ = str;
    }

    static {
        DEFAULT_INSTANCE = new LiteStringMessage();
        GeneratedBase.registerDefaultInstance(LiteStringMessage.class, DEFAULT_INSTANCE);
    }
}
