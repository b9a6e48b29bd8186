/*
 * Handles the time picker dialog for the water heater order screen. Cancel only closes the dialog.
 * Confirm formats the chosen hour and minute as two-digit strings, stores them on the activity,
 * and shows them as HH:MM in the given text view.
 */
package com.lorvelia.smarthome.haier.experiencecenter;

import android.widget.TextView;

import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

class TimePickerCallback implements TimePikerWithMillDialog.OnDialogClickListener {
    final TWaterHeaterOrderActivity activity;
    final TimePikerWithMillDialog dialog;
    final TextView textView;

    TimePickerCallback(TWaterHeaterOrderActivity orderActivity, TimePikerWithMillDialog timePikerWithMillDialog, TextView textView1) {
        activity = orderActivity;
        dialog = timePikerWithMillDialog;
        textView = textView1;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    /**
     * Only hour and minute are used; the other parameters are ignored. For example, hour 7 and
     * minute 5 give houre "07", min "05" and the text "07:05", while hour 14 stays "14".
     */
    @Override
    public void onConfirm(String s, int i, int hour, int minute, int j) {
        // Pad single-digit values with a leading zero
        if (String.valueOf(hour).length() == 1) {
            activity.houre = (new StringBuilder()).append("0").append(hour).toString();
        } else {
            activity.houre = String.valueOf(hour);
        }
        if (String.valueOf(minute).length() == 1) {
            activity.min = (new StringBuilder()).append("0").append(minute).toString();
        } else {
            activity.min = String.valueOf(minute);
        }
        textView.setText((new StringBuilder()).append(activity.houre).append(":").append(activity.min).toString());
        dialog.dismiss();
    }
}
