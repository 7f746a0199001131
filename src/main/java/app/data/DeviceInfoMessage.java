/*
 * Message type holding OsDetails, two StatusDetails fields, a boolean and a presence bit field.
 * One default instance is built and registered with GeneratedBase when the class loads. Builders,
 * parsing and schema lookups all go through dispatch.
 */
package app.data;

public final class DeviceInfoMessage extends GeneratedBase implements MessageMarker {
    private static final DeviceInfoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private StatusDetails battery;
    private boolean charging;
    private int bitField0;
    private OsDetails os;
    private StatusDetails network;

    static {
        DeviceInfoMessage deviceInfoMessage = new DeviceInfoMessage();
        DEFAULT_INSTANCE = deviceInfoMessage;
        GeneratedBase.registerDefault(DeviceInfoMessage.class, deviceInfoMessage);
    }

    public static DeviceInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int method, GeneratedBase newInstance) {
        // The method code is shifted down by one. Method 1 returns the byte 1, 3 the schema info,
        // 4 a fresh message, 5 a DeviceInfoBuilder(1), 6 the default and 7 the parser. Code 2 and
        // unknown codes return null.
        int ordinal = method - 1;
        if (ordinal == 0) {
            return (byte) 1;
        }
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new DeviceInfoMessage();
            }
            if (ordinal != 4) {
                if (ordinal != 5) {
                    if (ordinal != 6) {
                        return null;
                    }
                    // PARSER is volatile and rechecked under the class lock, so all callers share
                    // one ParserImpl.
                    MessageParser messageByParser = PARSER;
                    if (messageByParser == null) {
                        synchronized (DeviceInfoMessage.class) {
                            messageByParser = PARSER;
                            if (messageByParser == null) {
                                messageByParser = new ParserImpl(DEFAULT_INSTANCE);
                                PARSER = messageByParser;
                            }
                        }
                    }
                    return messageByParser;
                }
                return DEFAULT_INSTANCE;
            }
            return new DeviceInfoBuilder(1);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
    }
}
