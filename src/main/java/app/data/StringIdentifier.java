/*
 * Subclasses supply both the value and the readiness check that guards reading it.
 */
package app.data;

/**
 * An identifier given by a string value.
 */
public abstract class StringIdentifier {

    public abstract String getValue();

    /** Throws when the identifier may not be read yet; does nothing when it may. */
    public abstract void checkState();
}
