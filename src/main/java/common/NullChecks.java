/*
 * Static helpers that return a non-null argument unchanged and throw on null.
 */
package common;

/**
 * Argument checks that fail fast on null.
 */
public final class NullChecks {

    /**
     * Returns reference, or throws NullPointerException when it is null.
     */
    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            // The exception carries no message.
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Same as {@link #requireNonNull(Object)}.
     */
    public static <T> T checkNotNull(T reference) {
        // An alias, so callers can use either name.
        return requireNonNull(reference);
    }
}
