/*
 * Message record with a bit mask, width, height, depth and a visibility flag, whose one default
 * instance is built and registered with LiteMessage when the class loads. dynamicMethod answers
 * numbered operations with schema info, new records, builders, that default, or a parser shared by
 * all threads.
 */
package app.data;

public final class FlagsRecord extends LiteMessage implements LiteMessageOrBuilder {
    private static final FlagsRecord DEFAULT_INSTANCE;
    
    /**
     * Volatile, so a parser stored under the lock is seen fully built by threads that read it
     * without locking.
     */
    private static volatile MessageParser PARSER;

    static {
        FlagsRecord m_instance;
        m_instance = new FlagsRecord();
        DEFAULT_INSTANCE = m_instance;
        LiteMessage.registerDefaultInstance(FlagsRecord.class, m_instance);
    }
    
    private int bits;
    private int width;
    private int height;
    private int depth;
    private boolean visible;
    
    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Operations are numbered from one; unsupported ones yield null.
        final int id = method - 1;
        // Method 1 gives id 0 and returns byte 1, and methods 3 to 7 map to ids 2 to 6; method 2
        // and anything else return null.
        switch (id) {
        case 0 :
            return (byte) 1;
        case 2 :
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", ModeVerifier.INSTANCE, "", "", "" });
        case 3 :
            return new FlagsRecord();
        case 4 :
        {
            return new FlagsRecordBuilder(1);
        }
        case 5 :
        {
            return FlagsRecord.DEFAULT_INSTANCE;
        }
        case 6 : {
            MessageParser parser;
            parser = PARSER;
            if (null == parser) {
                synchronized (FlagsRecord.class) {
                    parser = PARSER;
                    // Checking again inside the lock stops two racing threads from each building a
                    // parser; only the first stores one.
                    if (null == parser) {
                        parser = new DefaultInstanceParser(FlagsRecord.DEFAULT_INSTANCE);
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

    public static FlagsRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
