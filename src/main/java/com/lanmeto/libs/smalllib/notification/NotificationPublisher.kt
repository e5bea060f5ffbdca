/*
 * Receives the alarm broadcasts set up by LocalNotification and DeviceBootReceiver. For the Ignore
 * action it cancels the notification with that request code. For any other action it takes a
 * random status from GeneralDb, or else the title and content carried on the alarm intent. It then
 * starts MyService in the foreground with those texts and the same action. Exceptions are logged
 * and swallowed.
 */
package com.lanmeto.libs.smalllib.notification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.lanmeto.libs.smalllib.assetdb.GeneralDb

class NotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val requestCode = intent.getIntExtra("ALARM_REQUEST_CODE_KEY", 0)
            Log.v("NOTIFY ID", "RECEIVER " + requestCode)
            val action = intent.getIntExtra("ALARM_ACTION_CALL_KEY", NotifyAction.Ignore.num)
            // A missing action extra defaults to Ignore, so such an intent only cancels the
            // notification.
            if (action == NotifyAction.Ignore.num) {
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(requestCode)
            } else {
                val serviceIntent = Intent(context, MyService::class.java)
                serviceIntent.putExtra("ALARM_REQUEST_CODE_KEY", requestCode)
                serviceIntent.putExtra("ALARM_ACTION_CALL_KEY", action)

                val db = GeneralDb(context, "aes.xml", 1)
                val status = db.getRandomStatus()
                // When no status comes back, the alarm's own texts are forwarded; alarms re-armed
                // by DeviceBootReceiver carry none, so nulls are passed on.
                if (status != null) {
                    serviceIntent.putExtra("ALARM_TITLE_NOTIFY_KEY", status.title)
                    serviceIntent.putExtra("ALARM_CONTENT_NOTIFY_KEY", status.displayContent)
                } else {
                    serviceIntent.putExtra(
                        "ALARM_TITLE_NOTIFY_KEY",
                        intent.getStringExtra("ALARM_TITLE_NOTIFY_KEY")
                    )
                    serviceIntent.putExtra(
                        "ALARM_CONTENT_NOTIFY_KEY",
                        intent.getStringExtra("ALARM_CONTENT_NOTIFY_KEY")
                    )
                }
                // From API 26, MyService must call startForeground shortly after this start; its
                // non-Ignore branch does so.
                ContextCompat.startForegroundService(context, serviceIntent)
            }
        } catch (e: RuntimeException) {
            Log.v("EXCEPTION", "${e.message}")
        } catch (e: Exception) {
            Log.v("EXCEPTION", "${e.message}")
        }
    }

    internal val TAG = "NotificationPublisher"
}
