package app.data;

public final class ProtoDescriptorWrapper extends GeneratedBuilder implements MessageMarker {
    public ProtoDescriptorWrapper(int kind) {
        // The kind picks the message type whose default instance this builder starts from.
        super(kind == 1 ? KindOneMessage.getDefaultInstance()
                : kind == 2 ? KindTwoMessage.getDefaultInstance()
                : kind == 3 ? KindThreeMessage.getDefaultInstance()
                : DefaultKindMessage.getDefaultInstance());
    }

    public ProtoDescriptorWrapper() {
        super(SingleKindMessage.getDefaultInstance());
    }
}
