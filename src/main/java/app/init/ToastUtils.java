/*
 * Shows short toasts through a stored context, and can post them to the main thread's looper.
 */
package app.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Context appContext;

    public static void setContext(Context context) { // Must be set before any toast is shown
        appContext = context;
    }

    public static void showStringRes(int strRes) {
        makeToast(appContext.getString(strRes), Toast.LENGTH_SHORT);
    }

    public static void showToast(final String message) {
        makeToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * onMain true posts the toast through a main-looper Handler, so background threads can call
     * it; false shows the toast directly on the calling thread.
     */
    public static void showStringResOnThread(final int strRes, boolean onMain) {
        if (!onMain)
            makeToast(appContext.getString(strRes), Toast.LENGTH_SHORT);
        else
            new Handler(Looper.getMainLooper()).post(() -> makeToast(appContext.getString(strRes), Toast.LENGTH_SHORT));
    }

    public static void makeToast(String message, int length) {
        Toast.makeText(appContext, message, length).show();
    }

}
