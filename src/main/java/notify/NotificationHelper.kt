/*
 * Creates the capture channel and notification and moves a service to the foreground with it. The
 * channel is created on every call, which the system accepts for an existing id. The companion
 * fetches the notification manager once from the app context and also holds a volatile instance
 * field.
 */
package notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valmetia.imemodule.ImeSdkApplication

/**
 * The notification the screen capture service shows while it runs in the foreground.
 */
class NotificationHelper {

    companion object {
        private const val CHANNEL_ID = "screen_capture"
        /**
         * Because the id is fixed, repeated calls replace the same notification instead of adding
         * new ones.
         */
        private const val NOTIFICATION_ID = 1001

        /** The one helper; created on first use by the capture service. */
        @JvmField
        @Volatile
        var instance: NotificationHelper? = null

        /** The app's notification manager. */
        @JvmField
        val notificationManager: NotificationManager =
            ImeSdkApplication.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        /**
         * Puts service in the foreground with the capture notification, as a media projection
         * service must be before it takes the projection.
         */
        @JvmStatic
        fun startForeground(service: Service) {
            // Notification channels exist only from API 26; earlier versions post the notification
            // without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, "截屏", NotificationManager.IMPORTANCE_LOW)
                )
            }
            // Falls back to a system camera icon when the app's icon resource is 0, since a
            // notification needs a small icon.
            val notification: Notification = NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(service.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_menu_camera)
                .setContentTitle("AI键盘正在截取聊天画面")
                .setOngoing(true)
                .build()
            // A foreground service type can be declared only from API 29; older versions use the
            // two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else {
                service.startForeground(NOTIFICATION_ID, notification)
            }
        }
    }
}
