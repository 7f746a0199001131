/*
 * Message type with a policy sub-message, two integer fields and two string fields. Its generic
 * operations are served by dynamicMethod through a numeric selector. The static initializer builds
 * and registers one default instance before any method can return it. The parser is created on
 * first request and then reused.
 */
package app.data;

public final class ConfigProtoMessage extends GeneratedBase implements MessageMarker {

    private int bitField0_;
    private TransformListMessage policy_;
    private int timeoutMs_;
    private int retryCount_;
    private String id_ = "";
    private String name_ = "";
    private static final ConfigProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public ConfigProtoMessage() {
        super();
    }

    public static ConfigProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int what, GeneratedBase obj) {
        // The selector is one-based, so what = 1 maps to case 0, and any value outside 1 to 7
        // falls to default and yields null.
        switch (what - 1) {
            case 0:
                // IS_INITIALIZED
                return (byte) 1;
            case 1:
                // SET_MEMOIZED_IS_INITIALIZED
                return null;
            case 2: {
                // Field table handed to RawMessageInfo together with the default instance;
                // PolicyHolder.INSTANCE sits among the plain entries.
                Object[] objects = {
                    "", "", "",
                    "", "", PolicyHolder.INSTANCE, ""
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            }
            case 3:
                // NEW_MUTABLE_INSTANCE
                return new ConfigProtoMessage();
            case 4:
                // NEW_BUILDER
                return new ConfigProtoBuilder();
            case 5:
                // GET_DEFAULT_INSTANCE
                return DEFAULT_INSTANCE;
            case 6: {
                // GET_PARSER
                MessageParser mpb = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // rechecked inside it, so concurrent first callers create only one parser.
                if (mpb == null) {
                    synchronized (ConfigProtoMessage.class) {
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
        ConfigProtoMessage defaultInstance = new ConfigProtoMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedBase.registerDefaultInstance(
                ConfigProtoMessage.class,
                defaultInstance
        );
    }
}
