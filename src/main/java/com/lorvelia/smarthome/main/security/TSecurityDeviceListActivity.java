package com.lorvelia.smarthome.main.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.diary.TDeviceDiaryActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the security devices passed as the "device" extra (several devices share one sn); a row
 * opens that device's log.
 */
public class TSecurityDeviceListActivity extends TBaseActivity implements TSecurityDeviceAdapter.OnItemClickListener {

    private List<TDevice> devices = new ArrayList<>();
    private TSecurityDeviceAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_device_list);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("安防设备");
        RecyclerView recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TSecurityDeviceAdapter(this, devices);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        List<TDevice> passed = (List<TDevice>) getIntent().getSerializableExtra("device");
        if (passed != null) {
            devices.addAll(passed);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position, TDevice device, SubDevice subDevice) {
        Intent intent = new Intent(this, TDeviceDiaryActivity.class);
        intent.putExtra("device", device);
        startActivity(intent);
    }
}
