/*
 * Shows short toasts for non-empty text. One method makes a new centered toast on each call. The
 * other reuses a single static toast and swaps its text, so quick repeated calls update one toast
 * instead of queuing several.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.lorvelia.smarthome.app.TApplication;

/**
 * @ClassName: ToastUtil
 * @Description: toast
 */
public class ToastUtil {
    private static Toast currentToast = null;

    public static void showCenteredToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            // Created with empty text and filled by setText afterwards; it uses the application
            // context, so no Activity is needed.
            Toast toast = Toast.makeText(TApplication.getContext(), "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(text);
            toast.show();
        }
    }


    public static void showToast(Context mContext, String text) {
        if (mContext != null && !TextUtils.isEmpty(text)) {
            if (currentToast == null) {
                // The first Context passed in stays inside the static toast for every later call.
                currentToast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            } else {
                currentToast.setText(text);
                currentToast.setDuration(Toast.LENGTH_SHORT);
            }
            currentToast.show();
        }
    }
}
