/*
 * Value verifier that accepts exactly the integers 0 through 4.
 */
package app.data;

public final class FiveValueCheck implements ValueVerifier {

    public static final FiveValueCheck INSTANCE = new FiveValueCheck();

    @Override
    public final boolean isValid(int value) {
        boolean result;
        // The default label comes first but still matches only values with no case, so 5 or -1
        // give false while 3 gives true.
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
            case 2: {
                result = true;
                break;
            }
            case 3: {
                result = true;
                break;
            }
            case 4: {
                result = true;
                break;
            }
        }

        return result;
    }
}
