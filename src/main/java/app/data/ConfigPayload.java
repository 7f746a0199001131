/*
 * Lite message type that answers requests through dispatch, by operation number: a flag byte,
 * schema info, a new instance, a BuilderEpsilon builder, the shared default instance or a lazily
 * built parser. The default instance is created and registered once when the class loads.
 */
package app.data;

public final class ConfigPayload extends LiteMessage implements MessageAccess {
    private int bitField;
    private static final ConfigPayload DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private BodySection secondPart;
    private HeaderSection firstPart;
    private int count;

    @Override
    public final Object dispatch(int method, LiteMessage argument) {
        // Operation numbers are offset by one: 1 returns the byte 1, 3 schema info, 4 a new
        // instance, 5 a builder, 6 the default, 7 the parser; 2 and any other number fall to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ConfigPayload();
            case 4:
                return new BuilderEpsilon(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile field creates one parser per class even
                // under concurrent first calls.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (ConfigPayload.class) {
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
        ConfigPayload configPayload = new ConfigPayload();
        DEFAULT_INSTANCE = configPayload;
        LiteMessage.registerDefault(ConfigPayload.class, configPayload);
    }

    public static ConfigPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
