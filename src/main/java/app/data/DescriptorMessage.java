/*
 * Message type with a descriptor, name, label, priority and kind that answers runtime requests
 * through dispatch by operation number. The static initializer creates the default instance and
 * registers it with GeneratedBase. dispatch then hands out that instance, new instances, builders,
 * message info built from a field table, or a parser created once and shared.
 */
package app.data;

public final class DescriptorMessage extends GeneratedBase implements MessageMarker {
    private static volatile MessageParser parser;
    private static final DescriptorMessage defaultInstance;
    /**
     * Single bits of bitField are read by the has methods below.
     */
    private int bitField;

    private DescriptorData descriptor;
    private String name_ = "";
    private String label = "";
    private int priority;
    private int kind;

    static {
        DescriptorMessage instance = new DescriptorMessage();
        defaultInstance = instance;
        GeneratedBase.registerDefaultInstance(DescriptorMessage.class, instance);
    }

    public static DescriptorMessage getDefaultInstance() {
        return defaultInstance;
    }

    public final int getPriority() {
        return priority;
    }

    public final DescriptorData getDescriptor() {
        DescriptorData xyz = this.descriptor;
        // An unset descriptor reads as the DescriptorData default instance, so this getter does
        // not return null.
        return xyz == null ? DescriptorData.getDefaultInstance() : xyz;
    }

    public final int getKindValue() {
        int kind;


        kind = this.kind;

        // Stored kind 0 maps to 1 and stored kind 1 maps to 2; any other stored value yields 0,
        // which the next step turns into 1.
        int result = kind != 0 ? ((kind != 1 ? 0 : 2)) : 1;
        if (result == 0) {
            result = 1;
        }


        return result;
    }


    public final String getLabel() {
        return label;
    }

    public final String getName() {
        return name_;
    }

    /**
     * The presence bits are 2 for tag, 8 for version and 16 for expiry.
     */
    public final boolean hasExpiry() {
        return (this.bitField & 16) != 0;
    }

    public final boolean hasTag() {
        return (this.bitField & 2) != 0;
    }

    public final boolean hasVersion() {
        return (this.bitField & 8) != 0;
    }

    // op - 1: 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance, 6 parser
    @Override
    public final Object dispatch(int op, GeneratedBase msg) {

        // Codes with no case, op 2 among them, fall out of the switch and return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", KindVerifier.INSTANCE, ""};
                DescriptorMessage instance = defaultInstance;
                return new RawMessageInfo(instance,
                        "",
                        objects);
            case 3:
                return new DescriptorMessage();
            case 4:
                return new DescriptorMessageBuilder();
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking: once the volatile parser is set it is read without the
                // lock, and rereading it inside the lock stops two threads from each storing a
                // parser.
                MessageParser result = parser;

                if (result == null) {

                    synchronized (DescriptorMessage.class) {
                        result = parser;

                        if (result == null) {
                            result = new ParserImpl(defaultInstance);
                            parser = result;
                        }
                    }

                }

                return result;

        }

        return null;

    }
}
