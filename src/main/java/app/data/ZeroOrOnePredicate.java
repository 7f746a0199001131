/*
 * Shared verifier accepting only 0 and 1; every other int is rejected.
 */
package app.data;

public final class ZeroOrOnePredicate implements ValueVerifier {
    public static final ZeroOrOnePredicate INSTANCE = new ZeroOrOnePredicate();

    @Override // ValueVerifier
    public final boolean isValid(int i) {
        return i == 0 || i == 1;
    }
}
