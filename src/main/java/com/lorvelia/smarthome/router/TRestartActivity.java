package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * Reboots the router. The button stays disabled while the reboot runs; the page closes a minute
 * after the router accepted it (see RestartResultCallback).
 */
public class TRestartActivity extends TBaseActivity {

    Button btnReset;
    View layoutProgress;
    TextView txtInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_system);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("重启路由器");
        btnReset = (Button) findViewById(R.id.btn_reset);
        layoutProgress = findViewById(R.id.ll_progress);
        txtInfo = (TextView) findViewById(R.id.txt_info);
        layoutProgress.setVisibility(View.GONE);
        btnReset.setText("重启");
        btnReset.setOnClickListener(new RestartClickListener(this));
    }
}
