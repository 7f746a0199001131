/*
 * Message type holding a header, counters, a mode and a list of entries, with a shared default
 * instance registered at class load and a dispatch method that answers numbered requests.
 */
package app.data;

public final class ModelRecordMessage extends GeneratedMessage implements MessageOrBuilder {
    private int bitField;
    private int count;
    private RecordHeader header;
    private int limit;
    private int mode;
    /**
     * Every new message starts with ListHelper.EMPTY_LIST rather than a list of its own.
     */
    private EntryList entries = ListHelper.EMPTY_LIST;
    private static final ModelRecordMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        // The instance is built and assigned before registration, so the registry is never handed
        // a null default.
        ModelRecordMessage modelRecordMessage = new ModelRecordMessage();
        DEFAULT_INSTANCE = modelRecordMessage;
        GeneratedMessage.registerDefaultInstance(ModelRecordMessage.class, modelRecordMessage);
    }

    public static ModelRecordMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // app.data.GeneratedMessage
    public final Object dispatch(int i, GeneratedMessage generatedMessage) {
        // The request code is shifted down by one, so code 7 gives index 6 and returns the shared
        // parser.
        int methodIndex = i - 1;
        if (methodIndex == 6) {
            // Parser is created lazily with double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
                synchronized (ModelRecordMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // Index 0 returns byte 1, 2 a MessageInfo that names RecordEntry as the list element class
        // and includes ModeHolder.DEFAULT, 3 a new message, 4 a factory, 5 the default instance;
        // index 1 and others return null.
        return methodIndex != 0 ? methodIndex != 2 ? methodIndex != 3 ? methodIndex != 4 ? methodIndex != 5 ? null : DEFAULT_INSTANCE : new RecordFactory(3) : new ModelRecordMessage() : new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", RecordEntry.class, "", ModeHolder.DEFAULT, "", ""}) : (byte) 1;
    }
}
