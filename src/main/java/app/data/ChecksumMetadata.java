/*
 * Message type whose shared default instance is created and registered with ProtoMessageBase when
 * the class loads. dynamicMethod answers numbered requests for its schema, a new instance, a
 * builder, the default instance and a parser.
 */
package app.data;

public final class ChecksumMetadata extends ProtoMessageBase implements MessageView {
    private static final ChecksumMetadata DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private NestedMessage extension_;
    private int version_;
    private ProtoList items_ = ProtoArrayList.EMPTY;
    private boolean enabled_;
    private ProtoList otherItems_ = items_;

    static {
        ChecksumMetadata checksumMetadata = new ChecksumMetadata();
        DEFAULT_INSTANCE = checksumMetadata;
        ProtoMessageBase.registerDefaultInstance(ChecksumMetadata.class, checksumMetadata);
    }

    @Override // ProtoMessageBase
    public final Object dynamicMethod(int i, ProtoMessageBase message) {
        // Dispatch is on i - 1: i = 1 yields byte 1, i = 3 the SchemaInfo, i = 4 a new instance, i
        // = 5 a builder, i = 6 the default instance and i = 7 the parser, while i = 2 and any
        // other value yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ItemVerifier.INSTANCE, "", "", EntryMessage.class, "", EntryMessage.class, ""};
                ChecksumMetadata checksumMetadata = DEFAULT_INSTANCE;
                return new SchemaInfo(checksumMetadata, "", objArr);
            case 3:
                return new ChecksumMetadata();
            case 4:
                return new ChecksumMetadataBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: PARSER is volatile and is read again under the class
                // lock, so at most one DefaultParser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ChecksumMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public static ChecksumMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
