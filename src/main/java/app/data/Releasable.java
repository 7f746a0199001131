/*
 * Implementations free what they hold when release is called.
 */
package app.data;

/**
 * Something that holds resources until it is released.
 */
public interface Releasable {
    void release();
}
