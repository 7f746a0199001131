/*
 * Builder for SimpleRecordMessage. Both constructors start from its default instance, and the int
 * argument is ignored.
 */
package app.data;

public final class DefaultMessage extends GeneratedBuilder implements MessageMarker {
    public DefaultMessage() {
        super(SimpleRecordMessage.getDefaultInstance());
    }

    public DefaultMessage(int i) {
        super(SimpleRecordMessage.getDefaultInstance());
    }
}
