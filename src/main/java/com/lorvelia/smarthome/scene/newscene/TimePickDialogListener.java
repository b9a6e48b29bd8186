/*
 * Applies a time picked in the dialog of TDeviceTimeSetingActivity. It pads the hour and minute to
 * two digits and refuses a time equal to the other end. It then stores the time in the activity's
 * shared fields and updates both the edited row and the end label.
 */
package com.lorvelia.smarthome.scene.newscene;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

class TimePickDialogListener implements TimePikerWithMillDialog.OnDialogClickListener {
    final TDeviceTimeSetingActivity activity;
    final TimePikerWithMillDialog dialog;
    /**
     * True when the start time is being edited, false for the end.
     */
    final boolean checked;
    final TextView timeText;

    TimePickDialogListener(TDeviceTimeSetingActivity activity, TimePikerWithMillDialog dialog, boolean checked, TextView timeText) {
        this.activity = activity;
        this.dialog = dialog;
        this.checked = checked;
        this.timeText = timeText;
    }

    @Override
    public void onCancel() {

        dialog.dismiss();

    }

    /**
     * Only hourint and minute are used; the other arguments are not read.
     */
    @Override
    public void onConfirm(String time, int houre, int hourint, int minute, int minuint) {


        String nhourint = "";
        // Single-digit values get a leading zero, so 7 becomes "07", which keeps HH:mm strings
        // comparable as text.
        if (String.valueOf(hourint).length() == 1) {
            nhourint = "0" + hourint;
        } else {

            nhourint = String.valueOf(hourint);
        }
        String nminuint = "";
        if (String.valueOf(minute).length() == 1) {
            nminuint = "0" + minute;
        } else {

            nminuint = String.valueOf(minute);
        }

        if (checked) {
            // A start equal to the end is refused with a toast, and the dialog stays open. With
            // both ends at the default "00", picking 00:00 for the start is refused.
            if(TextUtils.equals(nhourint,activity.endHour) && TextUtils.equals(nminuint,activity.endMin)){
                ToastUtil.showToast(activity, activity.getString(R.string.scene_time_limit));
                return ;
            }
            activity.startHour = nhourint;
            activity.startMin = nminuint;

        } else {
            if(TextUtils.equals(nhourint,activity.startHour) && TextUtils.equals(nminuint,activity.startMin)){
                ToastUtil.showToast(activity, activity.getString(R.string.scene_time_limit));
                return ;
            }

            activity.endHour = nhourint;
            activity.endMin = nminuint;
        }

        String starttime = activity.startHour + ":" + activity.startMin;
        String endtime = activity.endHour + ":" + activity.endMin;

        // Both ends are rebuilt from the activity's fields, so the end label is refreshed even
        // when the start was edited. Example: a start of 22:00 against an end of 06:00 compares
        // greater, so the end label reads next day 06:00.
        if (starttime.compareTo(endtime) > 0) {
            //终点时间小于起始时间，终点显示为第二天
            timeText.setText(nhourint + ":" + nminuint);
            activity.txtEndtime.setText("第二天 " + activity.endHour + ":" + activity.endMin);

        } else {

            timeText.setText(nhourint + ":" + nminuint);
            activity.txtEndtime.setText(activity.endHour + ":" + activity.endMin);
        }

        // The dialog is only dismissed after an accepted pick.
        dialog.dismiss();

    }
}
