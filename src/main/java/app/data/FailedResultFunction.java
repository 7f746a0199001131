/*
 * Function turning an Exception into an Either with no value, that exception and false.
 */
package app.data;

public final class FailedResultFunction implements FunctionWrapper {
    public static final FailedResultFunction INSTANCE = new FailedResultFunction();

    @Override
    public final Object apply(Object input) {
        Exception exc = (Exception) input;
        return new Either(null, exc, false);
    }
}
