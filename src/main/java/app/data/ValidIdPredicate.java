/*
 * Shared verifier accepting an int exactly when IdValue.forNumber maps it to a non-null value.
 */
package app.data;

public final class ValidIdPredicate implements ValueVerifier {
    public static final ValidIdPredicate INSTANCE = new ValidIdPredicate();

    @Override // ValueVerifier
    public final boolean isValid(int i) {
        return IdValue.forNumber(i) != null;
    }
}
