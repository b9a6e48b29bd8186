/*
 * Receives the result of the reservation time picker opened by
 * TWaterHeaterOrderActivity.selectime. Confirming writes a two-digit hour and minute into the
 * activity and the label and closes the dialog. Cancelling only closes it, leaving the earlier
 * values unchanged.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.widget.TextView;

import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

 class TimePickListener implements TimePikerWithMillDialog.OnDialogClickListener {
    final TWaterHeaterOrderActivity activity;
    final  TimePikerWithMillDialog dialog;
    final TextView timeView;

    TimePickListener( TWaterHeaterOrderActivity tWaterHeaterOrderActivity,TimePikerWithMillDialog timePikerWithMillDialog,TextView time) {
        this.activity = tWaterHeaterOrderActivity;
        this.dialog = timePikerWithMillDialog;
        this.timeView = time;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(String s, int year, int hour, int minute, int mill) {
        // Pads single digits, so hour 9 becomes "09" and minute 30 stays "30"; the string, year
        // and mill arguments are not used.
        activity.houre =  String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour);
        activity.min = String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute);
        timeView.setText(activity.houre+":"+activity.min);
        dialog.dismiss();
    }
}
