/*
 * Creates instances of one fixed class through the shared InstanceAllocator and turns any failure
 * into a RuntimeException that suggests remedies.
 */
package app.data;

public final class ConstructorCreator implements InstanceFactory {

    public final Class rawType;

    public ConstructorCreator(final Class arg1) {
        this.rawType = arg1;
    }

    @Override
    public final Object construct() {
        Object obj;
        try {
            obj = InstanceAllocator.INSTANCE.newInstance(this.rawType);
        } catch (final Exception exception) {
            // Any exception from allocation, checked or unchecked, is wrapped with the class in
            // the message and the original as the cause.
            throw new RuntimeException("Unable to create instance of " + String.valueOf(this.rawType) + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", exception);
        }
        return obj;
    }
}
