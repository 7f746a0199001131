/*
 * A single static field, starting at 0, that any code may read or set.
 */
package manager;

/**
 * Flag of the app's permission rationale dialogs; 0 means a plain request.
 */
public final class PermissionRequester {
    public static int flag = 0;

    private PermissionRequester() {
    }
}
