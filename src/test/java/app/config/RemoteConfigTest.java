/*
 * Robolectric tests of Firebase Remote Config against the app's defaults and fetched values. The
 * helper await polls a task while running the main looper, so that callbacks posted there can
 * complete it. The first test checks the default before a fetch, then the server's values after
 * fetch and activate. The second test points the fetch at a missing file and checks that the XML
 * defaults stay in force.
 */
package app.config;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanmeto.app.statushay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.RemoteConfigUtil;
import app.fonts.RequestKeys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Polls at most 1500 times, 10 ms apart, which gives about 15 s. It returns the task even if
     * the task never completes, so a timeout shows up as a failed assertion and not a hang.
     */
    private static <T> Task<T> await(Task<T> task) throws InterruptedException {
        for (int i = 0; i < 1500 && !task.isComplete(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return task;
    }

    @Test
    public void fetchAndActivateGiveTheServersValues() throws Exception {
        FirebaseRemoteConfig config = RemoteConfigManager.getInstance(RuntimeEnvironment.getApplication())
                .fetchConfig(false, RequestKeys.INSTANCE.getRequestDefaults());
        assertEquals(1L, config.getLong("CAU_NOI_HAY_REQUEST_MORE_APP_FULL"));

        // fetch(0) asks for no cache age, so a real fetch happens even right after the defaults
        // are set.
        assertTrue(await(config.fetch(0)).isSuccessful());
        assertTrue(await(config.activate()).getResult());
        assertEquals(1L, RemoteConfigUtil.INSTANCE.getCurrentVersion(config));
        assertTrue(RemoteConfigUtil.INSTANCE.getUseNeutralAgeScreen(config));
        assertEquals(2L, config.getLong("CAU_NOI_HAY_REQUEST_MORE_APP_FULL"));
    }

    @Test
    public void failedFetchLeavesTheXmlDefaults() throws Exception {
        // Redirecting the fetch to a file that does not exist makes the fetch fail, without
        // changing the code under test.
        System.setProperty("firebase.remoteconfig.url", "https://content.example/assets/raw/14/missing.json");
        try {
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            config.setDefaultsAsync(R.xml.remote_config_default);
            assertFalse(await(config.fetch(0)).isSuccessful());
            assertFalse(await(config.activate()).getResult());
            assertEquals(0L, RemoteConfigUtil.INSTANCE.getCurrentVersion(config));
            assertFalse(RemoteConfigUtil.INSTANCE.getUseNeutralAgeScreen(config));
        } finally {
            // Cleared in finally so later tests fetch from the normal address even if an assertion
            // above fails.
            System.clearProperty("firebase.remoteconfig.url");
        }
    }
}
