/*
 * Builder starting from MetadataMessage with no argument, or from one of four message types chosen
 * by variant.
 */
package app.data;

public final class BuilderGamma extends LiteBuilder implements MessageAccess {
    public BuilderGamma(int variant) {
        // Variant 1 gives StateMessage, 2 TargetMessage, 3 PolicyMessage, and anything else
        // SummaryMessage.
        super(variant != 1 ? variant != 2 ? variant != 3 ? SummaryMessage.getDefaultInstance() : PolicyMessage.getDefaultInstance() : TargetMessage.getDefaultInstance() : StateMessage.getDefaultInstance());
    }

    public BuilderGamma() {
        super(MetadataMessage.getDefaultInstance());
    }
}
