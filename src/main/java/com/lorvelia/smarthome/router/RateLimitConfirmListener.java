/*
 * Confirm handler of the rate-limit dialog. It parses the upload field and then the download
 * field, and rejects non-numbers or values outside 0 to 1024 with a toast. Only when both pass
 * does it store the units, update the summary labels and dismiss the dialog. Each value is written
 * to the activity as soon as it passes, so a bad download entry leaves a new upload value already
 * stored.
 */
package com.lorvelia.smarthome.router;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

class RateLimitConfirmListener implements View.OnClickListener {

    final TRouterDeviceEditActivity activity;
    final EditText uploadInput;
    final EditText downloadInput;
    final Spinner uploadUnitSpinner;
    final Spinner downloadUnitSpinner;

    RateLimitConfirmListener(TRouterDeviceEditActivity activity, EditText uploadInput, EditText downloadInput, Spinner uploadUnitSpinner, Spinner downloadUnitSpinner) {
        this.activity = activity;
        this.uploadInput = uploadInput;
        this.downloadInput = downloadInput;
        this.uploadUnitSpinner = uploadUnitSpinner;
        this.downloadUnitSpinner = downloadUnitSpinner;
    }

    @Override
    public void onClick(View view) {

        // An empty field is read as 0, which the label below shows as no limit.
        if (TextUtils.isEmpty(uploadInput.getText().toString())) {
            activity.uploadSpeed = 0;
        } else {
            double speed;
            try {
                speed = Double.parseDouble(uploadInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "请输入合法的数值", Toast.LENGTH_SHORT).show();
                return;
            }

            if (speed < 0) {
                Toast.makeText(activity, "上传限速值不可小于0", Toast.LENGTH_SHORT).show();
                return;
            }
            // The range is inclusive: 0 and 1024 pass, 1024.5 fails, and "Infinity" fails here
            // too.
            if (speed > 1024) {
                Toast.makeText(activity, "上传限速值不可大于1024", Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored now, even though the download checks below may still return with the dialog
            // open.
            activity.uploadSpeed = speed;
        }


        if (TextUtils.isEmpty(downloadInput.getText().toString())) {
            activity.downloadSpeed = 0;
        } else {
            double speed;
            try {
                speed = Double.parseDouble(downloadInput.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "请输入合法的数值", Toast.LENGTH_SHORT).show();
                return;
            }

            if (speed < 0) {
                Toast.makeText(activity, "下载限速值不可小于0", Toast.LENGTH_SHORT).show();
                return;
            }
            if (speed > 1024) {
                Toast.makeText(activity, "下载限速值不可大于1024", Toast.LENGTH_SHORT).show();
                return;
            }

            activity.downloadSpeed = speed;

        }

        // Both speeds at 0 means no limit, so the switch goes off. The labels still update and the
        // dialog still closes.
        if (activity.uploadSpeed == 0 && activity.downloadSpeed == 0) {
            activity.switchRateLimit.setChecked(false);
        }

        // The same list maps a position in either spinner to its unit string, so both spinners
        // must list units in the list's order.
        activity.upLoadUnit = activity.list.get(uploadUnitSpinner.getSelectedItemPosition());
        activity.downLoadUnit = activity.list.get(downloadUnitSpinner.getSelectedItemPosition());
        // The speed is a double, so an entry of 2 shows as "2.0" followed by the unit.
        if (activity.uploadSpeed > 0) {
            activity.txtUpLoad.setText("最大上传速度:" + activity.uploadSpeed + activity.upLoadUnit);
        } else if (activity.uploadSpeed == 0) {
            activity.txtUpLoad.setText("最大上传速度:不限速");
        } else {
            // Reached by an entry of "NaN". parseDouble accepts it, and NaN fails both range
            // checks above and both tests here, so it is reset to 0 and the dialog stays open.
            activity.uploadSpeed = 0;
            Toast.makeText(activity, "请输入合法的数值", Toast.LENGTH_SHORT).show();
            return;
        }
        if (activity.downloadSpeed > 0) {
            activity.txtDownLoad.setText("最大下载速度:" + activity.downloadSpeed + activity.downLoadUnit);
        } else if (activity.downloadSpeed == 0) {
            activity.txtDownLoad.setText("最大下载速度:不限速");
        } else {
            activity.downloadSpeed = 0;
            Toast.makeText(activity, "请输入合法的数值", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when both fields passed; every error path above returns with the dialog
        // still showing.
        activity.dialog.dismiss();
    }
}
