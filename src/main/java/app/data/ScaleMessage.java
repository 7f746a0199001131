/*
 * Lite message type declaring a scale, an offset and an enabled flag, with its operations routed
 * through dispatch; its default instance is created and registered when the class loads.
 */
package app.data;

public final class ScaleMessage extends LiteMessage implements MessageAccess {
    private float scale;
    private float offset;
    private boolean enabled;
    private int bitField;
    private static final ScaleMessage DEFAULT_INSTANCE;
    private static volatile MessageParser parser;

    @Override
    public final Object dispatch(int method, LiteMessage argument) {
        // dispatch subtracts one from the operation: 5 returns a BuilderZeta built with variant 2
        // and 7 the shared parser, while 2 or unknown numbers return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ScaleMessage();
            case 4:
                return new BuilderZeta(2);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile read plus a second check under the class lock make every caller see
                // the same single parser.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (ScaleMessage.class) {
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
        ScaleMessage configMessage = new ScaleMessage();
        DEFAULT_INSTANCE = configMessage;
        LiteMessage.registerDefault(ScaleMessage.class, configMessage);
    }

    public static ScaleMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
