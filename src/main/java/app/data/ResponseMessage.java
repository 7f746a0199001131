/*
 * Message type holding one int status field and its presence bit field. Its default instance is
 * registered at class load, and all framework operations are routed through dispatch.
 */
package app.data;

public final class ResponseMessage extends GeneratedBase implements MessageMarker {
    private static final ResponseMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int statusCode;

    static {
        ResponseMessage responseMessage = new ResponseMessage();
        DEFAULT_INSTANCE = responseMessage;
        GeneratedBase.registerDefault(ResponseMessage.class, responseMessage);
    }

    public static ResponseMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // With one subtracted, code 1 returns the byte 1, 3 the schema info, 4 a new
        // ResponseMessage, 5 ResponseBuilder(2), 6 the default and 7 the parser. Code 2 and
        // anything else return null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new ResponseMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // An unlocked read of the volatile PARSER, followed by a recheck under the
                    // lock, keeps it to one shared ParserImpl.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (ResponseMessage.class) {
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
            return new ResponseBuilder(2);
        }
        // The schema entries include the shared ValueVerifier instance after two string entries.
        ValueVerifier verifier = ValueVerifier.INSTANCE;
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", verifier});
    }
}
