package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Release builds get a 4200-second (70-minute) minimum fetch interval; other builds use the
 * builder's defaults unchanged.
 */
public class RemoteConfigSettingsFactory {

    /**
     * Factory method for config settings
     * @param isRelease True to set a minimum fetch interval
     * @return Firebase remote config settings
     */
    public static FirebaseRemoteConfigSettings createSettings(boolean isRelease) {
        // Default settings
        if (!isRelease) {
            // No explicit interval is set here.
            return new FirebaseRemoteConfigSettings
                    .Builder()
                    .build();
        }

        // Settings with minimum fetch interval
        return new FirebaseRemoteConfigSettings
                .Builder()
                .setMinimumFetchIntervalInSeconds(4200)
                .build();
    }
}
