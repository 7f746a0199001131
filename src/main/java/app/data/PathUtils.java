/*
 * Static helper that joins a directory and an owner's name with one slash; it is never
 * instantiated.
 */
package app.data;

/**
 * Builds relative paths of files kept per owner.
 */
public final class PathUtils {

    private PathUtils() {
    }

    /** Returns directory followed by the owner's name, for example "DiagSharedFiles/owner". */
    public static String buildPath(String directory, OwnerInfo owner) {
        // Slashes are not trimmed, so a directory ending in "/" gives a double slash.
        return directory + "/" + owner.name;
    }
}
