/*
 * Builds a cancelable two-button confirmation dialog on the given activity and shows it at once.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class DialogHelper {

    /**
     * yesClick is attached to the positive button and noClick to the negative one; since the
     * dialog is cancelable, the back key dismisses it without calling either.
     */
    public static void showConfirmDialog(Activity activity, int resMessage, String resYes, String resNo, DialogInterface.OnClickListener yesClick, DialogInterface.OnClickListener noClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setMessage(resMessage);
        builder.setPositiveButton(resYes, yesClick);
        builder.setNegativeButton(resNo, noClick);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
