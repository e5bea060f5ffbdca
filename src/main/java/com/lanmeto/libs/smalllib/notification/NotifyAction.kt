/*
 * Codes for the action extra in notification intents; getNotifyAction maps an Int back, treating
 * unknown numbers as Ignore.
 */
package com.lanmeto.libs.smalllib.notification

enum class NotifyAction(val num: Int) {
    ViewDialog(0),
    ConvertNow(1),
    Ignore(2);

    companion object {
        fun getNotifyAction(num: Int): NotifyAction {
            return when (num) {
                0 -> ViewDialog
                1 -> ConvertNow
                2 -> Ignore
                else -> Ignore
            }
        }
    }
}
