/*
 * Shared verifier accepting only 0, 1 and 2; negative values and anything above 2 are rejected.
 */
package app.data;

public final class StateIsAtMostTwo implements ValueVerifier {
    public static final StateIsAtMostTwo INSTANCE = new StateIsAtMostTwo();

    @Override // ValueVerifier
    public final boolean isValid(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
