/*
 * Shows the gateway firmware update page with its auto update switch already on.
 */
package com.lorvelia.smarthome.device.edit;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.SwitchButton;

/**
 * Firmware update settings of the gateway: the auto update switch, on by default.
 */
public class TGatewayUpdateActivity extends TBaseActivity {

    SwitchButton switchAutoUpdate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gateway_update);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("固件升级");
        switchAutoUpdate = (SwitchButton) findViewById(R.id.switch_auto_update);
        // Set without an event before the listener is attached, so the default state does not
        // reach AutoUpdateCheckListener; only user toggles do.
        switchAutoUpdate.setCheckedNoEvent(true);
        switchAutoUpdate.setOnCheckedChangeListener(new AutoUpdateCheckListener(this));
    }
}
