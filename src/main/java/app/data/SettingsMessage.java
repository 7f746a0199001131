/*
 * Protobuf-lite message with a bit field and one boolean, which getField1 reads directly. Its
 * default instance is registered at class load; getDefaultInstance and getInstance both return it,
 * and getParser reaches the parser through dispatchMethod code 7.
 */
package app.data;

public final class SettingsMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private boolean field1_;

    public static ProtoParser getParser() {
        // Code 7 shifts to 6 in dispatchMethod, so this returns the shared parser and creates it
        // on first use.
        return (ProtoParser)SettingsMessage.DEFAULT_INSTANCE.dispatchMethod(7, null);
    }

    static {
        final SettingsMessage defaultInstance = new SettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, defaultInstance);
    }

    public static SettingsMessage getDefaultInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(final int arg0, final ProtoMessage arg1) {
        // The case is the code minus one: 6 gives the default instance, 5 a
        // SettingsMessageBuilder, 4 a new message, 3 the info, 1 byte 1, and 2 or any unmatched
        // code null.
        final int arg2 = arg0 - 1;
        switch (arg2) {
            default: {
                switch (arg2) {
                    default: {
                        return null;
                    }
                    case 5: {
                        return SettingsMessage.DEFAULT_INSTANCE;
                    }
                    case 6: {
                        // Double-checked locking on the volatile field lets only the first caller
                        // create the parser.
                        if ((ProtoParser)SettingsMessage.PARSER == null) {
                            synchronized (SettingsMessage.class) {
                                if ((ProtoParser)SettingsMessage.PARSER == null) {
                                    SettingsMessage.PARSER = (ProtoParser)new DefaultProtoParser(SettingsMessage.DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return (ProtoParser)SettingsMessage.PARSER;
                    }
                    case 4: {
                        return new SettingsMessageBuilder(null);
                    }
                    case 3: {
                        return new SettingsMessage();
                    }
                    case 2: {
                        final Object[] items = { "", "" };
                        return new RawMessageInfo(SettingsMessage.DEFAULT_INSTANCE, "", items);
                    }
                }
            }
            case 0: {
                break;
            }
        }
        // Reached only for code 1, because every case of the inner switch returns.
        return (byte) 1;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static SettingsMessage getInstance() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    public final boolean getField1() {
        return this.field1_;
    }
}
