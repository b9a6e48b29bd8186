/*
 * Storage card status screen for a camera. It reads the device info, status code and card index
 * from the intent. It then shows either a card-present state with the format row visible or a
 * no-card state with that row hidden. The handler for format results is created here, and the
 * format row's tap goes to FormatClickListener.
 */
package com.lorvelia.smarthome.device.camera;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.videogo.openapi.bean.EZDeviceInfo;

public class TSDStatusActivity extends TBaseActivity {

    private TextView txtSDStatus, txtSDName;
    private RelativeLayout layoutInitSD;
    private ImageView imageSDStatus;
    EZDeviceInfo ezDeviceInfo;


    private int storageStatus;
    int index;

    private final int CLEAR_SUCCESS = 1;
    private final int CLEAR_FAILED = 0;
    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_status);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("存储卡状态");
        handler = new FormatResultHandler(this);
        ezDeviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        // -1 is the default when TCameraSettingActivity had no storage entry to pass.
        storageStatus = getIntent().getIntExtra("sd_status", -1);
        index = getIntent().getIntExtra("sd_index", -1);
        txtSDStatus = (TextView) findViewById(R.id.txt_sd_status);
        layoutInitSD = (RelativeLayout) findViewById(R.id.rl_init_sd);
        imageSDStatus = (ImageView) findViewById(R.id.image_sd_status);
        txtSDName = (TextView) findViewById(R.id.txt_sd_name);

        // Status 0 shows the card as present, while 1 or the -1 default shows no card and hides
        // the format row. Any other code is also shown as present; for example, status 2 gets the
        // same text, icon and visible format row as 0.
        if (storageStatus == 0) {
            //存储卡正常
            txtSDStatus.setText("存储卡正常");
            imageSDStatus.setImageResource(R.mipmap.icon_camera_sd_card1);
            layoutInitSD.setVisibility(View.VISIBLE);
        } else if (storageStatus == 1 || storageStatus == -1) {
            //未检测到存储卡
            txtSDStatus.setText("未检测到存储卡");
            imageSDStatus.setImageResource(R.mipmap.icon_camera_sd_card2);
            layoutInitSD.setVisibility(View.GONE);
        } else {
            txtSDStatus.setText("存储卡正常");
            imageSDStatus.setImageResource(R.mipmap.icon_camera_sd_card1);
            layoutInitSD.setVisibility(View.VISIBLE);
        }

        // The listener is attached even when the row is hidden, but a hidden row receives no taps.
        layoutInitSD.setOnClickListener(new FormatClickListener(this));
    }
}
