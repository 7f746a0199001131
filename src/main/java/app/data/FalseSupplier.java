/*
 * Shared supplier whose get always returns Boolean false.
 */
package app.data;

public final class FalseSupplier implements ValueProvider {

    public static final FalseSupplier INSTANCE = new FalseSupplier();

    @Override
    public final Object get() {
        return false;
    }
}
