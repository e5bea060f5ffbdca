package com.lanmeto.app.statushay.config

/**
 * App build switch: remote config (with the age screen and the update dialog) is on.
 */
object CustomEnv {
    const val USE_REMOTE_CONFIG = true
}
