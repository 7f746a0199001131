/*
 * Builder starting from ProtoRecord's default instance; the int constructor's argument has no
 * effect.
 */
package app.data;

public final class ProtoBuilder extends MessageBuilder implements MessageView {
    public ProtoBuilder() {
        super(ProtoRecord.getDefaultInstance());
    }

    public ProtoBuilder(int i) {
        super(ProtoRecord.getDefaultInstance());
    }
}
