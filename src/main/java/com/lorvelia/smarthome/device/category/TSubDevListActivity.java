/*
 * Lists the sub-devices of one category, passed in by the caller as the serialized subList extra,
 * and routes a tap to an add-device flow. Without that extra the activity finishes before building
 * any views. A tap is checked in order. A device with needserial 1 goes to the QR capture screen
 * as a camera scan. An sn starting with "haier" opens the Haier guide, and every other device
 * opens the common add guide. The two guides receive the whole SubDevice as an extra.
 */
package com.lorvelia.smarthome.device.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.add.common.TAddGuideActivity;
import com.lorvelia.smarthome.haier.add.THaierGuideActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

import java.util.List;

/**
 * 子设备界面
 */
public class TSubDevListActivity extends TBaseActivity implements SubDevAdapter.SubDevItemCallback {

    private String catName;
    private String devId;
    private RecyclerView recyclerView;
    private SubDevAdapter adapter;
    private List<SubDevice> subDeviceList;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_devlist);
        // The cast is unchecked. TDevCatListActivity puts its query result under "subList".
        subDeviceList = (List<SubDevice>) getIntent().getSerializableExtra("subList");
        if (subDeviceList == null) {
            finish();
        } else {
            // Both extras are read only when the list is present, and initView needs catName for
            // the title.
            catName = getIntent().getStringExtra("catName");
            devId = getIntent().getStringExtra("devId");
            initView();
        }
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle(catName);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_sub_dev);
        adapter = new SubDevAdapter(subDeviceList);
        adapter.setItemClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 点击跳转步骤
     */
    @Override
    public void onItemClick(View view, int position, long id) {
        // The serial check comes first, so a device whose sn starts with "haier" but has
        // needserial 1 still goes to scanning.
        if (subDeviceList.get(position).getNeedserial() == 1) {
            startScan(position);
        } else if (subDeviceList.get(position).getSn().startsWith("haier")) {
            Intent it = new Intent(this, THaierGuideActivity.class);
            it.putExtra("subDevice", subDeviceList.get(position));
            startActivity(it);
        } else {
            Intent it = new Intent(this, TAddGuideActivity.class);
            it.putExtra("subDevice", subDeviceList.get(position));
            startActivity(it);
        }
    }

    private void startScan(int position) {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The capture screen gets the device sn and the scan type "scan_camera", which the plain
        // scan button does not send.
        intent.putExtra("device_sn", subDeviceList.get(position).getSn());
        intent.putExtra("scan_type", "scan_camera");
        startActivity(intent);
    }
}
