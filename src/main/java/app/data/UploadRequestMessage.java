/*
 * Message class with header, mode and payload fields, whose dynamicMethod answers operation
 * numbers offset by one. Operation 1 gives the byte 1, 3 schema info, 4 a new instance, 5 a
 * variant 0 DefaultConfigMessage builder, 6 the default instance and 7 the parser; 2 and any other
 * number return null.
 */
package app.data;

public final class UploadRequestMessage extends GeneratedBase implements MessageMarker {
    private int bitField0;
    private UploadHeader header;
    private int mode;
    private UploadPayload payload;

    @Override
    public final Object dynamicMethod(int i, GeneratedBase other) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new UploadRequestMessage();
            case 4:
                return new DefaultConfigMessage(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile PARSER once and rechecks it under the class lock, so
                // concurrent first calls still create a single ParserImpl.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (UploadRequestMessage.class) {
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

    public static UploadRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private static volatile MessageParser PARSER;
    private static final UploadRequestMessage DEFAULT_INSTANCE;
    static {
        // Registers the default instance when the class loads, so operation 6 and the parser
        // always have it.
        UploadRequestMessage defaultInstance = new UploadRequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(UploadRequestMessage.class, defaultInstance);
    }
}
