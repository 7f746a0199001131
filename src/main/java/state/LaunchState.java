package state;

/**
 * Launch-time state of the splash screen: the number of OPPO AIA requests made during this
 * launch, reset to 0 before the first one is sent.
 */
public final class LaunchState {

    /** Requests sent during the current launch. */
    public static int count = 0;

    private LaunchState() {
    }
}
