/*
 * Message class whose dynamicMethod dispatches on a one-based operation number. Operation 1
 * returns the byte 1, 3 the schema info with TaskStateVerifier, 4 a new instance, 5 a variant 1
 * TaskMessageDefault builder, 6 the default instance and 7 the parser; 2 and any other number
 * return null.
 */
package app.data;

public final class TaskListMessage extends GeneratedBase implements MessageMarker {
    private int bitField0;
    private TaskInfo task;
    private int state;

    @Override
    public final Object dynamicMethod(int i, GeneratedBase other) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", TaskStateVerifier.INSTANCE};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TaskListMessage();
            case 4:
                return new TaskMessageDefault(1);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the class, together with the volatile PARSER,
                    // means concurrent first calls still create and publish a single ParserImpl.
                    synchronized (TaskListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }

    public static TaskListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private static volatile MessageParser PARSER;
    private static final TaskListMessage DEFAULT_INSTANCE;
    static {
        TaskListMessage defaultInstance = new TaskListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(TaskListMessage.class, defaultInstance);
    }
}
