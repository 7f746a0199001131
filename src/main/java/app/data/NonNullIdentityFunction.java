/*
 * Shared transform that returns its ResultEntry argument unchanged, throwing NullPointerException
 * on null and ClassCastException on any other type.
 */
package app.data;

public final class NonNullIdentityFunction implements Transform {
    public static final NonNullIdentityFunction INSTANCE = new NonNullIdentityFunction();

    @Override // Transform
    public final Object apply(Object obj) {
        ResultEntry entry = (ResultEntry) obj;
        entry.getClass();
        return entry;
    }
}
