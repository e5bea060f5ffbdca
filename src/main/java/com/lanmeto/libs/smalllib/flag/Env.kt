package com.lanmeto.libs.smalllib.flag

/**
 * Build flags of the library: VActivity sets them at start, the rest of the app reads them.
 */
object Env {
    @JvmField
    var IS_DEBUG = false

    @JvmField
    var DISABLE_ADS = false
}
