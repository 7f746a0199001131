/*
 * Exposes the app-wide user, VIP and reporting calls as static methods that forward to AppConfig
 * and UserManager. It also keeps a lazily created singleton whose only state is the Application
 * reference. Callers must set app before anything reads it from the instance. The static helpers
 * need no instance at all.
 */
package appcore;

import android.app.Activity;
import android.app.Application;

import com.fentedex.baselib.mgr.UserBean;
import com.fentedex.baselib.utils.AppConfig;

import account.UserManager;

/**
 * The companion app's view of the shared app state: the running application, the locally saved
 * user bean and VIP state (both kept by {@link AppConfig}) and the reports sent from the app's
 * start and attribution steps.
 */
public final class AppManager {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile AppManager instance;

    /** The running application, set by IApplication when it starts. */
    public Application app;

    private AppManager() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from creating two instances.
     */
    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /** The locally saved user bean. */
    public static UserBean getUser() {
        return AppConfig.getUser();
    }

    /** Writes the user bean to its file. */
    public static void saveUser() {
        AppConfig.saveUser();
    }

    /** True when the last user info from the backend marked the user as VIP. */
    public static boolean isVip() {
        return AppConfig.isVip();
    }

    /** Keeps the VIP state the backend reported for the user. */
    public static void setVipState(boolean vip) {
        // Writes 1 or 0 as an int under user_vip. apply updates the in-memory prefs at once but
        // writes to disk asynchronously.
        AppConfig.getConfigPrefs().edit().putInt("user_vip", vip ? 1 : 0).apply();
    }

    /** Remembers where the pay page is entered from (a PayPageEnterType fromType). */
    public static void setPayFromType(int fromType) {
        AppConfig.setPayFromType(fromType);
    }

    /** Stores the experiment settings returned by the attribution request. */
    public static void saveTestConfig(int testFlag, int attributionWay, int activeTestId) {
        UserManager.saveTestConfig(testFlag, attributionWay, activeTestId);
    }

    /** Reports a request that failed: the api name, the message and extra query parameters. */
    public static void reportError(String api, String msg, String query) {
        AppConfig.reportApiError(api, msg, query);
    }

    /** Reports a step of the start sequence: its name, a message and extra query parameters. */
    public static void reportInfo(String api, String msg, String query) {
        AppConfig.reportEventWithQuery(api, msg, query);
    }

    /** Reports a named event from a screen, with extra query parameters. */
    public static void reportEvent(Activity activity, String eventId, String query) {
        // The activity's simple class name fills the message slot of reportEventWithQuery, so
        // activity must not be null.
        AppConfig.reportEventWithQuery(eventId, activity.getClass().getSimpleName(), query);
    }
}
