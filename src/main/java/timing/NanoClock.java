/*
 * Abstract time source: subclasses decide where nanos() comes from, so callers can be given any
 * clock.
 */
package timing;

/**
 * A clock that reads time in nanoseconds.
 */
public abstract class NanoClock {

    public abstract long nanos();
}
