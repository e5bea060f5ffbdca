/*
 * Foreground service that LocalNotification.cancelScheduleNotification starts with the Ignore
 * action. For that action it shows a plain notification for a request code; any other action shows
 * a status notification. It registers a channel per request code on API 26 and later. With Ignore,
 * it enters the foreground with the plain notification and leaves it at once, keeping the
 * notification shown. Otherwise it stays in the foreground showing the title and content extras,
 * with one action that opens VActivity and passes the request code and the ConvertNow action.
 * onBind returns null, so the service can only be started, and errors are logged rather than
 * thrown.
 */
package com.lanmeto.libs.smalllib.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lanmeto.app.statushay.VActivity
import com.lanmeto.libs.smalllib.R

class NotificationAlarmService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return null;
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            // A missing extra gives request code 0, which then also serves as the channel id and
            // the notification id.
            val requestCode = intent.getIntExtra("ALARM_REQUEST_CODE_KEY", 0)
            val channelId = requestCode.toString()
            val channelName = "Mỗi ngày một status"
            val importance =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            Log.v("NOTIFY ID", "SERVICE " + requestCode)
            // A missing action extra counts as Ignore, the action that cancelScheduleNotification
            // sends.
            if (intent.getIntExtra("ALARM_ACTION_CALL_KEY", NotifyAction.Ignore.num) == NotifyAction.Ignore.num) {

                // Removes any foreground notification this service is already showing, such as an
                // earlier status, before the plain one goes up.
                stopForeground(true);
                val builder = NotificationCompat.Builder(applicationContext, channelId)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)

                // From API 26 the plain notification shows only its icon, because title and text
                // are set only for older versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setContentTitle(resources.getString(R.string.notify_title_remove))
                    builder.setContentText(resources.getString(R.string.notify_content_remove))
                }
                builder.setAutoCancel(true)
                builder.setSmallIcon(R.drawable.ic_notification)
                // Started with startForegroundService, so it enters the foreground with the plain
                // notification, then leaves it and keeps that notification shown.
                startForeground(requestCode, builder.build())
                stopForeground(false)
            } else {
                val title = intent.getStringExtra("ALARM_TITLE_NOTIFY_KEY")
                val content = intent.getStringExtra("ALARM_CONTENT_NOTIFY_KEY")

                // The activity receives the request code and ConvertNow under the same extra keys
                // that the broadcasts use.
                val activityIntent = Intent(this, VActivity::class.java);
                val bundle = Bundle();
                bundle.putInt("ALARM_REQUEST_CODE_KEY", requestCode);
                bundle.putInt("ALARM_ACTION_CALL_KEY", NotifyAction.ConvertNow.num)
                activityIntent.putExtras(bundle);
                // requestCode as request code plus FLAG_UPDATE_CURRENT gives one activity
                // PendingIntent per code, refreshed on each call.
                val activity =
                    PendingIntent.getActivity(
                        this, requestCode, activityIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    );
                val builder = NotificationCompat.Builder(applicationContext, channelId)
                builder.setPriority(NotificationCompat.PRIORITY_MAX)
                builder.setContentTitle(title)

                builder.setSmallIcon(R.drawable.ic_notification)
                // Add content in notification
                builder.setContentText(content)
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(content))
                builder.setAutoCancel(true)
                // Ongoing, so it cannot be swiped away. A later Ignore start for the same code
                // leaves the foreground and replaces it with the plain notification.
                builder.setOngoing(true)
                // Add button
                builder.addAction(
                    0, "Quét", activity
                )

                // Keeps the service in the foreground while the status is shown, satisfying the
                // startForegroundService contract.
                startForeground(
                    requestCode,
                    builder.build()
                )

            }
        } catch (e: RuntimeException) {
            Log.v("EXCEPTION", "${e.message}")
        } catch (e: Exception) {
            Log.v("EXCEPTION", "${e.message}")
        }

        // The system does not restart the service after killing it.
        return START_NOT_STICKY

    }


}
