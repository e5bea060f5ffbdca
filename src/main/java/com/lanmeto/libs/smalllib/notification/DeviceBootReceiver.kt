/*
 * Re-arms the daily status alarm after the device starts. On a boot-style broadcast it builds a
 * broadcast PendingIntent for NotificationPublisher with the ConvertNow action and hands it to
 * AlarmManager as an inexact repeating alarm. It uses the same target class and request code that
 * LocalNotification uses for DAILY_REQUEST_CODE.
 */
package com.lanmeto.libs.smalllib.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED" || intent.action == "android.intent.action.QUICKBOOT_POWERON" || intent.action == "android.intent.action.REBOOT") {
            // Set the alarm here.
            val alarmIntent = Intent(context, NotificationPublisher::class.java)
            alarmIntent.putExtra("ALARM_REQUEST_CODE_KEY", LocalNotification.DAILY_REQUEST_CODE)
            alarmIntent.putExtra("ALARM_ACTION_CALL_KEY", NotifyAction.ConvertNow.num)
            // Same request code and target as startRandomNotification, so this matches that
            // PendingIntent. FLAG_UPDATE_CURRENT then replaces its extras with these, which have
            // no title or content.
            val repeatingIntent = PendingIntent.getBroadcast(context, LocalNotification.DAILY_REQUEST_CODE, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // First fires now, then about once a day, like the schedule set by LocalNotification.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                AlarmManager.INTERVAL_DAY, repeatingIntent
            )
        }
    }
}
