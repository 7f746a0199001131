/*
 * Message record for a frame: a bit mask, a category, nested flags and details, an enabled flag
 * and two scale factors. Its static block creates the one default instance and registers it with
 * LiteMessage on class load. dynamicMethod maps operation numbers to schema info, new records,
 * builders, the default, or a parser created once.
 */
package app.data;

public final class FrameConfig extends LiteMessage implements LiteMessageOrBuilder {
    public static FrameConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Declared before the static block, which assigns it exactly once.
     */
    private static final FrameConfig DEFAULT_INSTANCE;
    

    static {
        FrameConfig m_instance;
        m_instance = new FrameConfig();
        DEFAULT_INSTANCE = m_instance;
        LiteMessage.registerDefaultInstance(FrameConfig.class, m_instance);
    }
    
    private int bits;
    private int category;
    private FlagsRecord flags;
    private boolean enabled;
    private FrameDetails details;
    private float scaleX;
    private float scaleY;
    
    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Operations are numbered from one; unsupported ones yield null.
        final int id = method - 1;
        // Method 1 gives id 0 and returns byte 1, and methods 3 to 7 map to ids 2 to 6; method 2
        // and any other number return null.
        switch (id) {
        case 0 :
            return (byte) 1;
        case 2 :
            // The descriptor array holds eight entries, with CategoryVerifier in the third slot.
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", CategoryVerifier.INSTANCE, "", "", "", "", "" });
        case 3 :
            return new FrameConfig();
        case 4 :
            return new FrameConfigBuilder(0);
        case 5 :
            return FrameConfig.DEFAULT_INSTANCE;
        case 6 : {
            MessageParser parser;
            parser = PARSER;
            if (null == parser) {
                synchronized (FrameConfig.class) {
                    parser = PARSER;
                    // Checking again under the class lock keeps racing threads from each building
                    // a parser; only the first stores one.
                    if (null == parser) {
                        parser = new DefaultInstanceParser(FrameConfig.DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }

            return parser;
        }
        default :
            break;
        }

        return null;
    }

    /**
     * Starts null and is set on the first parser request; volatile so the unlocked read sees a
     * complete parser.
     */
    private static volatile MessageParser PARSER;
}
