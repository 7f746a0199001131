/*
 * Holds one shared default instance, created when the class loads and returned on every call.
 */
package app.data;

/**
 * The value kept in a stored-data file; a new file starts with the default instance.
 */
public final class StoredData {

    private static final StoredData DEFAULT_INSTANCE = new StoredData();

    public static StoredData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
