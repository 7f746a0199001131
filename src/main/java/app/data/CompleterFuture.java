/*
 * Describes a pending future by the tag of the completer its handle reaches, or by a notice that
 * the future will fail once that completer is gone.
 */
package app.data;

public final class CompleterFuture extends BaseFuture {
    public final FutureHandle holder;

    public CompleterFuture(FutureHandle holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final String pendingToString() {
        Completer c = this.holder.completerRef.get();
        if(c == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }

        return "tag=[" + c.tag + "]";
    }
}
