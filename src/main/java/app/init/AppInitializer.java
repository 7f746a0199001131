/*
 * Static holder that the rest of the app reads for the application, its context and the front
 * activity. The application registers lifecycleCallbacks, which record activities in creation
 * order and track the last one resumed; getTopActivity and getCurrentActivity read that state.
 * initAfterAgree runs the set-up that needs agreement and must come after application is assigned,
 * because it reads that field directly.
 */
package app.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.fentedex.baselib.utils.ActivityStack;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide start-up state: the application, the activities that are alive and the one in
 * front, and the set-up that may only run once the user has agreed to the protocol.
 */
public final class AppInitializer {
    public static AppInitializer instance;

    /**
     * The running application, set by the application's onCreate before anything else runs.
     */
    public static Application application;

    /**
     * The application context, filled in when set-up runs or the first activity is created.
     */
    public static Context appContext;

    /**
     * Activities that have been created and not yet destroyed, oldest first.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * The activity that was resumed last.
     */
    private static Activity currentActivity;

    /**
     * Class names of the two main screens, as given by the application.
     */
    public String mainActivityName;
    public String mainV2ActivityName;

    /**
     * Keeps the activity list and the current activity up to date; registered by the
     * application.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Covers an activity created before set-up has run, so appContext is set once
                    // any activity exists.
                    if (appContext == null) {
                        appContext = activity.getApplicationContext();
                    }
                    // The list grows only here and shrinks only in onActivityDestroyed, so it
                    // holds the live activities in creation order.
                    activities.add(activity);
                    // A new activity counts as current at once, before it is resumed.
                    currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resuming an older activity makes it current again without reordering the
                    // list.
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // For example, with [A, B, C] and C current, destroying C leaves [A, B] with B
                    // current, while destroying A instead leaves C current.
                    activities.remove(activity);
                    // A destroyed activity is no longer current: the newest live one takes over.
                    if (currentActivity == activity) {
                        currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
                    }
                }
            };

    /**
     * The activity in front (the last one resumed), or null before any activity exists.
     */
    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * The newest activity that is still alive, or null when there is none.
     */
    public static Activity getTopActivity() {
        // Unlike getCurrentActivity, this is the newest activity created, even if an older one was
        // resumed later.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getContext() {
        // Returns the Application itself rather than appContext, so it is available as soon as
        // application is set.
        return application;
    }

    /**
     * Display metrics of the application's resources.
     */
    public static DisplayMetrics getDisplayMetrics2() {
        // Needs application to be set and reads the metrics afresh on every call.
        return application.getResources().getDisplayMetrics();
    }

    /**
     * Set-up that needs the user's agreement: keeps the application (context) and registers the
     * app with WeChat. Runs at start when the protocol was agreed before.
     */
    public static void initAfterAgree() {
        // Replaces any context taken from the first activity with the application's own context.
        appContext = application.getApplicationContext();
        ActivityStack.getInstance().application = application;
        // Creates the WeChat API object with signature checking on (the third argument) and
        // registers the app id with it.
        IWXAPI api = WXAPIFactory.createWXAPI(application, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
    }

    /**
     * Called when the user agrees to the protocol on the splash screen; runs the same set-up.
     */
    public static void onProtocolAgreed() {
        // Runs the same set-up as a start with earlier agreement, so both paths leave the same
        // state.
        initAfterAgree();
    }
}
