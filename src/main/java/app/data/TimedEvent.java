/*
 * Message record for an event with a bit mask, a long timestamp, a status, a kind and a category.
 * Its static block builds the one default instance and registers it with LiteMessage.
 * dynamicMethod answers numbered operations with schema info, a new event, a builder, the default,
 * or a parser made on first request.
 */
package app.data;

public final class TimedEvent extends LiteMessage implements LiteMessageOrBuilder {
    public static TimedEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TimedEvent m_instance;
        m_instance = new TimedEvent();
        DEFAULT_INSTANCE = m_instance;
        LiteMessage.registerDefaultInstance(TimedEvent.class, m_instance);
    }
    
    private int bits;
    private long timestamp;
    private EventStatus status;
    private int kind;
    private int category;

    @Override
    public final Object dynamicMethod(int method, LiteMessage message) {
        // Operations are numbered from one; unsupported ones yield null.
        final int id = method - 1;
        // Method 1 becomes id 0 and returns byte 1, and methods 3 to 7 become ids 2 to 6; method 2
        // and anything else return null.
        switch (id) {
        case 0 :
            return (byte) 1;
        case 2 :
            // Two verifiers sit in the descriptor array: KindVerifier at index 4 and
            // CategoryVerifier at index 6.
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", KindVerifier.INSTANCE, "", CategoryVerifier.INSTANCE });
        case 3 :
            return new TimedEvent();
        case 4 : {
            return new TimedEventBuilder(0);
        }
        case 5 :
            return TimedEvent.DEFAULT_INSTANCE;
        case 6 : {
            MessageParser parser;
            parser = PARSER;
            if (null == parser) {
                synchronized (TimedEvent.class) {
                    parser = PARSER;
                    // A second check under the lock keeps racing threads from each storing a
                    // parser.
                    if (null == parser) {
                        parser = new DefaultInstanceParser(TimedEvent.DEFAULT_INSTANCE);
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

    private static final TimedEvent DEFAULT_INSTANCE;
    /**
     * Volatile, so threads reading it without the lock see a fully built parser.
     */
    private static volatile MessageParser PARSER;
}
