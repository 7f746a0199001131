/*
 * Lite message type wrapping a SettingsPayload, whose operations are answered by dispatch from a
 * default instance registered once at class load.
 */
package app.data;

public final class SettingsBundle extends LiteMessage implements MessageAccess {
    private int bitField;
    private static final SettingsBundle DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private SettingsPayload payload;

    @Override
    public final Object dispatch(int method, LiteMessage argument) {
        // Numbering starts at 1: operation 1 returns the byte 1, 3 schema info built around the
        // default instance, 4 a new bundle, 5 a BuilderEta(2), 6 the default, 7 the parser; 2
        // gives null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fieldInfo = {"", ""};
                SettingsBundle instance = SettingsBundle.DEFAULT_INSTANCE;
                return new MessageInfo(instance, "", fieldInfo);
            case 3:
                return new SettingsBundle();
            case 4:
                return new BuilderEta(2);
            case 5:
                return SettingsBundle.DEFAULT_INSTANCE;
            case 6:
                // A parser is created lazily on first request; the recheck inside the lock stops
                // two threads from both creating one.
                MessageParser current = parser;
                if (current == null) {
                    synchronized (SettingsBundle.class) {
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
        SettingsBundle settingsBundle = new SettingsBundle();
        DEFAULT_INSTANCE = settingsBundle;
        LiteMessage.registerDefault(SettingsBundle.class, settingsBundle);
    }

    public static SettingsBundle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
