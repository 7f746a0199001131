/*
 * Message type whose base codec is fixed at construction.
 */
package app.data;

public final class DefaultCodecMessage extends BaseCodec implements MessageOrBuilder {
    public DefaultCodecMessage() {
        super(CodecRegistry.getDefaultInstance());
    }

    public DefaultCodecMessage(int i) {
        // Code 1 picks ProtoCodec, 2 picks JsonCodec, and any other value, such as 0, falls back
        // to DefaultCodec.
        super(i != 1 ? i != 2 ? DefaultCodec.getDefaultInstance() : JsonCodec.getDefaultInstance() : ProtoCodec.getDefaultInstance());
    }
}
