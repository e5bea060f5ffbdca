/*
 * Reads two values by fixed key from a passed-in FirebaseRemoteConfig and logs each one at debug
 * level, using its key as the tag, before returning it.
 */
package app.data

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object RemoteConfigUtil {
    fun getCurrentVersion(firebase: FirebaseRemoteConfig): Long {
        return firebase.getLong("current_version")
            .also { Log.d("current_version", "$it") }
    }

    fun getUseNeutralAgeScreen(remoteConfig: FirebaseRemoteConfig): Boolean {
        return remoteConfig.getBoolean("use_neutral_age_screen")
            .also { Log.d("use_neutral_age_screen", "$it") }
    }
}
