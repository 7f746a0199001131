/*
 * Wraps an Exception in an Either whose first slot is null and whose flag is false; the shared
 * INSTANCE keeps no state.
 */
package app.data;

public final class FailureMapper implements FunctionWrapper {
	public static final FailureMapper INSTANCE = new FailureMapper();

	@Override
	public final Object apply(Object o) {
        Exception e = (Exception) o;
        return new Either(null, e, false);
    }
}
