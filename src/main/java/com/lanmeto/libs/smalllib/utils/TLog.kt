/*
 * Wraps android Log with one global switch: when isDEBUG is false, every call does nothing. The
 * overloads without a tag use the shared, mutable TAG.
 */
package com.lanmeto.libs.smalllib.utils

import android.util.Log

object TLog {
  var isDEBUG = true
  var TAG = "TLOG"

  /**
   * Here the TAG parameter shadows the object's TAG field.
   */
  fun debug(TAG: String, log: String) {
    if (isDEBUG) Log.d(TAG, log)
  }
  fun error(TAG: String, log: String) {
    if (isDEBUG) Log.e(TAG, log)
  }
  fun info(TAG: String, log: String) {
    if (isDEBUG) Log.i(TAG, log)
  }
  fun verbose(TAG: String, log: String) {
    if (isDEBUG) Log.v(TAG, log)
  }
  fun warning(TAG: String, log: String) {
    if (isDEBUG) Log.w(TAG, log)
  }

  fun debug(str: String) {
    if (isDEBUG) Log.d(TAG, str)
  }
  fun error(log: String) {
    if (isDEBUG) Log.e(TAG, log)
  }
  fun info(log: String) {
    if (isDEBUG) Log.i(TAG, log)
  }
  fun verbose(log: String) {
    if (isDEBUG) Log.v(TAG, log)
  }
  fun warning(log: String) {
    if (isDEBUG) Log.w(TAG, log)
  }

}
