/*
 * Subclasses decide isPaused; the base class keeps no state of its own.
 */
package app.data;

/**
 * Whether work was paused because the network was not available.
 */
public abstract class ConnectivityState {

    public abstract boolean isPaused();
}
