/*
 * Message holding an int version, whose presence is recorded in bit 0 of bitField, and a list of
 * items. Static helpers change a given instance directly. dynamicMethod answers numbered requests
 * with the shared default instance, a new instance or builder, layout info built from an object
 * array naming ConfigItem, or a parser that is built once.
 */
package app.data;

import java.util.ArrayList;

public final class ConfigMessage4 extends GeneratedBase implements MessageMarker {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod under the class lock; volatile, so a parser built on one
     * thread is seen fully built on others.
     */
    private static volatile MessageParser PARSER;
    private int bitField;
    private int version;
    /**
     * Starts as the shared ProtoArrayList.EMPTY, so it must be swapped for a mutable copy before
     * anything is added.
     */
    private ProtoList items = ProtoArrayList.EMPTY;

    static {
        ConfigMessage4 instance = new ConfigMessage4();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(ConfigMessage4.class, instance);
    }

    public static ConfigMessage4Builder newBuilder() {
        return (ConfigMessage4Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Swaps in a mutable copy first when the current list is not mutable, so the shared empty list
     * is never changed, and then appends every value.
     */
    public static void addAllItems(ConfigMessage4 message, ArrayList values) {
        ProtoList current = message.items;
        if (!current.isMutable()) {
            message.items = GeneratedBase.mutableCopy(current);
        }

        MessageBase.addAll(message.items, values);
    }

    /**
     * Requests numbered 1 to 7: 1 returns byte 1, 3 layout info for the default instance, 4 a new
     * message, 5 a new builder, 6 the default instance and 7 the parser; 2 and any other number
     * return null.
     */
    @Override
    public final Object dynamicMethod(int method, GeneratedBase other) {
        MessageParser parser;
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"", "", ConfigItem.class, ""};
                ConfigMessage4 instance = DEFAULT_INSTANCE;
                return new RawMessageInfo(instance, "", objects);
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage4.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
        }
    }

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Setting bit 0 marks version as present, so a value of 0 still counts as set.
     */
    public static void setVersion(ConfigMessage4 message, int value) {
        message.bitField |= 1;
        message.version = value;
    }
}
