/*
 * Chains an asynchronous step onto a pending result: doTransform applies the AsyncTransform to the
 * input value, and setResult passes the returned PendingResult to the TransformFuture base through
 * setFuture.
 */
package app.data;

public final class ChainedAsyncFunction extends TransformFuture {
    public ChainedAsyncFunction(PendingResult future, AsyncTransform function) {
    	super(future, function);
    }

	@Override
	public final void setResult(Object obj) {
		setFuture((PendingResult) obj);
	}

	@Override
	public final Object doTransform(Object obj, Object obj2) throws Exception {
		AsyncTransform function = (AsyncTransform) obj;
		PendingResult future = function.apply(obj2);
        // A null future from apply fails here, with the transform named in the message, instead of
        // failing later in the chain.
        Checks.checkNotNull("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", future, function);
        return future;
	}
}
