/*
 * Final BaseFuture whose set and setFuture overrides only call BaseFuture and return its result
 * unchanged.
 */
package app.data;

public final class ForwardingHandler extends BaseFuture {
    @Override
    public final boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    @Override
    public final boolean set(Object value) {
        return super.set(value);
    }
}
