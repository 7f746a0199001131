/*
 * Provides a static null check that returns its argument, so it can be used inside an expression.
 * The private constructor keeps the class from being instantiated.
 */
package support;

/**
 * Checks on values that must be present.
 */
public final class ResponseBodyReader {

    private ResponseBodyReader() {
    }

    /** Returns value, or throws NullPointerException when it is null. */
    public static <T> T requireValue(T value) {
        if (value == null) {
            // Thrown without a message.
            throw new NullPointerException();
        }
        return value;
    }
}
