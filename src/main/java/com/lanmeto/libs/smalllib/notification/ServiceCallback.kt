package com.lanmeto.libs.smalllib.notification

import android.app.PendingIntent

/**
 * Set on MyService by the bound screen: gives the PendingIntent of the notification's Remove button.
 */
interface ServiceCallback {
    fun clearActionInNotification(alarmRequestCode: Int): PendingIntent
}
