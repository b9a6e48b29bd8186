/*
 * Shows the signed-in user's QR code, loaded as an image from the server, and lets the user open
 * the scanner. initView starts a Wi-Fi scan through WifiAdmin and reads the stored user. If there
 * is a user, it points the SimpleDraweeView at the QR code endpoint with the ParamsUtils request
 * parameters appended; with no user it only shows a toast. The help text gets a
 * QrCodeClickListener, startScan opens CaptureActivity in scan_share mode, and isAddGateWay
 * answers from the local gateway table.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ParamsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.wifi.WifiAdmin;
import com.lorvelia.smarthome.util.zxing.decoding.CaptureActivity;

public class TQrCodeActivity extends TBaseActivity {

    private TextView scanHelp;
    private SimpleDraweeView qrCodeImage;
    private TUser user;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        initView();
    }

    @Override
    protected void initView() {

        setToolbar();

        setPageTitle("我的二维码");

        WifiAdmin admin = new WifiAdmin(TApplication.getContext());

        admin.startWifiScan();

        user = UserUtils.getUser();

        scanHelp = (TextView) findViewById(R.id.txt_scan_help);

        qrCodeImage = (SimpleDraweeView) findViewById(R.id.image_share_code);

        // A null user skips only the image; the help text below is still given its listener.
        if (user == null)
            Toast.makeText(this, "用户信息异常，请重试", Toast.LENGTH_SHORT).show();
        else {
            qrCodeImage = (SimpleDraweeView) findViewById(R.id.image_share_code);
            // The URL already has a query string, so whatever buildRequestParams returns is joined
            // directly after it to form the image request.
            String avatarUrl = "https://api.smarthome.example/smartcontrol.php?model=User&action=Qrcode" + ParamsUtils.buildRequestParams(this);
            qrCodeImage.setImageURI(Uri.parse(avatarUrl));
        }

        scanHelp.setOnClickListener(new QrCodeClickListener(this));
    }

    final void startScan() {
        Intent intent = new Intent(TQrCodeActivity.this, CaptureActivity.class);
        intent.putExtra("scan_type", "scan_share");
        TQrCodeActivity.this.startActivity(intent);
    }

    public boolean isAddGateWay() {
        // The value from queryCount(TGateWay.class) is narrowed to int, and any non-zero result
        // counts as having a gateway.
        int count = (int) TApplication.getLiteOrm().queryCount(TGateWay.class);
        return count != 0;
    }
}
