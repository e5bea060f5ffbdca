/*
 * Removes a dialog's title bar, swaps its window background for a drawable resource and makes it
 * non-cancelable.
 */
package app.init;

import android.app.Dialog;
import android.view.Window;

import com.lanmeto.app.statushay.R;

public class DialogStyler {
    public static void setupDialog(Dialog dialog) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.mylibsutil_bg_null);
        dialog.setCancelable(false);
    }
}
