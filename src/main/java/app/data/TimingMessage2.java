/*
 * Holds a timing message and answers the base class's requests through a dispatch method keyed by
 * a request number. A default instance is built and registered with the base class when the class
 * loads. A parser for that instance is made the first time one is asked for.
 */
package app.data;

public final class TimingMessage2 extends GeneratedBase implements MessageMarker {
    private static final TimingMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0_;
    private int mode_;
    private long timeoutMillis_;
    private int priority_;

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedBase argument) {
        // With the number shifted down by one, request 1 returns the byte 1, and request 2 or any
        // number without a case falls through to null.
        switch(methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(((byte)1));
            case 2:
                // The message info is built from the default instance, and its object array
                // carries the mode and priority verifiers alongside the other entries.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", TimingModeVerifier.INSTANCE, "", "", TimingPriorityVerifier.INSTANCE});
            case 3:
                return new TimingMessage2();
            case 4:
                return new TimingMessage2Builder(3);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser;
                // Reading the volatile field and checking it again inside the class lock means at
                // most one parser is stored, and calls made after that take no lock.
                if((parser = TimingMessage2.parser) == null) {
                    synchronized(TimingMessage2.class) {
                        if((parser = TimingMessage2.parser) == null) {
                            parser = new ParserImpl(TimingMessage2.DEFAULT_INSTANCE);
                            TimingMessage2.parser = parser;
                        }
                    }
                }

                return parser;
            default:
                break;
        }

        return null;
    }

    public static TimingMessage2 getDefaultInstance() {
        return TimingMessage2.DEFAULT_INSTANCE;
    }

    static {
        TimingMessage2 instance = new TimingMessage2();
        DEFAULT_INSTANCE = instance;
        GeneratedBase.registerDefaultInstance(TimingMessage2.class, instance);
    }
}
