/*
 * Shows a two-button AlertDialog and turns the press into a number for the caller: 1 for the
 * positive button, 0 for the negative. Each call builds and shows a new dialog; nothing is kept
 * between calls.
 */
package com.garravio.mallcoo.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Confirm dialogs that report the button pressed.
 */
public class LoadingDialog {

    public interface CallbackListener {
        /**
         * @param type 1 confirm, 0 cancel
         */
        void callback(int type);
    }

    public void alertDialogCallback(Activity activity, String title, String msg, String ok, String cancel,
                                    final CallbackListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener must be non-null; it runs only on a button press, so
                        // closing the dialog with back reports nothing.
                        listener.callback(1);
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.callback(0);
                    }
                })
                .show();
    }
}
