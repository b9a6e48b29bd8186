/*
 * Handles the time picker's buttons: type 0 closes the picker, and any other type stores the
 * picked hour as the range start or end. Values are kept as timestamps ending in :00:00 and shown
 * as slash-separated dates with an hour suffix. A pick that breaks the start-before-end order
 * shows a toast and leaves the picker open.
 */
package com.lorvelia.smarthome.device.camera.message;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.smarthome.device.camera.lc.common.TimePicker;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class TimePickerListener implements TimePicker.OnTimeClickListener {
    final TAlarmMessageActivity activity;

    TimePickerListener(TAlarmMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeClick(int type) {
        if (type == 0) {
            activity.mDatePickerContainer.removeView(activity.timePicker);
        } else {
            Date selectedDate = activity.timePicker.getSelectedDate();
            // sdf cuts the pick down to the hour; sdf1 parses the stored full timestamps for the
            // order check.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
            DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(selectedDate);
            // Any setTimeType other than startime is treated as the end time.
            if (TextUtils.equals("startime", activity.setTimeType)) {
                if (!TextUtils.isEmpty(activity.mEndTime)) {
                    try {
                        Date parse = sdf1.parse(activity.mEndTime);
                        long start = selectedDate.getTime();
                        long end = parse.getTime();
                        // Example: with the end stored as 10:00:00 on some day, picking 10 on that
                        // same day gives a difference of zero or less, so the toast shows and
                        // nothing is stored.
                        long bi = end - start;
                        if (bi <= 0) {
                            ToastUtil.showToast(activity, "开始时间不可大于等于结束时间哦");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                activity.mStartTime = format + ":00:00";
                activity.txtBeginTime.setText(format.replace("-", "/") + "时");
                activity.txtBeginHint.setVisibility(View.GONE);
                activity.txtBeginTime.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(activity.mStartTime)) {
                    try {
                        Date parse = sdf1.parse(activity.mStartTime);
                        // Here the pick is rebuilt as a full timestamp and parsed, so it is
                        // compared at the whole hour.
                        long end = sdf1.parse(format + ":00:00").getTime();
                        long start = parse.getTime();
                        long bi = end - start;
                        if (bi <= 0) {
                            ToastUtil.showToast(activity, "结束时间不可小于等于开始时间哦");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                activity.mEndTime = format + ":00:00";
                activity.txtEndTime.setText(format.replace("-", "/") + "时");
                activity.txtEndHint.setVisibility(View.GONE);
                activity.txtEndTime.setVisibility(View.VISIBLE);
            }
            // Reached only on an accepted pick; rejected picks return earlier and keep the picker
            // shown.
            activity.mDatePickerContainer.removeView(activity.timePicker);
        }
    }
}
