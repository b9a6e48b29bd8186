/*
 * Shows the router setup guide, wiring the agreement checkbox and the "add now" button to
 * AgreeCheckedListener and GuideNextClickListener, each given this activity.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TRouterConfigGuideActivity extends TBaseActivity {


    CheckBox agreeProtocl;
    Button btnAddNow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_config_guide);
        setToolbar();
        setPageTitle("路由器配置向导");
        // initView runs after setContentView because its findViewById lookups need the layout to
        // be inflated.
        initView();
    }

    @Override
    protected void initView() {
        agreeProtocl = (CheckBox) findViewById(R.id.cb_agree_protocol);
        btnAddNow = (Button) findViewById(R.id.btn_add_now);
        agreeProtocl.setOnCheckedChangeListener(new AgreeCheckedListener(this));
        btnAddNow.setOnClickListener(new GuideNextClickListener(this));
    }
}
