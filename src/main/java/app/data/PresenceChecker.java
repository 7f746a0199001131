/*
 * Verifier that accepts only 0 and 1; for example, 2 or -1 return false.
 */
package app.data;

public final class PresenceChecker implements ValueVerifier {
    public static final PresenceChecker INSTANCE = new PresenceChecker();
    
    @Override
    public final boolean isValid(final int n) {
        boolean b = true;
        if (n != 0 && n != 1) {
            b = false;
        }
        return b;
    }
}
