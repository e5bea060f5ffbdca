package com.lanmeto.libs.smalllib.model

/**
 * What VActivity does with the notification it was opened from (the "ALARM_ACTION_CALL_KEY" extra).
 */
enum class ActionCallKey(val value: Int) {
    Refresh(0),
    Clear(1),
    Unregister(2)
}
