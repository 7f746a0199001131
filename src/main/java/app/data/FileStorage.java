package app.data;

/**
 * The storage that downloaded and stored files are kept in.
 */
public final class FileStorage {
}
