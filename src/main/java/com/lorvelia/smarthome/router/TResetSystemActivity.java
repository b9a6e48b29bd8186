package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

/**
 * Restores the router's factory settings. Once the router accepts the reset, a countdown of
 * leavetime seconds runs (ResetCountdownHandler) and the page closes.
 */
public class TResetSystemActivity extends TBaseActivity {

    Button btnReset;
    View layoutProgress;
    TextView txtInfo;
    int leavetime = 10;
    int resetCommandStatus = -1;
    ResetCountdownHandler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_system);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("恢复出厂设置");
        handler = new ResetCountdownHandler(this);
        btnReset = (Button) findViewById(R.id.btn_reset);
        layoutProgress = findViewById(R.id.ll_progress);
        txtInfo = (TextView) findViewById(R.id.txt_info);
        layoutProgress.setVisibility(View.GONE);
        txtInfo.setText("恢复出厂设置将清除路由器上所有的配置\n信息需重新配置后才能正常上网");
        btnReset.setOnClickListener(new ResetClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
