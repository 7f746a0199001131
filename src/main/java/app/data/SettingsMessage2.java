/*
 * Holds a settings message and answers the base class's requests through one dispatch method keyed
 * by a request number. One default instance is built and registered with the base class when the
 * class loads. A parser tied to that instance is created on the first request for it.
 */
package app.data;

public final class SettingsMessage2 extends GeneratedBase implements MessageMarker {
    private static final SettingsMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0_;
    private int mode_;
    private float threshold_;
    private boolean active_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedBase argument) {
        // The request number minus one selects the case, so request 1 hits case 0. Request 2, and
        // any number without a case, returns null.
        switch(methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(((byte)1));
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", SettingsModeVerifier.INSTANCE, "", ""});
            case 3:
                return new SettingsMessage2();
            case 4:
                return new SettingsMessage2Builder(3);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser;
                // The volatile field is read once without the lock and checked again under the
                // class lock, so at most one parser is ever stored and later calls skip the lock.
                if((parser = SettingsMessage2.parser) == null) {
                    synchronized(SettingsMessage2.class) {
                        if((parser = SettingsMessage2.parser) == null) {
                            parser = new ParserImpl(SettingsMessage2.DEFAULT_INSTANCE);
                            SettingsMessage2.parser = parser;
                        }
                    }
                }

                return parser;
        }

        return null;
    }

    public static SettingsMessage2 getDefaultInstance() {
        return SettingsMessage2.DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage2 instance = new SettingsMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(SettingsMessage2.class, instance);
    }
}
