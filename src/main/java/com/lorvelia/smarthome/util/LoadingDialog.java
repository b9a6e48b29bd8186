/*
 * Wraps one ProgressDialog built from the caller's Context and shows it with a message; a variant
 * also sets whether back presses and outside touches cancel it.
 */
package com.lorvelia.smarthome.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @ClassName: LoadingDialog
 * @Description: 菊花加载框
 */
public class LoadingDialog {

    private ProgressDialog dialog;

    public boolean isShowing() {
        return dialog.isShowing();
    }

    private LoadingDialog() {
    }

    public LoadingDialog(Context context) {
        dialog = new ProgressDialog(context);
    }

    public void showMessage(String message) {
        dialog.setMessage(message);
        dialog.show();
    }


    public void showMessageWithOptions(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        // The cancel flags are set before show() and stay set for later showMessage calls on the
        // same instance.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null )
            dialog.dismiss();
    }

}
