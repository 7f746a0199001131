/*
 * Message type with a ModelDetailsMessage body, a CommonHeader, a FlagsRecord and a presence bit
 * field. The static block creates and registers the single default instance when the class loads.
 */
package app.data;

public final class RequestMessage extends GeneratedBase implements MessageMarker {
    private static final RequestMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private ModelDetailsMessage body;
    private int bitField0;
    private CommonHeader header;
    private FlagsRecord signature;

    static {
        RequestMessage requestMessage = new RequestMessage();
        DEFAULT_INSTANCE = requestMessage;
        GeneratedBase.registerDefault(RequestMessage.class, requestMessage);
    }

    public static RequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // Codes after subtracting one: 1 returns the byte 1, 3 the schema info with four entries,
        // 4 a new RequestMessage, 5 RequestBuilder(1), 6 the default and 7 the parser. Code 2 and
        // unlisted codes return null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new RequestMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // PARSER is volatile and checked again inside the class lock, so concurrent
                    // first requests build a single ParserImpl.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (RequestMessage.class) {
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
            return new RequestBuilder(1);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
