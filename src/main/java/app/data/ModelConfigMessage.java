/*
 * Message type with a shared default instance, registered when the class loads, and a dispatch
 * method that answers numbered requests.
 */
package app.data;

public final class ModelConfigMessage extends GeneratedMessage implements MessageOrBuilder {
    private int bitField;
    private ModelConfig modelConfig;
    private ModelOptions options;
    private int version;
    private static final ModelConfigMessage DEFAULT_INSTANCE = new ModelConfigMessage();
    private static volatile Parser PARSER = null;

    static {
        // Registration runs after DEFAULT_INSTANCE is assigned, because static initializers run in
        // textual order.
        GeneratedMessage.registerDefaultInstance(ModelConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ModelConfigMessage getDefaultInstance() {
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
                synchronized (ModelConfigMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // Index 0 returns byte 1, 2 a MessageInfo over the default instance, 3 a new empty
        // message, 4 a factory, 5 the default instance; index 1 and any other value return null.
        return methodIndex != 0 ? methodIndex != 2 ? methodIndex != 3 ? methodIndex != 4 ? methodIndex != 5 ? null : DEFAULT_INSTANCE : new MessageFactory(0) : new ModelConfigMessage() : new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""}) : (byte) 1;
    }
}
