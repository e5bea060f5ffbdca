/*
 * Speaks text in the given locale, stopping any current speech first and replacing anything
 * queued. Any exception is swallowed.
 */
package com.lanmeto.libs.smalllib.utils

import android.os.Build
import android.speech.tts.TextToSpeech

import java.util.Locale

object TTSUtils {
  fun speakFlush(tts: TextToSpeech, locale: Locale, text: String) {
      try {
        if (tts.isSpeaking) tts.stop()
        tts.language = locale
        // From Lollipop on, the four-argument speak, which also takes an utterance id, is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        } else {
          tts.speak(text, TextToSpeech.QUEUE_FLUSH, null)
        }
      } catch (e: Exception) {
      }
  }
}
