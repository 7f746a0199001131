package app.data;

public abstract class ExtensionHolderMessage extends GeneratedBase implements MessageMarker {

    public ExtensionFieldSet value = ExtensionFieldSet.EMPTY;

    /**
     * Returns the extension set, cloning it first if it is immutable.
     *
     * @return the mutable extension set
     */
    public final ExtensionFieldSet getMutableValue() {
        if (value.immutable) {
            value = value.clone();
        }
        return value;
    }

}
