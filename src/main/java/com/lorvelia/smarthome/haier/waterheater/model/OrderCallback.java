/*
 * Handles the reply to switching a reservation slot on or off, where index picks slot 0 or slot 1.
 * On return code "00000" it shows a hint, clears the activity's flag and redraws the time and
 * temperature of the holder stored in activity.orderViewHolder. The switch state decides what is
 * shown: unchecked gives "--:--" and "--℃", and checked gives that slot's stored time and
 * temperature. Other codes, a null body or a request error only show a hint, and onFinish closes
 * the loading message.
 */
package com.lorvelia.smarthome.haier.waterheater.model;

import android.text.TextUtils;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.net.entity.haier.TOperateInfo;

 class OrderCallback implements ResponseListener<TOperateInfo> {

    final TWaterHeaterActivity activity;
    /**
     * Selects which resn fields are shown: 0 for the resn1 fields, 1 for the resn2 fields, and any
     * other value skips the redraw.
     */
    final int index;

    OrderCallback(TWaterHeaterActivity tWaterHeaterActivity, int i) {
        this.activity = tWaterHeaterActivity;
        this.index = i;
    }

    @Override
    public void onSuccess(ApiResponse<TOperateInfo> response) {
        if (response.getData() != null){
            if (response.getData().getRetCode().equals("00000")){

                activity.showHintMsg("预约状态切换成功");
                activity.flag = false;
                if (index == 0) {
                    // Reads the switch of whichever holder the activity currently keeps, not a
                    // holder looked up from index.
                    if (!activity.orderViewHolder.switchView.isChecked()) {
                        activity.orderViewHolder.timeView.setText("--:--");
                        activity.orderViewHolder.tempView.setText("--℃");
                    } else {
                        String houre = activity.waterHeaterInfo.getSpeciality().getResn1TimeHH() + "";
                        String min = activity.waterHeaterInfo.getSpeciality().getResn1TimeMM() + "";
                        // Pads to two digits, so an hour of 7 becomes "07" and 12 stays "12"; the
                        // minute is padded the same way.
                        houre = (houre.length() <= 1) ? "0" + houre : houre;
                        min = (min.length() <= 1) ? "0" + min : min;

                        activity.orderViewHolder.timeView.setText(houre + ":" + min);
                        activity.orderViewHolder.tempView.setText(activity.waterHeaterInfo.getSpeciality().getResn1Temperature() + "℃");
                    }

                } else if (index == 1) {
                    if (!activity.orderViewHolder.switchView.isChecked()) {
                        activity.orderViewHolder.timeView.setText("--:--");
                        activity.orderViewHolder.tempView.setText("--℃");
                    } else {
                        String houre = activity.waterHeaterInfo.getSpeciality().getResn2TimeHH() + "";
                        String min = activity.waterHeaterInfo.getSpeciality().getResn2TimeMM() + "";
                        houre = (houre.length() <= 1) ? "0" + houre : houre;
                        min = (min.length() <= 1) ? "0" + min : min;

                        activity.orderViewHolder.timeView.setText(houre + ":" + min);
                        activity.orderViewHolder.tempView.setText(activity.waterHeaterInfo.getSpeciality().getResn2Temperature() + "℃");
                    }

                }
            }else{
                // Shows the server text and the code joined with no separator.
                activity.showHintMsg(response.getData().getRetInfo() + response.getData().getRetCode());
            }
        }else{
            activity.showHintMsg("操作失败");
        }
    }

    @Override
    public void onError(RequestError error) {
        if (!TextUtils.isEmpty(error.getMessage()))
            activity.showHintMsg(error.getMessage());
        else
            activity.showHintMsg("预约操作失败！");
    }

    @Override
    public void onFinish() {
        // Runs after both success and error, so the loading message always closes.
        activity.dissmissLoaddingMsg();
    }
}
