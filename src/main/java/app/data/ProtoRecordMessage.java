/*
 * Message type with two sub-message fields, an integer, a boolean and a presence bit field, all
 * handled by dynamicMethod through a one-based selector. A default instance is created and
 * registered when the class initializes. A parser is created on first demand and shared
 * afterwards.
 */
package app.data;

public final class ProtoRecordMessage extends GeneratedBase implements MessageMarker {

    private FlagsRecord config_;
    private int bitField0_;
    private int enabled_;
    private FlagMessage settings_;
    private boolean count_;
    private static final ProtoRecordMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public ProtoRecordMessage() {
        super();
    }

    public static ProtoRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedBase obj) {
        // Subtracting one maps selectors 1 to 7 onto cases 0 to 6, so what = 7 returns the parser
        // and any other value returns null.
        switch (what - 1) {
            case 0:
                // IS_INITIALIZED
                return (byte) 1;
            case 1:
                // SET_MEMOIZED_IS_INITIALIZED
                return null;
            case 2: {
                // Entries passed with the default instance to RawMessageInfo; the verifier object
                // is the third one.
                Object[] objects = {
                    "", "", VerifierHolder.INSTANCE, "", "",
                    ""
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
            case 3:
                // NEW_MUTABLE_INSTANCE
                return new ProtoRecordMessage();
            case 4:
                // NEW_BUILDER
                return new ProtoRecordBuilder(0);
            case 5:
                // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 6: {
                // GET_PARSER
                MessageParser mpb = PARSER;
                // The first check avoids locking once PARSER is set. The second, under the class
                // lock, stops two racing threads from both creating a parser.
                if (mpb == null) {
                    synchronized (ProtoRecordMessage.class) {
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
        ProtoRecordMessage defaultInstance = new ProtoRecordMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedBase.registerDefaultInstance(
                ProtoRecordMessage.class,
                defaultInstance
        );
    }
}
