/*
 * Builder for SimpleMessage that starts from its default instance; the int constructor ignores its
 * argument.
 */
package app.data;

public final class DefaultBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {
    
    public DefaultBuilder() {
        super(SimpleMessage.getDefaultInstance());
    }
    
    public DefaultBuilder(final int n) {
        super(SimpleMessage.getDefaultInstance());
    }
}
