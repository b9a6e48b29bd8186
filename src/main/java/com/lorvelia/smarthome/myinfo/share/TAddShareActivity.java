/*
 * Offers two ways to start sharing with another account: searching for an account, or scanning a
 * QR code. Both rows in the layout use this activity as their click handler, and onClick switches
 * on the view id. The search row opens TAccountSearchAcitvity. The scan row opens CaptureActivity
 * with scan_type set to scan_share.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

public class TAddShareActivity extends TBaseActivity implements View.OnClickListener {

    private RelativeLayout searchAccount;
    private RelativeLayout scanQrCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_others);
        initView();
    }

    @Override
    protected void initView() {

        setToolbar();

        setPageTitle("添加共享");

        searchAccount = (RelativeLayout) findViewById(R.id.rl_search_account);

        scanQrCode = (RelativeLayout) findViewById(R.id.rl_scan_qrcode);

        searchAccount.setOnClickListener(this);
        scanQrCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_account:
                startActivity(new Intent(this, TAccountSearchAcitvity.class));
                break;
            case R.id.rl_scan_qrcode:
                Intent intent = new Intent(TAddShareActivity.this, CaptureActivity.class);
                // This is the same extra that TQrCodeActivity.startScan sends, so both entry
                // points start the scanner in the same mode.
                intent.putExtra("scan_type", "scan_share");
                TAddShareActivity.this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
