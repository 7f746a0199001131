/*
 * Failure callback for a migration commit: logs an error and returns false, treating the incoming
 * value as an IOException.
 */
package app.data;

import java.io.IOException;

public final class CommitFailureHandler implements Transform {
    @Override // Transform
    public final Object apply(Object obj) {
        wb0Error();
        new Exception("Migration to ChecksumOnly failed.", (IOException) obj);
        return false;
    }

    private static void wb0Error() {
        Logs.error("Failed to commit migration metadata to disk");
    }
}
