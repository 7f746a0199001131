/*
 * A stateless function that ignores its input and always returns Boolean.TRUE; callers share the
 * single INSTANCE.
 */
package app.data;

public final class TrueFunction implements FunctionWrapper {
	public static final TrueFunction INSTANCE = new TrueFunction();

	@Override
	public final Object apply(Object obj) {
        return Boolean.TRUE;
    }
}
