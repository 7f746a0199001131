/*
 * Immutable connectivity state carrying one paused flag.
 */
package app.data;

public final class PausedConnectivityState extends ConnectivityState {
    public final boolean pausedForConnectivity;

    public PausedConnectivityState(boolean pausedForConnectivity) {
        this.pausedForConnectivity = pausedForConnectivity;
    }

    @Override
    public final boolean isPaused() {
        return pausedForConnectivity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality compares the flag against any ConnectivityState, so other subclasses with the
        // same isPaused() value compare equal.
        if (obj instanceof ConnectivityState) {
            return pausedForConnectivity == ((ConnectivityState) obj).isPaused();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 for true and 1237 for false, then XORs with 1000003; true gives 1001100.
        return (pausedForConnectivity ? 1231 : 1237) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ConnectivityState{pausedForConnectivity=" + pausedForConnectivity + "}";
    }
}
