/*
 * Shared verifier that accepts only the integers 0, 1 and 2.
 */
package app.data;

public final class ValueRangeChecker implements ValueVerifier {
    public static final ValueRangeChecker INSTANCE = new ValueRangeChecker();

    @Override // app.data.ValueVerifier
    public final boolean isValid(int i) {
        // Any other value, including negatives and 3, is rejected.
        return i == 0 || i == 1 || i == 2;
    }
}
