/*
 * Wi-Fi confirmation screen shown before binding. It shows the phone's current network name, fills
 * the password saved in preferences under that SSID, and lets the user toggle password visibility
 * or open system Wi-Fi settings. Begin connect checks that SSID and password are non-empty, saves
 * the password under the SSID, and starts TBindHaierActivity with SSID, WIFI_PASSWORD and
 * subDevice extras.
 */
package com.lorvelia.smarthome.haier.add;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.wifi.WifiAdmin;

/**
 * 海尔Wifi配置页面
 */
public class THaierWifiConfigActivity extends TBaseActivity implements View.OnClickListener
{
    private Button btnBeginConnect;
    private TextView txtWifiName,txtWifiSwitch;
    private EditText editWifiPassword;
    private ImageView imagePwdStatus;
    private WifiAdmin wifiUtils;
    private String ssid;
    private SubDevice subDevice;
    /**
     * Whether the password is shown in plain text; it starts hidden and flips on each tap of the
     * status icon.
     */
    private boolean isShowPwd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_haier_wifi);
        initView();
    }

    @Override
    protected void initView()
    {
        setToolbar();
        setPageTitle("确认家庭Wi-Fi");
        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");

        txtWifiName = (TextView) findViewById(R.id.txt_wifi_name);
        txtWifiSwitch = (TextView) findViewById(R.id.txt_switch_wifi);
        editWifiPassword = (EditText) findViewById(R.id.et_wifi_password);
        imagePwdStatus = (ImageView) findViewById(R.id.image_password_status);
        btnBeginConnect = (Button) findViewById(R.id.btn_begin_connect);

        wifiUtils = new WifiAdmin(TApplication.getContext());
        // Initial name only; onResume runs after onCreate and replaces it right away.
        ssid = wifiUtils.getConnectedSsid();
        txtWifiName.setText(ssid);
        imagePwdStatus.setSelected(isShowPwd);
        setViewStatus(isShowPwd, editWifiPassword);

        imagePwdStatus.setOnClickListener(this);
        txtWifiSwitch.setOnClickListener(this);
        btnBeginConnect.setOnClickListener(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        //每次resume都更新当前WIFI连接状态
        wifiUtils.refreshConnectionInfo();
        // Quotes are stripped, so a name reported with surrounding quotes becomes the bare name,
        // which is the same key used when saving the password.
        ssid = wifiUtils.getSsid().replace("\"", "");
        txtWifiName.setText(ssid);
        // Each SSID keeps its own saved password, so returning from Wi-Fi settings on another
        // network refills or clears the field.
        String storedPwd = PrefsUtils.getString(ssid);
        if(!TextUtils.isEmpty(storedPwd))
        {
            editWifiPassword.setText(storedPwd);
            // Places the cursor at the end of the filled password.
            editWifiPassword.setSelection(storedPwd.length());
        }
        else
        {
            // Cleared so that a password for the previous network does not stay in the field.
            editWifiPassword.setText("");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.txt_switch_wifi://切换WIFI
                // Confirming the dialog opens system Wi-Fi settings; onResume then picks up the
                // new network.
                DialogUtil.showConfirmDialog(this, null,
                        "确定要切换当前Wi-Fi？",
                        new WifiSettingsClickListener(this));
                break;
            case R.id.image_password_status://切换密码明文显示状态
                isShowPwd = !isShowPwd;
                imagePwdStatus.setSelected(isShowPwd);
                setViewStatus(isShowPwd, editWifiPassword);
                // Places the cursor at the end of the text after the display change.
                editWifiPassword.setSelection(editWifiPassword.getText().toString().length());
                break;
            case R.id.btn_begin_connect://开始绑定
                String wifiPassword = editWifiPassword.getText().toString();
                if(TextUtils.isEmpty(ssid))
                {
                    ToastUtil.showToast(THaierWifiConfigActivity.this, getString(R.string.wifi_name_empty));
                }
                else if(TextUtils.isEmpty(wifiPassword))
                {
                    ToastUtil.showToast(THaierWifiConfigActivity.this, getString(R.string.wifi_password_empty));
                }
                else//满足所有条件，进入海尔绑定界面
                {
                    // Saved before binding starts, so a failed bind still keeps the password for
                    // the next visit.
                    PrefsUtils.putString(ssid, wifiPassword);//保存当前连接的WIFI信息
                    Intent intent = new Intent(THaierWifiConfigActivity.this, TBindHaierActivity.class);
                    intent.putExtra("SSID", ssid);
                    intent.putExtra("WIFI_PASSWORD", wifiPassword);
                    intent.putExtra("subDevice", subDevice);
                    // This screen stays open, unlike the guide screen, so Back from binding
                    // returns here.
                    startActivity(intent);
                }
                break;
        }
    }
}
