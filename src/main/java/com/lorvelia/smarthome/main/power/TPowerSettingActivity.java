/*
 * Screen for editing per-device power values. It loads the "power" device properties into a shared
 * list and shows them through TPowerAdapter, where each row edits its item in place. When the save
 * menu item is chosen, it sends the whole list back. PowerLoadCallback and PowerSaveCallback use
 * the package-private devices and powerAdapter fields to fill the list and to close the screen.
 */
package com.lorvelia.smarthome.main.power;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDeviceProperty;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.view.TDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 功率设定
 */
public class TPowerSettingActivity extends TBaseActivity {
    TPowerAdapter powerAdapter;

    private RecyclerView recyclerView;

    /**
     * Filled and cleared in place rather than reassigned, because the adapter holds this same list
     * object.
     */
    List<TDeviceProperty> devices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_settings);
        // initView must run before initData, because the load callback fills the list and notifies
        // powerAdapter, which initView creates.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        powerAdapter = new TPowerAdapter(this, devices);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new TDividerItemDecoration(this, 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(powerAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        showLoadding(getString(R.string.loaddding_message));
        new DeviceApi().getDeviceProperty("power", new PowerLoadCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == R.id.save) {
            // Sends the list as edited through the row watchers. No loading indicator is shown
            // here, and the screen stays open until PowerSaveCallback finishes it on success.
            new DeviceApi().updateDeviceProperty("power", devices, new
                    PowerSaveCallback(this));

            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }
}
