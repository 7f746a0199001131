/*
 * Value verifier that accepts only 0 and 1.
 */
package app.data;

public final class TwoValueCheck implements ValueVerifier {

    public static final TwoValueCheck INSTANCE = new TwoValueCheck();

    @Override
    public final boolean isValid(int value) {
        boolean result;
        // The default label listed first still matches only unlisted values, so 2 or -1 give
        // false.
        switch (value) {
            default: {
                result = false;
                break;
            }
            case 0: {
                result = true;
                break;
            }
            case 1: {
                result = true;
                break;
            }
        }

        return result;
    }
}
