/*
 * Protobuf-lite message with a bit field, an int, a long and two strings, the strings starting as
 * empty rather than null. One default instance is registered at class load. dispatchMethod answers
 * integer codes with message info, new instances, a LocaleInfoBuilder, the default instance or a
 * lazily built parser.
 */
package app.data;

public final class LocaleInfo extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final LocaleInfo DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private int version_;
    private long timestamp_;
    /**
     * Starting both strings at "" means a fresh instance never returns null for them.
     */
    private String country_ = "";
    private String language_ = "";
    
    static {
        final LocaleInfo defaultInstance = new LocaleInfo();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(LocaleInfo.class, defaultInstance);
    }

    public static LocaleInfo getDefaultInstance() {
        return LocaleInfo.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(final int arg0, final ProtoMessage arg1) {
        // Example: code 4 becomes 3 and returns a new LocaleInfo; code 3 becomes 2 and returns the
        // info built from five empty strings; code 2 returns null.
        final int arg2 = arg0 - 1;
        switch (arg2) {
            default: {
                switch (arg2) {
                    default: {
                        return null;
                    }
                    case 5: {
                        return LocaleInfo.DEFAULT_INSTANCE;
                    }
                    case 6: {
                        // Double-checked locking on the volatile field limits parser creation to
                        // one, even with concurrent callers.
                        if ((ProtoParser)LocaleInfo.PARSER == null) {
                            synchronized (LocaleInfo.class) {
                                if ((ProtoParser)LocaleInfo.PARSER == null) {
                                    LocaleInfo.PARSER = (ProtoParser)new DefaultProtoParser(LocaleInfo.DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return (ProtoParser)LocaleInfo.PARSER;
                    }
                    case 4: {
                        // The builder is created with no argument, unlike the builders of the
                        // other messages here.
                        return new LocaleInfoBuilder();
                    }
                    case 3: {
                        return new LocaleInfo();
                    }
                    case 2: {
                        final Object[] items = { "", "", "", "", "" };
                        return new RawMessageInfo(LocaleInfo.DEFAULT_INSTANCE, "", items);
                    }
                }
            }
            case 0: {
                break;
            }
        }
        // Reached only for code 1, because every inner case returns.
        return (byte) 1;
    }
}
