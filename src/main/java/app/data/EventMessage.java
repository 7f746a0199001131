/*
 * Message type with a CommonHeader, a FlagsRecord, a float rate, a DeviceInfoMessage, a long
 * timestamp and a presence bit field. Its single default instance is made and registered when the
 * class loads. Builders, parsing and schema lookups all go through dispatch.
 */
package app.data;

public final class EventMessage extends GeneratedBase implements MessageMarker {
    private static final EventMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private CommonHeader metadata;
    private FlagsRecord payload;
    private float sampleRate;
    private DeviceInfoMessage source;
    private long timestampMillis;

    static {
        EventMessage eventMessage = new EventMessage();
        DEFAULT_INSTANCE = eventMessage;
        GeneratedBase.registerDefault(EventMessage.class, eventMessage);
    }

    public static EventMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // After the minus-one shift, code 1 returns the byte 1, 3 the schema info with six
        // entries, 4 a new EventMessage, 5 EventBuilder(1), 6 DEFAULT_INSTANCE and 7 the parser.
        // Any other code returns null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new EventMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // Lazy parser creation is guarded by a volatile read and then a locked
                    // recheck, so racing threads share one ParserImpl.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (EventMessage.class) {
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
            return new EventBuilder(1);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
    }
}
