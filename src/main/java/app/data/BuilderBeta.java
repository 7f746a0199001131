/*
 * Builder whose starting message depends on the constructor: HeaderMessage with no argument,
 * ContextMessage for an Object marker, or a variant-chosen type.
 */
package app.data;

public final class BuilderBeta extends LiteBuilder implements MessageAccess {
    public BuilderBeta(int variant) {
        // Variant 1 selects StatsMessage, 2 OptionsMessage, and any other value DetailsMessage.
        super(variant != 1 ? variant != 2 ? DetailsMessage.getDefaultInstance() : OptionsMessage.getDefaultInstance() : StatsMessage.getDefaultInstance());
    }

    public BuilderBeta() {
        super(HeaderMessage.getDefaultInstance());
    }

    public BuilderBeta(Object marker) {
        super(ContextMessage.getDefaultInstance());
    }
}
