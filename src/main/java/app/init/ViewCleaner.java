/*
 * Tears down a view hierarchy to drop the references it holds. Each view loses its listeners and
 * then, depending on its type, its image, web content or background. Nested groups are walked
 * depth first and emptied. recycleActivity starts from the window's content view, and both
 * recycleActivity and recycleView log failures instead of rethrowing them.
 */
package app.init;

import com.lanmeto.libs.smalllib.utils.TLog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

public class ViewCleaner extends AppStoreHelper {
    public static void recycleActivity(Activity activity) {
        if (activity == null) return;
        try {
            final View contentView = activity.getWindow()
                    .findViewById(android.R.id.content);
            recycleView(contentView);
        } catch (Exception e) {
            logError(e.getMessage());
        }
    }

    public static void recycleView(View view) {
        if (view != null) {
            try {
                clearListeners(view);
                if (view instanceof ViewGroup) {
                    recycleChildren((ViewGroup) view);
                }
            } catch (Throwable e) {
                logError(e.getMessage());
                // Returning here skips System.gc, so a collection is requested only after an
                // error-free pass or for a null view.
                return;
            }
        }
        System.gc();
    }

    public static void recycleAnyView(View view) {
        if (view == null) return;
        if (view instanceof ImageView) {
            recycleImage((ImageView) view);
        } else if (view instanceof WebView) {
            recycleWebView((WebView) view);
        } else {
            clearBackground(view);
        }
    }

    /**
     * Each listener is reset in its own try, so one failure does not stop the rest; recycleAnyView
     * runs last.
     */
    private static void clearListeners(View view) {
        try {
            view.setOnClickListener(null);
        } catch (Throwable e) {
            TLog.INSTANCE.error("ViewUtils", "" + e.getMessage());
        }
        try {
            view.setOnCreateContextMenuListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            view.setOnFocusChangeListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            view.setOnKeyListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            view.setOnLongClickListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        try {
            view.setOnClickListener(null);
        } catch (Throwable e) {
            logError(e.getMessage());
        }
        recycleAnyView(view);
    }

    public static void recycleImage(ImageView imageView) {
        if (imageView == null) return;
        imageView.setImageDrawable(null);
        imageView.setImageBitmap(null);
        clearBackground(imageView);
    }

    public static void recycleWebView(WebView webView) {
        if (webView == null) return;
        // destroy is called last, and the WebView must not be used after it.
        webView.destroyDrawingCache();
        webView.destroy();
    }

    private static void logError(String message) {
        TLog.INSTANCE.error("ViewUtils", " " + message);
    }

    static public void clearBackground(View view) {
        if (view == null) return;
        Drawable drawable = view.getBackground();
        if (drawable != null) {
            // Clearing the callback stops the drawable from holding a reference back to the view.
            drawable.setCallback(null);
        }
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(null);
        } else {
            view.setBackground(null);
        }
    }

    private static void recycleChildren(ViewGroup parent) {
        // count is read once, which stays valid because children are removed only after the loop.
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = parent.getChildAt(i);
            clearListeners(child);
            if (child instanceof ViewGroup) {
                recycleChildren((ViewGroup) child);
            }
        }
        try {
            // Children are detached only after each has been cleaned; the parent itself was
            // already cleared by its caller.
            parent.removeAllViews();
        } catch (Throwable e) {
            logError(e.getMessage());
        }
    }
}
