/*
 * Message type carrying two String fields initialized non-null, plus a presence bit field. One
 * default instance is registered at class load, and dispatch answers every framework request for
 * it.
 */
package app.data;

public final class LabelMessage extends GeneratedBase implements MessageMarker {
    private static final LabelMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String name = "";
    private String value = "";

    static {
        LabelMessage labelMessage = new LabelMessage();
        DEFAULT_INSTANCE = labelMessage;
        GeneratedBase.registerDefault(LabelMessage.class, labelMessage);
    }

    public static LabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // The method code minus one selects the result: 1 gives the byte 1, 3 the schema info, 4 a
        // new LabelMessage, 5 a LabelBuilder, 6 the default and 7 the parser. Code 2 and other
        // codes give null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new LabelMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // The volatile PARSER is read unlocked first and rechecked under the class
                    // lock, so only one ParserImpl is ever published.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (LabelMessage.class) {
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
            return new LabelBuilder();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
