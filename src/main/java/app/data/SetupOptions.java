package app.data;

/**
 * Options passed to the setup steps of a stored-data file.
 */
public final class SetupOptions {
}
