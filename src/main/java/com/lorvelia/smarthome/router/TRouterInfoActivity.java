/*
 * Shows router type, MAC address and firmware version. onCreate binds the labels first and then
 * requests router info through RouterApi, passing this activity to RouterInfoCallback.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TRouterInfoActivity extends TBaseActivity {


    TextView txtRouterType;
    TextView txtRouterMac;
    TextView txtRouterVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_info);
        initView();
        initData();
        // The request starts only after initView, so the label fields are already bound when the
        // callback receives the activity.
        new RouterApi().fetchRouterInfo(new RouterInfoCallback(this));
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("路由器信息");
        txtRouterType = (TextView) findViewById(R.id.txt_router_type);
        txtRouterMac = (TextView) findViewById(R.id.txt_router_mac);
        txtRouterVersion = (TextView) findViewById(R.id.txt_router_version);
    }

    @Override
    public void initData() {
        super.initData();

    }
}
