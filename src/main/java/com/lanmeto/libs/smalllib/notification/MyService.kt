/*
 * Foreground service that NotificationPublisher starts to show a notification for a request code.
 * onStartCommand creates a channel whose id is the request code, then branches on the action
 * extra. Ignore posts a plain auto-cancel notification. Any other action puts the service in the
 * foreground with the title and content extras and a remove button. The button's PendingIntent
 * comes from a ServiceCallback that a client supplies through setCallbacks after binding via
 * LocalBinder; with no callback set, the button carries no intent. Exceptions are logged, and the
 * service is not restarted after being killed.
 */
package com.lanmeto.libs.smalllib.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanmeto.libs.smalllib.R

class MyService : Service() {

    /**
     * Null until setCallbacks is called, and null again if a client passes null.
     */
    private var callbacks: ServiceCallback? = null
    private val binder = LocalBinder()

    /**
     * Returned from onBind, so a client in the same process can reach this instance and call
     * setCallbacks.
     */
    inner class LocalBinder : Binder() {
        fun getService(): MyService {
            return this@MyService
        }
    }

    fun setCallbacks(callbacks: ServiceCallback?) {
        this.callbacks = callbacks
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            val requestCode = intent.getIntExtra("ALARM_REQUEST_CODE_KEY", 0)
            // Each request code gets its own channel; calling createNotificationChannel again with
            // an existing id does not add a second one.
            val channelId = requestCode.toString()
            val channelName = getString(R.string.channel_name)
            val importance =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                    NotificationChannel(channelId, channelName, importance)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            Log.v("NOTIFY ID", "SERVICE " + requestCode)
            // A missing action extra counts as Ignore.
            if (intent.getIntExtra("ALARM_ACTION_CALL_KEY", NotifyAction.Ignore.num) == NotifyAction.Ignore.num) {

                // Removes this service's current foreground notification, if any, before the plain
                // one is posted under the same id.
                stopForeground(true)
                val builder = NotificationCompat.Builder(applicationContext, channelId)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)

                // Title and text are set only below API 26; from API 26 the plain notification
                // shows only its icon.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setContentTitle(resources.getString(R.string.notify_title_remove))
                    builder.setContentText(resources.getString(R.string.notify_content_remove))
                }
                builder.setAutoCancel(true)
                builder.setSmallIcon(R.drawable.ic_notification)
                notificationManager.notify(requestCode, builder.build())
            } else {
                val title = intent.getStringExtra("ALARM_TITLE_NOTIFY_KEY")
                val content = intent.getStringExtra("ALARM_CONTENT_NOTIFY_KEY")

                val action =
                    NotificationCompat.Action.Builder(R.drawable.ic_clear_black_24dp, resources.getString(R.string.local_notification_remove),
                        callbacks?.clearActionInNotification(requestCode))
                        .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_DELETE)
                        .build()
                val builder = NotificationCompat.Builder(applicationContext, channelId)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setContentTitle(title)

                builder.setSmallIcon(R.drawable.ic_notification)
                // Add content in notification
                builder.setContentText(content)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                builder.setAutoCancel(true)
                // Ongoing keeps the notification from being swiped away, which leaves the remove
                // action as the user's way to clear it.
                builder.setOngoing(true)
                // Add button
                builder.addAction(
                    NotificationCompat.Action(
                        R.drawable.ic_clear_black_24dp,
                        resources.getString(R.string.local_notification_remove),
                        callbacks?.clearActionInNotification(requestCode)
                    )
                )

                // The notification id is requestCode, the same id that the Ignore branch and the
                // cancel calls use.
                startForeground(requestCode, builder.build())

            }
        } catch (e: RuntimeException) {
            Log.v("EXCEPTION", "${e.message}")
        } catch (e: Exception) {
            Log.v("EXCEPTION", "${e.message}")
        }
        // The system does not recreate the service after killing it; a new start or alarm is
        // needed.
        return START_NOT_STICKY
    }

}
