/*
 * Lets the user choose between a wireless and a wired way of adding a camera. The TCameraInfo
 * under "camera_info" must be present, otherwise the screen toasts and closes. Device type 5 picks
 * one page title and every other type picks the other. The wireless row is handled by
 * VoiceGuideChoiceListener and the wired row by OpenWiredAddListener, both given this activity so
 * they can reach info.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TSelectAddWayActivity extends TBaseActivity {

    private LinearLayout layoutWireAdd;
    private LinearLayout layoutWirelessAdd;
    /**
     * Read once in initView and kept for the click listeners.
     */
    TCameraInfo info;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_addway);
        initView();
    }

    @Override
    protected void initView() {
        info = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if (info == null) {
            Toast.makeText(this, "获取摄像头信息失败，请重试", Toast.LENGTH_SHORT)
                 .show();
            finish();
        } else {
            setToolbar();
            layoutWireAdd = (LinearLayout) findViewById(R.id.ll_wire_add);
            layoutWirelessAdd = (LinearLayout) findViewById(R.id.ll_wirelss_add);
            if (info.getDevType() == 5) {
                setPageTitle("添加萤石摄像机");
            } else {
                setPageTitle("添加乐橙摄像机");
            }
            layoutWirelessAdd.setOnClickListener(new VoiceGuideChoiceListener(this));
            layoutWireAdd.setOnClickListener(new OpenWiredAddListener(this));
        }
    }
}
