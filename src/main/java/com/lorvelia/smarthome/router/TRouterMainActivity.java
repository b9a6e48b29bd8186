/*
 * Router dashboard. It shows link status, speeds, the number of attached devices and uptime, and
 * opens the management screens. The optional TDevice in the "device" extra sets the title and is
 * forwarded to the settings screen. Every onResume fetches router info through RouterMainCallback,
 * which gets the activity for setRouterInfo or setNullData. A RESULT_OK from settings can replace
 * the device.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.router.TRouterInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.web.TWebActivity;

public class TRouterMainActivity extends TBaseActivity implements View.OnClickListener {

    private ImageView imageRouterStatus;
    private TextView txtLinkFail;
    private TextView txtSpeedUp;
    private TextView txtSpeedDown;
    private TextView txtOnlineTime;
    private TextView txtDeviceNum;

    private LinearLayout layoutDeviceManage;
    private LinearLayout layoutWiFiSetting;
    private LinearLayout layoutSpeedTest;
    private LinearLayout layoutRouterSetting;

    private TDevice device;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_main);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        // The extra may be missing; the title then falls back to the default router name.
        device = (TDevice) getIntent().getSerializableExtra("device");
        if (device == null) {
            setPageTitle("优居智能路由器");
        } else {
            if (!TextUtils.isEmpty(device.getDevname())) {
                setPageTitle(device.getDevname());
            } else {
                setPageTitle("优居智能路由器");
            }
        }
        imageRouterStatus = (ImageView) findViewById(R.id.image_router_status);
        txtLinkFail = (TextView) findViewById(R.id.txt_link_fail);
        txtSpeedUp = (TextView) findViewById(R.id.router_upload_speed);
        txtSpeedDown = (TextView) findViewById(R.id.router_download_speed);
        txtOnlineTime = (TextView) findViewById(R.id.txt_online_time);

        txtDeviceNum = (TextView) findViewById(R.id.txt_device_num);
        layoutDeviceManage = (LinearLayout) findViewById(R.id.ll_device_manage);
        layoutWiFiSetting = (LinearLayout) findViewById(R.id.ll_wifi_setting);
        layoutSpeedTest = (LinearLayout) findViewById(R.id.ll_speed_test);
        layoutRouterSetting = (LinearLayout) findViewById(R.id.ll_router_setting);
        txtLinkFail.setOnClickListener(this);
        layoutDeviceManage.setOnClickListener(this);
        layoutWiFiSetting.setOnClickListener(this);
        layoutSpeedTest.setOnClickListener(this);
        layoutRouterSetting.setOnClickListener(this);
    }


    /**
     * Router info is fetched again each time the screen comes back to the foreground, including on
     * return from the settings screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // The loading dialog is shown only while hasInit is false.
        if (!hasInit) {
            showLoadding(getString(R.string.loaddding_message));

        }
        if (device != null) {
            // The title is refreshed from the current device, which onActivityResult may have
            // replaced.
            setPageTitle(device.getDevname());
        }
        new RouterApi().fetchRouterInfo(new RouterMainCallback(this));
    }

    boolean hasInit = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_link_fail:
                startActivity(new Intent(this, TCheckErrorActivity.class));
                break;
            case R.id.ll_device_manage:
                startActivity(new Intent(this, TDeviceManageActivity.class));
                break;
            case R.id.ll_wifi_setting:
                startActivity(new Intent(this, TWiFiSettingActivity.class));
                break;
            case R.id.ll_speed_test:
                // The speed test opens a bundled asset page in TWebActivity.
                TWebActivity.startNoPublicParamater(TRouterMainActivity.this, "一键测速", "file:///android_asset/test_web.html");
                break;
            case R.id.ll_router_setting:
                Intent intent = new Intent(this, TRouterSettingActivity.class);
                intent.putExtra("device", device);
                // The device is forwarded to the settings screen; its result arrives in
                // onActivityResult.
                startActivityForResult(intent, ROUTER_SETTING);
                break;

        }
    }

    /**
     * Placeholder state used when no router info is available: failure icon, link-failure hint
     * visible, zero speeds and a device count of 1.
     */
    final void setNullData() {
        imageRouterStatus.setImageResource(R.mipmap.router_connection_fail);
        txtLinkFail.setVisibility(View.VISIBLE);
        txtSpeedUp.setText("0 KB/s");
        txtSpeedDown.setText("0 KB/s");
        txtDeviceNum.setText("1");
        txtOnlineTime.setText("--天--时--分");
    }

    final void setRouterInfo(TRouterInfo info) {
        if (info == null) {
            setNullData();
        } else {
            // The link flag only switches the status icon and the failure hint; the numbers below
            // are filled in either way.
            if (!info.isLink()) {
                imageRouterStatus.setImageResource(R.mipmap.router_connection_fail);
                txtLinkFail.setVisibility(View.VISIBLE);
            } else {
                imageRouterStatus.setImageResource(R.mipmap.router_connection_nor);
                txtLinkFail.setVisibility(View.GONE);
            }

            txtSpeedUp.setText("" + info.getUp_rate());
            txtSpeedDown.setText("" + info.getDown_rate());
            txtDeviceNum.setText("" + info.getAttached_num());
            if (TextUtils.isEmpty(info.getUptime())) {
                txtOnlineTime.setText("--天--时--分");
            } else {
                txtOnlineTime.setText(info.getUptime().trim());
                // uptime looks like "day:D,hour:H,min:M"
                String replace = info.getUptime().trim().replace("day:", "").replace("hour:", "").replace("min:", "");
                // For example, "day:3,hour:4,min:5" loses its labels to become "3,4,5", which
                // splits into three parts and displays as "3天4小时5分钟".
                String[] split = replace.split(",");
                String time = split[0].trim() + "天" + split[1].trim() + "小时" + split[2].trim() + "分钟";
                txtOnlineTime.setText(time);
            }
        }
    }


    private static final int ROUTER_SETTING = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode is checked, so any RESULT_OK that carries a "device" extra replaces the
        // current device and title.
        switch (resultCode) {
            case RESULT_OK:
                if (data != null) {
                    device = (TDevice) data.getSerializableExtra("device");
                    if (device != null) {
                        setPageTitle(device.getDevname());
                    }
                }
                break;
        }
    }
}
