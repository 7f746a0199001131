/*
 * Message type with a shared default instance, registered when the class loads, and a dispatch
 * method that answers numbered requests.
 */
package app.data;

public final class ModelStatusMessage extends GeneratedMessage implements MessageOrBuilder {
    private int bitField;
    private ModelDetails details;
    private int state;
    private static final ModelStatusMessage DEFAULT_INSTANCE = new ModelStatusMessage();
    private static volatile Parser PARSER = null;

    static {
        // Registration runs after DEFAULT_INSTANCE is assigned, because static initializers run in
        // textual order.
        GeneratedMessage.registerDefaultInstance(ModelStatusMessage.class, DEFAULT_INSTANCE);
    }

    public static ModelStatusMessage getDefaultInstance() {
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
                synchronized (ModelStatusMessage.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
            }
            return parser;
        }
        // Index 0 returns byte 1, 2 a MessageInfo carrying EnumVerifier.INSTANCE, 3 a new message,
        // 4 a factory, 5 the default instance; index 1 and others return null.
        return methodIndex != 0 ? methodIndex != 2 ? methodIndex != 3 ? methodIndex != 4 ? methodIndex != 5 ? null : DEFAULT_INSTANCE : new StatusFactory(2) : new ModelStatusMessage() : new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EnumVerifier.INSTANCE}) : (byte) 1;
    }
}
