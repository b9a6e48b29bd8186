/*
 * Help screen that keeps the sn from the "device_sn" extra and passes taps on the serial text to
 * OpenSearchCameraListener.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * @description 搜索不到摄像头
 */
public class TAddCameraHelpActivity extends TBaseActivity {

    private TextView txtDeviceSerial;
    String sn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_help);

        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("无法添加设备？");

        // This can be null when the extra is absent, and nothing here checks it.
        sn = getIntent().getStringExtra("device_sn");
        txtDeviceSerial = (TextView) findViewById(R.id.txt_device_serial);
        txtDeviceSerial.setOnClickListener(new OpenSearchCameraListener(this));
    }
}
