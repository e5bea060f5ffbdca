/*
 * Robolectric tests of the small helpers on app.init.AdManager's singleton. The network check
 * follows the active network the shadow ConnectivityManager reports. randomInt and checkFrequency
 * are sampled many times, and the test asserts that every value in their range appears. post is
 * checked for its exact delay and for running on the main thread.
 */
package app.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void networkCheckReadsTheActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Three cases: a connected Wi-Fi network gives true, a disconnected one gives false, and
        // no active network at all (null) gives false too.
        assertTrue(AdManager.getInstance().isNetworkConnected(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AdManager.getInstance().isNetworkConnected(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(AdManager.getInstance().isNetworkConnected(context));
    }

    @Test
    public void randomIntIncludesBothBounds() {
        // Callers test randomInt(0, 1) == 0 for a coin toss, so both ends must come up.
        Set<Integer> seen = new HashSet<>();
        // With 200 fair draws, the chance that one of the two values never appears is 2 × 0.5^200,
        // so a failure means a bound is excluded.
        for (int i = 0; i < 200; i++) {
            int v = AdManager.getInstance().randomInt(0, 1);
            assertTrue(v == 0 || v == 1);
            seen.add(v);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void checkFrequencyShowsAlwaysWithoutAFrequencyAndSometimesWithOne() {
        // With no frequency (0, 0), the result is 0 every time.
        for (int i = 0; i < 20; i++) assertEquals(0, AdManager.getInstance().checkFrequency(0, 0));
        Set<Integer> seen = new HashSet<>();
        // With (0, 3), every result lies in 0..3 and all four values must show up in 400 draws, so
        // both ends are reachable.
        for (int i = 0; i < 400; i++) {
            int v = AdManager.getInstance().checkFrequency(0, 3);
            assertTrue(v >= 0 && v <= 3);
            seen.add(v);
        }
        assertEquals(4, seen.size());
    }

    @Test
    public void postedTaskRunsOnTheMainLooperAfterItsDelay() {
        final boolean[] ran = {false};
        final Thread[] thread = {null};
        AdManager.getInstance().post(() -> {
            ran[0] = true;
            thread[0] = Thread.currentThread();
        }, 300);
        // After 299 ms the task has not run; one more millisecond reaches the 300 ms delay, which
        // shows the delay is exact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertFalse(ran[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ran[0]);
        // The task ran on the main looper's thread, not the caller's.
        assertEquals(Looper.getMainLooper().getThread(), thread[0]);
    }
}
