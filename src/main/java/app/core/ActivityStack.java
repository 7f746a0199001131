/*
 * Lazily created, process-wide holder for activities keyed by string and for the Application.
 * getInstance uses double-checked locking on a volatile field, so concurrent first calls still end
 * up sharing one instance.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import java.util.HashMap;

public final class ActivityStack {
    public HashMap<String, Activity> activities = new HashMap<>();
    public Application application;

    public static volatile ActivityStack INSTANCE;

    public static ActivityStack getInstance() {
        if (INSTANCE == null) {
            synchronized (ActivityStack.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityStack();
                }
            }
        }
        return INSTANCE;
    }
}
