/*
 * Accepts exactly the values 0, 1 and 2; any other number, such as 3 or -1, is rejected.
 */
package app.data;

public final class KnownValueVerifier implements ValueVerifier {
    public static final KnownValueVerifier INSTANCE = new KnownValueVerifier();

    @Override
    public final boolean isValid(int number) {
        if (!(number == 0 || number == 1)) {
            if (number != 2) {
                return false;
            }
        }
        return true;
    }
}
