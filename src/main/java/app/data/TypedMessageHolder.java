/*
 * Holds a default instance chosen by type: 1 Client, 2 Mode, any other value Storage defaults.
 */
package app.data;

public final class TypedMessageHolder extends GeneratedMessage implements MessageMarker {
    public TypedMessageHolder(int type) {
        super(type != 1 ? type != 2 ? StorageDefaults.getDefaultInstance() : ModeDefaults.getDefaultInstance() : ClientDefaults.getDefaultInstance());
    }
}
