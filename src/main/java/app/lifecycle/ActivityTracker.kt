/*
 * Holds process-wide foreground state in a singleton. The lifecycle callbacks set inForeground to
 * true when any activity resumes and to false when one pauses, so the flag follows the most recent
 * resume or pause event. The callbacks do nothing until they are registered with an Application,
 * and inForeground keeps its initial true until then.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Timer

object ActivityTracker {
    var count = 1
    var timer: Timer? = null
    var inForeground = true
    val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
                inForeground = true
            }

            override fun onActivityPaused(activity: Activity) {
                // Android pauses the outgoing activity before the incoming one resumes, so the
                // flag briefly reads false during a switch between activities.
                inForeground = false
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        }
}
