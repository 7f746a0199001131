/*
 * Message type holding a single integer mode field, with a verifier object listed in its field
 * table. Every generic operation goes through dynamicMethod. Class initialization creates and
 * registers the default instance. The parser is built on first request and shared afterwards.
 */
package app.data;

public final class IntStateMessage extends GeneratedBase implements MessageMarker {
    private int bitField0;
    private int mode_;
    private static final IntStateMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public IntStateMessage() {
        super();
    }

    public static IntStateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedBase obj) {
        // Subtracting one turns the one-based selector into cases 0 to 6. For example, what = 5
        // reaches case 4 and returns a new builder, and unknown selectors return null.
        switch (what - 1) {
            case 0:
                // IS_INITIALIZED
                return (byte) 1;
            case 1:
                // SET_MEMOIZED_IS_INITIALIZED
                return null;
            case 2: {
                Object[] objects = new Object[]{
                        "",
                        "",
                        VerifierHolder.INSTANCE
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
            case 3:
                // NEW_MUTABLE_INSTANCE
                return new IntStateMessage();
            case 4:
                // NEW_BUILDER
                return new IntStateBuilder(2);
            case 5:
                // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 6: {
                // GET_PARSER
                MessageParser mpb = PARSER;
                // The volatile field plus a recheck under the class lock keeps concurrent first
                // calls from creating more than one parser.
                if (mpb == null) {
                    synchronized (IntStateMessage.class) {
                        mpb = PARSER;
                        if (mpb == null) {
                            mpb = new ParserImpl(
                                    DEFAULT_INSTANCE
                            );
                            PARSER = mpb;
                        }
                    }
                }
                return mpb;
            }
            default:
                return null;
        }
    }
    static {
        IntStateMessage obj = new IntStateMessage();
        DEFAULT_INSTANCE = obj;
        GeneratedBase.registerDefaultInstance(
                IntStateMessage.class,
                obj
        );
    }
}
