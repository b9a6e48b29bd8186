/*
 * Applies a time picked for the start or end of a timed arming schedule. It zero-pads the hour and
 * minute, rejects a value equal to the other bound, stores it in the activity's start or end
 * fields and shows it in the given view. It then relabels the end time as next day when it falls
 * before the start.
 */
package com.lorvelia.smarthome.main.security;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.view.TimePikerWithMillDialog;

class  TimePickedListener implements TimePikerWithMillDialog.OnDialogClickListener {
    final TEditSecurityTimeActivity activity;
    final TimePikerWithMillDialog dialog;
    final boolean isStart;
    final TextView timeView;
    TimePickedListener(TEditSecurityTimeActivity activity, TimePikerWithMillDialog dialog, boolean isStart, TextView timeView) {
        this.activity = activity;
        this.dialog = dialog;
        this.isStart = isStart;
        this.timeView = timeView;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onConfirm(String title, int startTime, int srhour, int srmin, int endTime) {
        // Padding to two digits keeps the HH:MM strings comparable as text: 9:05 becomes 09:05,
        // which correctly sorts before 10:00.
        String hour = String.valueOf(srhour);
        if (hour.length() == 1) {
            hour = "0" + srhour;
        }
        String min = String.valueOf(srmin);
        if (min.length() == 1) {
            min = "0" + srmin;
        }
        if (isStart) {
            // Start and end may not be the same minute. On a match the toast is shown and the
            // return skips dismiss, so the dialog stays open for another pick.
            if (TextUtils.equals(hour, activity.endHour) && TextUtils.equals(min, activity.endMin)) {
                ToastUtil.showToast(TApplication.getContext(), activity.getString(R.string.scene_time_limit));
                return;
            }
            activity.startHour = hour;
            activity.startMin = min;
        } else {
            if (TextUtils.equals(hour, activity.startHour) && TextUtils.equals(min, activity.startMin)) {
                ToastUtil.showToast(TApplication.getContext(), activity.getString(R.string.scene_time_limit));
                return;
            }
            activity.endHour = hour;
            activity.endMin = min;
        }
        timeView.setText(hour + ":" + min);
        // Relabelling runs only when neither view still shows the unset text; e.g. start 22:00 and
        // end 06:30 compare as text with "22:00" greater, so the end gets the next-day prefix.
        if (!TextUtils.equals(activity.txtStartime.getText().toString(), "未设定") && !TextUtils.equals(activity.txtEndtime.getText().toString(), "未设定")) {
            // An end time earlier than the start time falls on the next day
            if ((activity.startHour + ":" + activity.startMin).compareTo(activity.endHour + ":" + activity.endMin) > 0) {
                activity.txtEndtime.setText("第二天 " + activity.endHour + ":" + activity.endMin);
            } else {
                activity.txtEndtime.setText(activity.endHour + ":" + activity.endMin);
            }
        }
        dialog.dismiss();
    }
}
