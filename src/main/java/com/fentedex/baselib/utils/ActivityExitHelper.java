/*
 * Finishes every activity held in the shared stack and then empties it; this ActivityStack uses
 * the same static backing list as every other instance.
 */
package com.fentedex.baselib.utils;

import android.app.Activity;

import java.util.Iterator;

public final class ActivityExitHelper {
    public static final ActivityStack activityStack = new ActivityStack();

    public static void finishAllActivities() {
        for (Iterator<Activity> it = activityStack.iterateActivities(); it.hasNext();) {
            Activity activity = it.next();
            // Skips null entries, which addAllActivities can store from a collection because it
            // does not check the elements.
            if (activity == null) continue;
            activity.finish();
        }
        activityStack.clearActivities();
    }
}
