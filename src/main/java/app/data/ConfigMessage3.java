/*
 * Message type with a boolean, an int count, a nested FlagsRecord and a presence bit field. A
 * static block builds one shared default instance and registers it with GeneratedBase. Every other
 * operation is requested through dispatch by a numeric method code.
 */
package app.data;

public final class ConfigMessage3 extends GeneratedBase implements MessageMarker {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private boolean enabled;
    private int retryCount;
    private FlagsRecord settings;

    static {
        ConfigMessage3 configMessage3 = new ConfigMessage3();
        DEFAULT_INSTANCE = configMessage3;
        GeneratedBase.registerDefault(ConfigMessage3.class, configMessage3);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // After subtracting one, the codes map as follows: 1 gives the byte 1, 3 the schema info,
        // 4 a new empty message, 5 a new ConfigBuilder(0), 6 the default instance and 7 the shared
        // parser. Code 2 and any other code give null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new ConfigMessage3();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // Double-checked locking: the volatile PARSER is read once without the lock
                    // and again inside it, so concurrent first calls create only one ParserImpl.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (ConfigMessage3.class) {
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
            return new ConfigBuilder(0);
        }
        ValueVerifier verifier = ValueVerifier.INSTANCE;
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", verifier, "", ""});
    }
}
