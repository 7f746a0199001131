package internal;

/**
 * Supplies new, empty deques.
 */
public interface DequeFactory {

    /** Returns a new, empty deque on each call. */
    Object newDeque();
}
