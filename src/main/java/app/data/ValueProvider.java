package app.data;

/**
 * Supplies a value when asked, such as a dependency that is built on first use.
 */
public interface ValueProvider {

    /** Returns the value. */
    Object get();
}
