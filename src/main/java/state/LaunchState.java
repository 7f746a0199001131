/*
 * Launch-time values kept in plain static fields. They last for the life of the process, not
 * across launches. The private constructor means the class is never instantiated; callers read and
 * write the fields directly.
 */
package state;

/**
 * Launch-time state of the splash screen: the number of OPPO AIA requests made during this
 * launch, reset to 0 before the first one is sent, and the ad type the last answer gave.
 */
public final class LaunchState {

    /** Requests sent during the current launch. */
    public static int count = 0;

    /**
     * Ad type from the last OPPO AIA answer (result.adtype when code is 1; 1 when the answer
     * parsed to nothing). Only reported back to the backend.
     */
    public static int sequence;

    private LaunchState() {
    }
}
