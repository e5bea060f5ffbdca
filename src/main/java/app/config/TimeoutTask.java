package app.config;

import android.os.Handler;

import com.lanmeto.libs.smalllib.utils.TLog;

/**
 * Helper class for timeout handling
 */
public class TimeoutTask {

    private Handler handler;
    private Runnable callback;

    // Timeout duration in milliseconds
    private long timeoutMillis = 3000;

    private TimeoutTask() {
    }

    public static TimeoutTask create() {
        return new TimeoutTask();
    }

    /**
     * Start timeout task
     * @param callback Runnable to execute on timeout
     */
    public void start(Runnable callback) {
        // Restarting clears any pending callback first, so at most one timeout is scheduled per
        // task.
        if (handler != null || this.callback != null) {
            cancel();
        }
        this.callback = callback;
        // new Handler() binds to the calling thread's Looper, so start must run on a thread that
        // has one.
        this.handler = new Handler();

        // Schedule callback after timeout
        this.handler.postDelayed(this.callback, this.timeoutMillis);
    }

    /**
     * Cancel pending timeout
     */
    public void cancel() {
        TLog.INSTANCE.debug("TimeoutUtils", "Remove CallBack");
        if (handler != null && callback != null) {
            handler.removeCallbacks(callback);
        }
        handler = null;
        callback = null;
    }
}
