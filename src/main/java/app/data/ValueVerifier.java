package app.data;

/**
 * Tells whether an int is one of the values an enum-like field accepts.
 */
public interface ValueVerifier {

    /** Returns true when value is an accepted number. */
    boolean isValid(int value);
}
