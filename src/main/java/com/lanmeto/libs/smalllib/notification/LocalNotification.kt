/*
 * Schedules and cancels local notifications through AlarmManager. An integer request code serves
 * as the PendingIntent request code, the notification id and the key in Pref.LocalNotification.
 * Scheduling builds a broadcast to NotificationPublisher with the ConvertNow action, arms a
 * one-shot alarm (scheduleNotification) or an inexact repeating one (startRandomNotification),
 * then marks the code scheduled in Pref. initScheduleNotification reads that mark, so the daily
 * repeating alarm is armed only when none is recorded. Cancelling starts NotificationAlarmService
 * with the Ignore action, removes the notification and clears the mark.
 */
package com.lanmeto.libs.smalllib.notification

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.lanmeto.libs.smalllib.data.Pref

object LocalNotification {

    /**
     * Request code of the daily repeating status; DeviceBootReceiver re-arms this same code after
     * boot.
     */
    const val DAILY_REQUEST_CODE = 1

    /**
     * Arms the daily random status once; later starts find it scheduled and leave it.
     */
    fun initScheduleNotification(context: Context) {
        if (!Pref.LocalNotification.isSchedule(DAILY_REQUEST_CODE)) {
            startRandomNotification(context, DAILY_REQUEST_CODE, AlarmManager.INTERVAL_DAY)
        }
    }

    /**
     * Any exception from starting the service or cancelling is swallowed, so the Pref mark below
     * is cleared in every case.
     */
    fun cancelScheduleNotification(context: Context, requestCode: Int) {
        try {
            val intent = Intent(context, NotificationAlarmService::class.java)
            intent.putExtra("ALARM_REQUEST_CODE_KEY", requestCode)
            intent.putExtra("ALARM_ACTION_CALL_KEY", NotifyAction.Ignore.num)
            // The service handles the Ignore action by posting a plain notification under the same
            // id and then leaving the foreground.
            ContextCompat.startForegroundService(context, intent)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(requestCode)
        } catch (e: Exception) {

        }

        Pref.LocalNotification.cancelSchedule(requestCode)
    }

    fun scheduleNotification(
        context: Context,
        requestCode: Int,
        title: String,
        contentNotify: String,
        time: Long
    ) {
        Log.v("scheduleNotification", "REQUEST_CODE" + requestCode + " " + contentNotify)
        val notificationIntent = Intent(context, NotificationPublisher::class.java)
        notificationIntent.putExtra("ALARM_REQUEST_CODE_KEY", requestCode)
        notificationIntent.putExtra("ALARM_ACTION_CALL_KEY", NotifyAction.ConvertNow.num)

        notificationIntent.putExtra("ALARM_TITLE_NOTIFY_KEY", title)
        notificationIntent.putExtra("ALARM_CONTENT_NOTIFY_KEY", contentNotify)

        val flag =
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // requestCode is also the PendingIntent request code. Rescheduling the same code reuses
        // this PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new title and content.
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, requestCode, notificationIntent, flag)

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // One-shot alarm at an absolute wall-clock time in milliseconds; RTC_WAKEUP wakes the
        // device if it is asleep.
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        Pref.LocalNotification.schedule(requestCode)
    }

    /**
     * Here time is the repeat interval in milliseconds, not a trigger time; the first firing is
     * requested for the current moment.
     */
    fun startRandomNotification(
        context: Context,
        requestCode: Int, time: Long
    ) {
        Log.v("scheduleNotification", "REQUEST_CODE" + requestCode)
        val notificationIntent = Intent(context, NotificationPublisher::class.java)
        notificationIntent.putExtra("ALARM_REQUEST_CODE_KEY", requestCode)
        notificationIntent.putExtra("ALARM_ACTION_CALL_KEY", NotifyAction.ConvertNow.num)

        // These texts reach the notification only when NotificationPublisher gets no random status
        // from the database.
        notificationIntent.putExtra("ALARM_TITLE_NOTIFY_KEY", "NO_TITLE")
        notificationIntent.putExtra("ALARM_CONTENT_NOTIFY_KEY", "NO_CONTENT")

        val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(context, requestCode, notificationIntent, flag)

        val alarmManager: AlarmManager =
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
            time,
            pendingIntent
        )
        Pref.LocalNotification.schedule(requestCode)
    }

}
