/*
 * Single-method interface; reset returns an implementer to its initial state.
 */
package core;

/**
 * Something whose state can be cleared back to its start.
 */
public interface Clearable {
    void reset();
}
