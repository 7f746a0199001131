/*
 * Accepts only the integers 0 through 3, through one shared instance.
 */
package app.data;

public final class SmallValueValidator implements ValueVerifier {
    public static final SmallValueValidator INSTANCE;

    @Override
    public final boolean isValid(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3;
    }

    static {
        INSTANCE = new SmallValueValidator();
    }
}
