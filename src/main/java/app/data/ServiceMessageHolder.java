/*
 * Holds a default message instance chosen at construction: ProtoSettings with no argument,
 * otherwise type 1 System, 2 Network, 3 Power, anything else Generic.
 */
package app.data;

public final class ServiceMessageHolder extends GeneratedMessage implements MessageMarker {
    public ServiceMessageHolder() {
        super(ProtoSettings.getDefaultInstance());
    }

    public ServiceMessageHolder(int type) {
        super(type != 1 ? type != 2 ? type != 3 ? GenericDefaults.getDefaultInstance() : PowerDefaults.getDefaultInstance() : NetworkDefaults.getDefaultInstance() : SystemDefaults.getDefaultInstance());
    }
}
