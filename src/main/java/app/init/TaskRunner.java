package app.init;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread (app.ads.admob.AdManager shows the interstitial through it).
 * Interim, with only the member the ad manager calls: the shared-helpers work (issue 3) owns this name.
 */
public final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        handler.post(task);
    }
}
