/*
 * Supplier that calls its delegate, casts that value to ProtoDependency, and returns a new
 * ProtoInstance on each call.
 */
package app.data;

public final class ProtoSupplier implements ValueSupplier {
    public final ValueSupplier delegate;

    public ProtoSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override // ValueSupplier
    public final Object get() {
        ProtoDependency dependency = (ProtoDependency) this.delegate.get();
        return new ProtoInstance();
    }
}
