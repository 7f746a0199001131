/*
 * Builder starting from SessionMessage with no argument, ClientMessage for an Object marker, or a
 * variant-chosen message type.
 */
package app.data;

public final class BuilderDelta extends LiteBuilder implements MessageAccess {
    public BuilderDelta(int variant) {
        // Variant 1 starts from ResultMessage; every other value, including 0, starts from
        // FlagsMessage.
        super(variant != 1 ? FlagsMessage.getDefaultInstance() : ResultMessage.getDefaultInstance());
    }

    public BuilderDelta() {
        super(SessionMessage.getDefaultInstance());
    }

    public BuilderDelta(Object marker) {
        super(ClientMessage.getDefaultInstance());
    }
}
