package com.lorvelia.smarthome.device.add.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * A gateway not yet bound was found (its key comes as "mac"); the next step binds it, back
 * leaves it.
 */
public class TFindGateActivity extends TBaseActivity {

    String mac;
    SubDevice subDevice;
    private TextView txtGatewayMac;
    private TextView txtBack;
    private Button btnNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_gate);
        mac = getIntent().getStringExtra("mac");
        initView();
    }

    @Override
    protected void initView() {
        txtGatewayMac = (TextView) findViewById(R.id.txt_gateway_mac);
        txtBack = (TextView) findViewById(R.id.txt_back);
        btnNext = (Button) findViewById(R.id.btn_next_step);
        txtGatewayMac.setText(mac);
        txtBack.setOnClickListener(new FindGateBackClickListener(this));
        btnNext.setOnClickListener(new FindGateSubDevClickListener(this));
    }
}
