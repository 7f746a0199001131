/*
 * Builder for LogRequest that starts from its default instance, whatever int is passed.
 */
package app.data;

public final class DefaultRequestMessage extends ExtendedMessageBuilder {
    public DefaultRequestMessage(int i) {
        super(LogRequest.getDefaultInstance());
    }

    public DefaultRequestMessage() {
        super(LogRequest.getDefaultInstance());
    }
}
