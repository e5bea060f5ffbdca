package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the stand-in for the Google Mobile Ads SDK: tells a listener, on the main thread and
 * after the caller's code has run (as the SDK does), that no ad filled its request.
 */
final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    interface Target {
        AdListener listener();
    }

    static void report(Target target, Runnable done) {
        MAIN.post(() -> {
            if (done != null) done.run();
            AdListener listener = target.listener();
            if (listener != null) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        });
    }
}
