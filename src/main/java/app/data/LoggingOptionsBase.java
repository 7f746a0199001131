/*
 * Subclasses supply all three values; the base class keeps no state.
 */
package app.data;

/**
 * How a library's events are logged: its name, whether they go to Firelog and under which event
 * type.
 */
public abstract class LoggingOptionsBase {

    public abstract String libraryName();

    public abstract boolean enableFirelog();

    public abstract int firelogEventType();
}
