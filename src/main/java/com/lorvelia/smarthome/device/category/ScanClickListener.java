/*
 * Opens the QR capture screen over the category list when the scan button is tapped. Unlike the
 * camera scan started from the sub-device list, it puts no extras on the intent.
 */
package com.lorvelia.smarthome.device.category;

import android.content.Intent;
import android.view.View;

import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

class ScanClickListener implements View.OnClickListener {
    final TDevCatListActivity activity;

    ScanClickListener(TDevCatListActivity devCatListActivity) {
        this.activity = devCatListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivity(intent);
    }
}
