/*
 * Protobuf-lite message with a bit field, two nested message fields and six int fields, registered
 * with ProtoMessage under one shared default instance. The runtime reaches the message through
 * dispatchMethod, whose integer code selects the result: message info, a new instance, a builder,
 * the default instance, a lazily created parser, or the byte 1.
 */
package app.data;

public final class ConfigMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile ProtoParser PARSER;
    private int bitField0_;
    private ConfigSection field9_;
    private ConfigOptions field9002_;
    private int field1_;
    private int field2_;
    private int field3_;
    private int field4_;
    private int field5_;
    private int field6_;
    
    static {
        // The default instance is created and registered once, when the class loads, before any
        // dispatch can return it.
        final ConfigMessage defaultInstance = new ConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, defaultInstance);
    }
    
    public static ConfigMessage getDefaultInstance() {
        return ConfigMessage.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Object dispatchMethod(final int arg0, final ProtoMessage arg1) {
        // Codes are shifted down by one. For example, code 7 becomes 6 and returns the parser,
        // code 1 becomes 0 and returns byte 1, and code 2 becomes 1 and returns null.
        final int arg2 = arg0 - 1;
        switch (arg2) {
            default: {
                switch (arg2) {
                    default: {
                        return null;
                    }
                    case 5: {
                        return ConfigMessage.DEFAULT_INSTANCE;
                    }
                    case 6: {
                        // Double-checked locking on the volatile field means concurrent first
                        // calls still create only one DefaultProtoParser.
                        if ((ProtoParser)ConfigMessage.PARSER == null) {
                            synchronized (ConfigMessage.class) {
                                if ((ProtoParser)ConfigMessage.PARSER == null) {
                                    ConfigMessage.PARSER = (ProtoParser)new DefaultProtoParser(ConfigMessage.DEFAULT_INSTANCE);
                                }
                            }
                        }
                        return (ProtoParser)ConfigMessage.PARSER;
                    }
                    case 4: {
                        return new ConfigMessageBuilder(3);
                    }
                    case 3: {
                        return new ConfigMessage();
                    }
                    case 2: {
                        // The info array holds ten entries, the ninth being
                        // ConfigValueVerifier.INSTANCE, and is paired with the shared default
                        // instance.
                        final Object[] items = { "", "", "", "", "", "", "", "", ConfigValueVerifier.INSTANCE, "" };
                        return new RawMessageInfo(ConfigMessage.DEFAULT_INSTANCE, "", items);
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
}
