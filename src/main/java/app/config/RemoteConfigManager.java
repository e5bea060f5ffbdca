package app.config;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;

/**
 * Firebase remote config manager
 */
public class RemoteConfigManager {

    /**
     * Created on the first getInstance call; the context passed later is ignored.
     */
    private static RemoteConfigManager instance;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Constructor with context
     *
     * @param context Context
     */
    private RemoteConfigManager(Context context) {
        initFirebase(context);
    }

    /**
     * Initialize Firebase services
     *
     * @param context Context
     */
    private void initFirebase(Context context) {
        // Analytics is obtained before remote config, but its instance is not kept.
        FirebaseAnalytics.getInstance(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Get singleton instance
     *
     * @param context Context
     * @return Remote config manager instance
     */
    public static RemoteConfigManager getInstance(Context context) {
        // Only the first caller's context is used; every later call returns this same instance.
        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
        return instance;
    }

    /**
     * Apply config settings and default values
     * @param isRelease True to set a minimum fetch interval
     * @param defaultValues Default config values
     */
    public FirebaseRemoteConfig fetchConfig(
            boolean isRelease,
            HashMap<String, Object> defaultValues
    ) {
        // Apply remote config settings
        remoteConfig.setConfigSettingsAsync(
                RemoteConfigSettingsFactory.createSettings(isRelease)
        );

        // Apply default values
        remoteConfig.setDefaultsAsync(defaultValues);

        // Both setters are asynchronous and not awaited, so the returned config may not yet hold
        // the new settings or defaults.
        return remoteConfig;
    }
}
