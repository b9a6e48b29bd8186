/*
 * Collects the home Wi-Fi name and password for a camera and starts one of two setup paths. The
 * network name comes from WifiAdmin with its quotes stripped, and onResume reads it again so a
 * network change made while the screen was away shows up. Passwords are stored in PrefsUtils under
 * the network name and filled back in on resume. The begin button packs the name, password and
 * device type into a TBindInfo for TBindCameraActivity. The help link instead shows a popup with a
 * QR code of the network details to hold up to the camera lens, and both paths need a non-empty
 * name and password, which they save first.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.camera.TBindInfo;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.QrCodeUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.wifi.WifiAdmin;

public class TWifiConnectActivity extends TBaseActivity implements View.OnClickListener{

    private TextView  txtWifiName;//wifi名称
    private TextView  txtWifiSwitch;//切换wifi
    private EditText  editWifiPassword;//wifi密码
    private ImageView imagePwdStatus;//密码状态
    private Button    btnBeginConnect;//开始配置按钮
    private TextView  txtWifiHelp;//WiFi不能配置 试试二维码的帮助信息

    /**
     * Built on the first showPop call; later calls swap in the newly inflated content.
     */
    PopupWindow popWindow;

    /**
     * Current network name without double quotes; both click paths check that it is non-empty
     * before using it.
     */
    String ssid;

    TCameraInfo cameraInfo;

    /**
     * Password visibility flag, starting hidden and flipped by the status image.
     */
    private boolean isShowPwd = false;

    /**
     * Created in initView and read again in onResume and showPop; it stays unset if the camera
     * info was missing.
     */
    private WifiAdmin wifiUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_wifi);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("确认家庭Wi-Fi");
        cameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        if (cameraInfo == null) {
            Toast.makeText(this, "摄像头信息获取有误，请重试", Toast.LENGTH_SHORT)
                 .show();
            finish();
        } else {
            txtWifiName = (TextView) findViewById(R.id.txt_wifi_name);
            txtWifiSwitch = (TextView) findViewById(R.id.txt_switch_wifi);
            editWifiPassword = (EditText) findViewById(R.id.et_wifi_password);
            imagePwdStatus = (ImageView) findViewById(R.id.image_password_status);
            btnBeginConnect = (Button) findViewById(R.id.btn_begin_connect);
            txtWifiHelp = (TextView) findViewById(R.id.txt_wifi_help);
            wifiUtils = new WifiAdmin(TApplication.getContext());
            // Every double quote is removed, so a name read with surrounding quotes such as "Home"
            // shows as Home, and quotes inside a name are dropped as well.
            ssid = wifiUtils.getSsid()
                            .replace("\"", "");
            txtWifiName.setText(ssid);
            imagePwdStatus.setSelected(isShowPwd);
            setViewStatus(isShowPwd, editWifiPassword);
            imagePwdStatus.setOnClickListener(this);
            txtWifiSwitch.setOnClickListener(this);
            btnBeginConnect.setOnClickListener(this);
            txtWifiHelp.setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the connection before taking the name, so the field follows the network the
        // phone is on now.
        wifiUtils.refreshConnectionInfo();
        ssid = wifiUtils.getSsid()
                        .replace("\"", "");
        txtWifiName.setText(ssid);
        // The saved password is keyed by the network name alone; with nothing saved, the field is
        // cleared instead of keeping text typed for another network.
        if (!TextUtils.isEmpty(PrefsUtils.getString(ssid))) {
            String password = PrefsUtils.getString(ssid);
            editWifiPassword.setText(password);
            editWifiPassword.setSelection(password.length());
        } else {
            editWifiPassword.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_switch_wifi:
                DialogUtil.showConfirmDialog(this, null, "确定要切换当前Wi-Fi？",
                                             new OpenWifiSettingsListener(this));
                break;
            case R.id.image_password_status:
                isShowPwd = !isShowPwd;
                imagePwdStatus.setSelected(isShowPwd);
                setViewStatus(isShowPwd, editWifiPassword);
                // Moves the cursor to the end after the visibility change, so typing continues
                // after the existing text.
                editWifiPassword.setSelection(editWifiPassword.getText()
                                                              .toString()
                                                              .length());
                break;
            case R.id.btn_begin_connect:
                String password = editWifiPassword.getText()
                                                  .toString();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.showToast(this, getString(R.string.wifi_name_empty));
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast(this, getString(R.string.wifi_password_empty));
                } else {
                    // Saved before moving on, so the next visit to this screen on the same network
                    // fills it back in.
                    PrefsUtils.putString(ssid, password);
                    Intent intent = new Intent(this, TBindCameraActivity.class);
                    TBindInfo bindInfo = new TBindInfo();
                    bindInfo.setSsid(ssid);
                    bindInfo.setPassword(password);
                    // The device type travels in the bind info as well as in the full TCameraInfo
                    // sent beside it.
                    bindInfo.setDevType(cameraInfo.getDevType());
                    intent.putExtra("camera_bind_info", bindInfo);
                    intent.putExtra("camera_info", cameraInfo);
                    startActivity(intent);
                }
                break;
            case R.id.txt_wifi_help:
                String wifiPassWord = editWifiPassword.getText()
                                                      .toString();
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtil.showToast(this, getString(R.string.wifi_name_empty));
                } else if (TextUtils.isEmpty(wifiPassWord)) {
                    ToastUtil.showToast(this, getString(R.string.wifi_password_empty));
                } else {
                    // Same checks and saving as the begin button, but the QR popup is shown
                    // instead of opening TBindCameraActivity.
                    PrefsUtils.putString(ssid, wifiPassWord);
                    showPop(wifiPassWord);
                }
                break;
        }
    }

    /**
     * 弹出pop
     */
    private void showPop(String wifiPassWord) {
        View view = getLayoutInflater().inflate(R.layout.pop_wifi_help, null);
        if (popWindow == null) {
            popWindow = new PopupWindow(view, DensityUtil.dip2px(this, 323), DensityUtil.dip2px(this, 462), true);
        } else {
            // Replacing the content makes the reused popup show the views bound below instead of
            // the ones from an earlier call.
            popWindow.setContentView(view);
        }
        ImageView guideImage = (ImageView) view.findViewById(R.id.image_voice_guide);
        TextView hintText = (TextView) view.findViewById(R.id.txt_device_hint);
        TextView readButton = (TextView) view.findViewById(R.id.btn_have_read);
        ImageView close = (ImageView) view.findViewById(R.id.icon_close_pop);
        // Four lines joined by CRLF: name, password, BSSID and cipher type; for network Home with
        // password abc123 the text starts Home\r\nabc123\r\n and is followed by the BSSID and
        // cipher lines.
        String qrString = ssid + "\r\n" + wifiPassWord + "\r\n" + wifiUtils.getBssid() + "\r\n"
                          + wifiUtils.getCurrentCipherType();
        try {
            // The code is drawn at 170 dp converted to pixels; if encoding fails, the default
            // picture is shown instead.
            Bitmap bitmap = QrCodeUtils.createQrCode(qrString, DensityUtil.dip2px(this, 170));
            guideImage.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            guideImage.setImageResource(R.drawable.pic_default);
        }
        hintText.setText("1.请将二维码朝向摄像机镜头；\n2.听到正在配置Wi-Fi提示音后移开手机；\n3.听到配置成功提示音表示设备Wi-Fi配置已完成。");
        // The read button gets the same password that was put into the QR code.
        readButton.setOnClickListener(new ConnectWifiClickListener(this, wifiPassWord));
        close.setOnClickListener(new DismissPopupListener(this));

        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // Older Android versions ignore outside touches on a popup that has no background, so one
        // is set here.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        // Dims the activity window to half opacity while the popup is shown;
        // WifiPopupDismissListener is registered after showing.
        backgroundAlpha(0.5f);

        final LinearLayout layout = (LinearLayout) findViewById(R.id.contentPanel);
        popWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);

        popWindow.setOnDismissListener(new WifiPopupDismissListener(this));
    }

    /** 设置添加屏幕的背景透明度
     */
    final void backgroundAlpha(float bgAlpha) {
        // Reads the window attributes, changes only alpha and writes them back, keeping the rest.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

}
