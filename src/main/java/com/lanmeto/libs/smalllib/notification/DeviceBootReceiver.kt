package com.lanmeto.libs.smalllib.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives boot broadcasts and re-arms a repeating alarm that fires NotificationPublisher.
 */
class DeviceBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "android.intent.action.BOOT_COMPLETED" || intent.action == "android.intent.action.QUICKBOOT_POWERON" || intent.action == "android.intent.action.REBOOT") {
            // Set the alarm here.
            val myAlarm = Intent(context, NotificationPublisher::class.java)
            val repeatingIntent = PendingIntent.getBroadcast(context, 0, myAlarm, 0)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // First fires now, then roughly every 8000 ms. The intent has no extras, so the
            // receiver reads code 0 with action Ignore.
            alarmManager.setInexactRepeating(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis(),
                8000, repeatingIntent
            )
        }
    }
}
