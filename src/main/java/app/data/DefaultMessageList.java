/*
 * Protobuf-lite message with one repeated field, a list of entries that starts as the shared empty
 * ProtoArrayList. Its single default instance is registered at class load. dispatchMethod maps
 * integer codes to message info, new instances, builders, the default instance or a lazily built
 * parser.
 */
package app.data;

public final class DefaultMessageList extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final DefaultMessageList DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    /**
     * Every new instance shares EMPTY_LIST until a different list is assigned to it.
     */
    private ProtoList items = ProtoArrayList.EMPTY_LIST;
    
    static {
        final DefaultMessageList defaultInstance = new DefaultMessageList();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(DefaultMessageList.class, defaultInstance);
    }
    
    public static DefaultMessageList getDefaultInstance() {
        return DefaultMessageList.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dispatchMethod(final int arg0, final ProtoMessage arg1) {
        // Example: code 6 becomes 5 and returns the default instance; code 5 becomes 4 and returns
        // a DefaultMessageListBuilder; code 2 returns null.
        final int arg2 = arg0 - 1;
        switch (arg2) {
            default: {
                switch (arg2) {
                    default: {
                        return null;
                    }
                    case 5: {
                        return DefaultMessageList.DEFAULT_INSTANCE;
                    }
                    case 6: {
                        // Double-checked locking on the volatile field creates a single parser
                        // even when threads race on the first call.
                        if ((ProtoParser)DefaultMessageList.PARSER == null) {
                            synchronized (DefaultMessageList.class) {
                                if ((ProtoParser)DefaultMessageList.PARSER == null) {
                                    DefaultMessageList.PARSER = (ProtoParser)new DefaultProtoParser(DefaultMessageList.DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return (ProtoParser)DefaultMessageList.PARSER;
                    }
                    case 4: {
                        return new DefaultMessageListBuilder(3);
                    }
                    case 3: {
                        return new DefaultMessageList();
                    }
                    case 2: {
                        // The info array pairs an empty string with ListEntryMessage.class and is
                        // passed along with the default instance.
                        final Object[] items = { "", ListEntryMessage.class };
                        return new RawMessageInfo(DefaultMessageList.DEFAULT_INSTANCE, "", items);
                    }
                }
            }
            case 0: {
                break;
            }
        }
        // Reached only for code 1, since every case of the inner switch returns.
        return (byte) 1;
    }
}
