/*
 * Edits the router's 2.4G (wifi0) and 5G (wifi1) Wi-Fi settings. initView wires the views and
 * starts fetchWifiSettings with WifiSettingCallback, and setData copies a loaded TWifiSetting into
 * the switches, names, passwords and encryption labels. The save menu item runs save, which checks
 * the inputs, writes them back into the same wifiSetting object and sends it as JSON through
 * setWireless with WifiSyncCallback. The encryption and encryption5G fields carry each band's mode
 * ("none" or "psk-mixed") between the loaded data, the picker dialogs and save.
 */
package com.lorvelia.smarthome.router;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TWifiIface;
import com.lorvelia.smarthome.net.entity.router.TWifiSetting;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;

public class TWiFiSettingActivity extends TBaseActivity implements View.OnClickListener {

    ImageView imagePwdViewStatus,imagePwdView5GStatus;
    LinearLayout layoutWifiPwd,layout5GWifiPwd,layout2GSetting,layout5GSetting;
    TextView txtSafeMode,txt5GSafeMode;
    /**
     * Both password views start hidden; initView applies these false values through setViewStatus.
     */
    boolean isShowPassword=false;
    boolean isShow5GPassword=false;
    EditText editPassword,edit5GPassword;
    /**
     * save edits this object in place and serialises all of it, so fields the screen does not show
     * are sent back exactly as they were loaded.
     */
    TWifiSetting wifiSetting;
    private RelativeLayout encryptionWay,encryptionway5G;
    private EditText edit2_4GName, edit5GName;
    SwitchCompat switch2_4G, switch5G;
    private SwitchCompat switchHideNet, switchHide5GNet;
    /**
     * Each holds a band's encryption mode. It is set from the loaded interface, defaults to
     * "psk-mixed" when a band has no interface, and decides whether a password is required and
     * sent.
     */
    String encryption,encryption5G;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        initView();
    }


    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("Wi-Fi设置");
        encryptionWay = findViewById(R.id.rl_encryption_way);
        encryptionway5G = findViewById(R.id.rl_5g_encryption_way);
        switch2_4G = findViewById(R.id.switch_2_4G);
        edit2_4GName = findViewById(R.id.edit_2_4G_name);
        imagePwdViewStatus = findViewById(R.id.image_view_status);
        imagePwdView5GStatus = findViewById(R.id.image_view_5gstatus);
        editPassword = findViewById(R.id.edit_wifi_password);
        edit5GPassword = findViewById(R.id.edit_5gwifi_password);
        txtSafeMode=findViewById(R.id.txt_safe_mode);
        switchHideNet=findViewById(R.id.switch_hide_net);
        switch5G=findViewById(R.id.switch_5G);
        edit5GName =findViewById(R.id.edit_5G_name);
        txt5GSafeMode=findViewById(R.id.txt_safe_5Gmode);
        switchHide5GNet=findViewById(R.id.switch_hide_5Gnet);
        layoutWifiPwd=findViewById(R.id.ll_wifi_password);
        layout5GWifiPwd=findViewById(R.id.ll_5gwifi_password);
        layout2GSetting=findViewById(R.id.ll_2gwifi_setting);
        layout5GSetting=findViewById(R.id.ll_5gwifi_setting);
        encryptionWay.setOnClickListener(this);
        encryptionway5G.setOnClickListener(this);
        setViewStatus(isShowPassword, editPassword);
        setViewStatus(isShow5GPassword, edit5GPassword);

        switch2_4G.setOnCheckedChangeListener(new Band2GToggleListener(this));

        switch5G.setOnCheckedChangeListener(new Band5GToggleListener(this));

        imagePwdViewStatus.setOnClickListener(new Wifi2GPasswordToggleListener(this));
        imagePwdView5GStatus.setOnClickListener(new Wifi5GPasswordToggleListener(this));


        //加载无线网络设置信息
        showLoadding(getResources().getString(R.string.loaddding_message));
        // The settings are requested as soon as the views are wired; save depends on wifiSetting
        // holding this loaded data.
        RouterApi api = new RouterApi();
        api.fetchWifiSettings(new WifiSettingCallback(this));
    }

    /**
     * The parameter shadows the wifiSetting field. Each band is mapped the same way: disabled "0"
     * means the band's switch is on and its settings block is visible. A band with no interface
     * gets defaults: "psk-mixed", empty name and password, not hidden, and the password row shown.
     */
    final void setData(TWifiSetting wifiSetting) {
        if(wifiSetting!=null)
        {
            // The 5G band (wifi1) is set first here, but the two bands are independent.
            if(wifiSetting.getWifi1().getDisabled().equals("0"))
            {
                switch5G.setChecked(true);
                layout5GSetting.setVisibility(View.VISIBLE);
            }
            else
            {
                switch5G.setChecked(false);
                layout5GSetting.setVisibility(View.GONE);
            }
            if(wifiSetting.getWifi0().getDisabled().equals("0"))
            {
                switch2_4G.setChecked(true);
                layout2GSetting.setVisibility(View.VISIBLE);
            }
            else
            {
                switch2_4G.setChecked(false);
                layout2GSetting.setVisibility(View.GONE);
            }
            // Only the first interface of each band is shown or edited.
            if(wifiSetting.getWifi0().getiFace()!=null&&wifiSetting.getWifi0().getiFace().length>0)
            {
                encryption=wifiSetting.getWifi0().getiFace()[0].getEncryption();
                // Only "0" leaves the hide switch off; any other value turns it on.
                if(wifiSetting.getWifi0().getiFace()[0].getHidden().equals("0"))
                {
                    switchHideNet.setChecked(false);
                }
                else
                {
                    switchHideNet.setChecked(true);
                }
                // Concatenating with "" turns a null SSID into the text "null".
                edit2_4GName.setText(""+wifiSetting.getWifi0().getiFace()[0].getSsid());
                edit2_4GName.setSelection((wifiSetting.getWifi0().getiFace()[0].getSsid().length()));
                editPassword.setText(""+wifiSetting.getWifi0().getiFace()[0].getKey());
                if("none".equals(wifiSetting.getWifi0().getiFace()[0].getEncryption()))
                {
                    txtSafeMode.setText("不加密");
                    layoutWifiPwd.setVisibility(View.GONE);
                }
                else
                {
                    txtSafeMode.setText("强加密(WPA/WPA2)");
                    layoutWifiPwd.setVisibility(View.VISIBLE);
                }
            }
            else
            {

                // These defaults match what save sends for a new interface, so a band with no
                // interface is saved as encrypted.
                encryption = "psk-mixed";
                switchHideNet.setChecked(false);
                edit2_4GName.setText("");
                editPassword.setText("");
                txtSafeMode.setText("强加密(WPA/WPA2)");
                layoutWifiPwd.setVisibility(View.VISIBLE);

            }
            if(wifiSetting.getWifi1().getiFace()!=null&&wifiSetting.getWifi1().getiFace().length>0)
            {
                encryption5G=wifiSetting.getWifi1().getiFace()[0].getEncryption();
                if(wifiSetting.getWifi1().getiFace()[0].getHidden().equals("0"))
                {
                    switchHide5GNet.setChecked(false);
                }
                else
                {
                    switchHide5GNet.setChecked(true);
                }
                if("none".equals(wifiSetting.getWifi1().getiFace()[0].getEncryption())) {
                    txt5GSafeMode.setText("不加密");
                    layout5GWifiPwd.setVisibility(View.GONE);
                }
                else
                {
                    txt5GSafeMode.setText("强加密(WPA/WPA2)");
                    layout5GWifiPwd.setVisibility(View.VISIBLE);
                }
                // Unlike the 2.4G name, the 5G name's cursor is not moved to the end.
                edit5GName.setText("" + wifiSetting.getWifi1().getiFace()[0].getSsid());
                edit5GPassword.setText("" + wifiSetting.getWifi1().getiFace()[0].getKey());
            }
            else
            {
                encryption5G = "psk-mixed";
                switchHide5GNet.setChecked(false);
                edit5GName.setText("");
                edit5GPassword.setText("");
                txt5GSafeMode.setText("强加密(WPA/WPA2)");
                layout5GWifiPwd.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each encryption row opens its own list dialog. The item order (no encryption, then
        // WPA/WPA2) gives the indices that EncryptionDialogListener or Encryption5GDialogListener
        // receive.
        switch (v.getId()) {
            case R.id.rl_encryption_way://无线网络加密方式
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final String[] items = new String[]{"不加密", "强加密(WPA/WPA2)"};
                builder.setItems(items, new EncryptionDialogListener(this));
                AlertDialog dialog = builder.create();
                dialog.show();
                break;
            case R.id.rl_5g_encryption_way://5g无线网络加密方式
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                final String[] items1 = new String[]{"不加密", "强加密(WPA/WPA2)"};
                builder1.setItems(items1, new Encryption5GDialogListener(this));
                AlertDialog dialog1 = builder1.create();
                dialog1.show();
                break;
            default:
                break;
        }
    }

    /**
     * 选择菜单
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item falls through to the base class.
        if (item.getItemId() == R.id.save) {

            save(); //保存设置
            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载保存菜单
        getMenuInflater().inflate(R.menu.save, menu);

        // Returning true makes the inflated save menu visible.
        return true;
    }

    //保存设置
    private void save() {
        // Checks stop at the first failure and show one toast. The order is: names not empty,
        // passwords present for psk-mixed, no edge spaces in names, names matching
        // alphanumericPattern, then password rules. Both bands are checked even when a band's
        // switch is off.
        if (TextUtils.isEmpty(edit2_4GName.getText().toString())) {
            Toast.makeText(this, "Wi-Fi名称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(edit5GName.getText().toString())) {
            Toast.makeText(this, "Wi-Fi名称不能为空", Toast.LENGTH_SHORT).show();
            return;

        }
        // An empty password is rejected only when the band's mode is exactly "psk-mixed"; with
        // "none" the password field is ignored.
        if ("psk-mixed".equals(encryption)) {
            if (TextUtils.isEmpty(editPassword.getText().toString())) {
                Toast.makeText(this, "Wi-Fi密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if ("psk-mixed".equals(encryption5G)) {
            if (TextUtils.isEmpty(edit5GPassword.getText().toString())) {
                Toast.makeText(this, "5G Wi-Fi密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (!CommonUtils.hasNoEdgeSpaces(edit2_4GName.getText().toString()) ||
                !CommonUtils.hasNoEdgeSpaces(edit5GName.getText().toString())) {
            Toast.makeText(this, R.string.wifi_name_limit, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.matchesRegex(edit2_4GName.getText().toString(), CommonUtils.alphanumericPattern)) {
            Toast.makeText(this, R.string.wifi_name_format, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.matchesRegex(edit5GName.getText().toString(), CommonUtils.alphanumericPattern)) {
            Toast.makeText(this, R.string.wifi_name_format, Toast.LENGTH_SHORT).show();
            return;
        }


        //判断如果加密方式为加密,判断密码是否符合规则
        if (encryption != null && "psk-mixed".endsWith(encryption)) {

            //判断Wi-Fi密码是否符合要求
            if (!CommonUtils.isValidPassword(editPassword.getText().toString())) {
                Toast.makeText(this, R.string.wifi_password_format, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Together with the 2.4G check above, this applies isValidPassword when the mode passes a
        // null test and an endsWith test against "psk-mixed"; for "psk-mixed" itself the check
        // always runs.
        if (encryption5G != null && "psk-mixed".endsWith(encryption5G)) {

            //判断Wi-Fi密码是否符合要求
            if (!CommonUtils.isValidPassword(edit5GPassword.getText().toString())) {
                Toast.makeText(this, R.string.wifi_password_format, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        TWifiIface wifiIface0 ,wifiIface1;
        // When a band has no interface, a new one with device wifi0 or wifi1, mode "ap" and
        // useMode "host" is built and stored as a one-element array. Storing it means the
        // serialised JSON includes the interface edited below.
        if(wifiSetting.getWifi0().getiFace()!=null&&wifiSetting.getWifi0().getiFace().length>0)
        {
            wifiIface0 = wifiSetting.getWifi0().getiFace()[0];
        }
        else
        {
            wifiIface0 = new TWifiIface();
            wifiIface0.setDevice("wifi0");
            wifiIface0.setMode("ap");
            wifiIface0.setUseMode("host");
            TWifiIface[] wifiIface={wifiIface0};
            wifiSetting.getWifi0().setiFace(wifiIface);
        }

        if(wifiSetting.getWifi1().getiFace()!=null&&wifiSetting.getWifi1().getiFace().length>0)
        {
            wifiIface1=wifiSetting.getWifi1().getiFace()[0];
        }
        else
        {
            wifiIface1 = new TWifiIface();
            wifiIface1.setDevice("wifi1");
            wifiIface1.setMode("ap");
            wifiIface1.setUseMode("host");
            TWifiIface[] wifiIface={wifiIface1};
            wifiSetting.getWifi1().setiFace(wifiIface);
        }

        // A switch that is on sends disabled "0" and a switch that is off sends "1", the inverse
        // of the mapping in setData.
        if (switch2_4G.isChecked()) {
            wifiSetting.getWifi0().setDisabled("0");
        } else {
            wifiSetting.getWifi0().setDisabled("1");
        }

        if (switch5G.isChecked()) {
            wifiSetting.getWifi1().setDisabled("0");
        } else {
            wifiSetting.getWifi1().setDisabled("1");
        }
        wifiIface0.setSsid(""+edit2_4GName.getText().toString());
        wifiIface1.setSsid(""+edit5GName.getText().toString());
        // In "none" mode the key is sent as an empty string, whatever the password box holds.
        if ("none".equals(encryption)) {
            wifiIface0.setKey("");
        } else {
            wifiIface0.setKey(""+editPassword.getText().toString());
        }
        if ("none".equals(encryption5G)) {
            wifiIface1.setKey("");
        } else {
            wifiIface1.setKey(""+edit5GPassword.getText().toString());
        }
        // A null mode becomes the text "null" through the concatenation.
        wifiIface0.setEncryption(""+encryption);
        wifiIface1.setEncryption(""+encryption5G);
        // A hide switch that is on sends hidden "1"; off sends "0".
        if (switchHideNet.isChecked()) {
            wifiIface0.setHidden("1");
        } else {
            wifiIface0.setHidden("0");
        }
        if (switchHide5GNet.isChecked()) {
            wifiIface1.setHidden("1");
        } else {
            wifiIface1.setHidden("0");
        }

        // The loading dialog is shown just before the request and is left for WifiSyncCallback to
        // handle.
        Gson gson = new Gson();
        String json = gson.toJson(wifiSetting);
        showLoadding(getResources().getString(R.string.loaddding_message));
        RouterApi api = new RouterApi();
        api.setWireless(json, new WifiSyncCallback(this));//设置无线网络

    }


}
