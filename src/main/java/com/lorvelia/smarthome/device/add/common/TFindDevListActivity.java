package com.lorvelia.smarthome.device.add.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.api.GatewayUtils;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.main.TDeviceAddInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.util.event.TDeviceScanResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the devices that joined while this page is open: the gateway's push of each
 * ("scandeviceresult", from ScanResultHandler) is stored as a device and posted as TDeviceAddInfo on
 * the bus, which this list and the home page show. Tapping one
 * opens its quick setup; the link at the bottom goes back to choose another device type.
 */
public class TFindDevListActivity extends TBaseActivity implements TFindDevAdapter.OnItemClickListener {

    private static final int QUICK_CONFIG = 1;

    private RecyclerView recyclerView;
    private TextView txtEmpty;
    private TextView txtReselect;
    private TFindDevAdapter adapter;
    private List<TDevice> deviceList = new ArrayList<>();
    SubDevice subDevice;

    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            TDeviceScanResult result = (TDeviceScanResult) intent.getSerializableExtra("scanresult");
            if (result != null && result.getDevid() != 0) {
                TDevice device = new TDevice();
                device.setDevid(result.getDevid());
                device.setSn(result.getSn());
                device.setDevname(result.getDevname());
                device.setOnline(1);
                TApplication.change2ShareDb();
                TApplication.getLiteOrm().update(device);
                TDeviceAddInfo info = new TDeviceAddInfo();
                info.settDevice(device);
                MainThreadBus.getInstance().post(info);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_dev_list);
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle(subDevice != null ? subDevice.getCatname() : "发现设备");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        txtEmpty = (TextView) findViewById(R.id.txt_empty);
        txtReselect = (TextView) findViewById(R.id.txt_reselect);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TFindDevAdapter(deviceList);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
        txtReselect.setOnClickListener(new FindDevSubDevListClickListener(this));
        showList();
        MainThreadBus.getInstance().register(this);
        registerReceiver(scanReceiver, new IntentFilter("scandeviceresult"));
        // Devices can join the gateway while this page waits for them.
        GatewayUtils.permitJoin();
    }

    private void showList() {
        txtEmpty.setVisibility(deviceList.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDeviceAdded(TDeviceAddInfo info) {
        if (info != null && info.gettDevice() != null) {
            deviceList.add(info.gettDevice());
            showList();
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        if (position < 0 || position >= deviceList.size()) {
            return;
        }
        Intent intent = new Intent(this, TQuickConfigActivity.class);
        intent.putExtra("device", deviceList.get(position));
        startActivityForResult(intent, QUICK_CONFIG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Quick setup hands back the device with its new name and room.
        if (requestCode == QUICK_CONFIG && resultCode == Activity.RESULT_OK && data != null) {
            TDevice changed = (TDevice) data.getSerializableExtra("device");
            if (changed != null) {
                for (int i = 0; i < deviceList.size(); i++) {
                    if (deviceList.get(i).getDevid() == changed.getDevid()) {
                        deviceList.set(i, changed);
                    }
                }
                showList();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GatewayUtils.closeJoin();
        unregisterReceiver(scanReceiver);
        MainThreadBus.getInstance().unregister(this);
    }
}
