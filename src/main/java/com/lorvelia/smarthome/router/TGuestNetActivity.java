/*
 * Reads and saves the router's guest Wi-Fi. onCreate looks up the views, wires the listeners, sets
 * the switch from the open intent extra, then requests the current settings through
 * RouterApi.fetchGuestWifi. The save menu item runs checkparamter for empty fields and then
 * setGuest for format rules. setGuest sends the enable flag, name, hidden flag, encryption and
 * password in one setGuestWifi call. The encryption mode starts as psk-mixed, a password is
 * required only in that mode, and when it is none the password is sent empty.
 */
package com.lorvelia.smarthome.router;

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

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.LoadingDialog;
import com.lorvelia.smarthome.util.common.CommonUtils;

public class TGuestNetActivity extends TBaseActivity {
    SwitchCompat guestSwitch;
    SwitchCompat hiddenSwitch;
    EditText edtWifiName;
    EditText edtPassword;
    TextView txtSafeModle;
    ImageView viewWifiPwd;
    LinearLayout layoutSetPassword;
    LinearLayout layoutVisitSetting;
    private RelativeLayout layoutEncryptionWay;
    /**
     * Encryption mode string sent to the router; the password checks apply only while it equals
     * psk-mixed.
     */
    String encryption = "psk-mixed";
    boolean isShowWifiPwd = false;
    /**
     * Whether the caller reported the guest network as already on, taken from the open extra
     * (default false).
     */
    private boolean hasopened;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guestnet);
        setToolbar();
        progressDialogUtil = new LoadingDialog(this);
        guestSwitch = (SwitchCompat) findViewById(R.id.open_guestnet);
        hiddenSwitch = (SwitchCompat) findViewById(R.id.switch_hide_net);
        edtWifiName = (EditText) findViewById(R.id.edit_wifi_name);
        edtPassword = (EditText) findViewById(R.id.edit_wifi_password);
        txtSafeModle = (TextView) findViewById(R.id.txt_safe_mode);
        viewWifiPwd = (ImageView) findViewById(R.id.image_view_status);
        layoutSetPassword = (LinearLayout) findViewById(R.id.ll_set_password);
        layoutVisitSetting = (LinearLayout) findViewById(R.id.ll_visit_setting);
        layoutEncryptionWay = (RelativeLayout) findViewById(R.id.rl_encryption_way);

        // The listener is attached before setChecked below, so the initial state also triggers it
        // whenever that call changes the value.
        guestSwitch.setOnCheckedChangeListener(new GuestNetSwitchListener(this));
        setViewStatus(isShowWifiPwd, edtPassword);
        viewWifiPwd.setOnClickListener(new WifiPasswordToggleListener(this));
        hasopened = getIntent().getBooleanExtra("open", false);
        // The settings panel is shown only when the network starts out on.
        if (hasopened) {
            layoutVisitSetting.setVisibility(View.VISIBLE);
        } else {
            layoutVisitSetting.setVisibility(View.GONE);
        }
        guestSwitch.setChecked(hasopened);
        layoutEncryptionWay.setOnClickListener(new EncryptionPickerListener(this));
        getGuestNet();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for save even when validation fails, so the menu event is consumed either
        // way.
        if (item.getItemId() == R.id.save) {
            if (checkparamter()) {
                setGuest();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks only while the switch is on: an empty name fails, and an empty password fails only in
     * psk-mixed mode. With the switch off everything passes.
     */
    private boolean checkparamter() {
        if (guestSwitch.isChecked()) {
            if (TextUtils.isEmpty(edtWifiName.getText())) {
                Toast.makeText(this, "Wi-Fi名称不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            } else if (TextUtils.isEmpty(edtPassword.getText()) && TextUtils.equals("psk-mixed", encryption)) {
                Toast.makeText(this, "Wi-Fi密码不能为空，请重新输入", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    @Override
    protected void initView() {

    }

    /**
     * With the switch off no checks run, and the typed name and password are sent with enable 0.
     */
    public void setGuest() {
        String edtPwdStr = edtPassword.getText().toString();
        if (guestSwitch.isChecked()) {
            // Checks run in order; the first failure shows its toast and stops the save.
            if (!CommonUtils.hasNoEdgeSpaces(edtWifiName.getText().toString())) {
                Toast.makeText(TGuestNetActivity.this, R.string.wifi_name_limit, Toast.LENGTH_SHORT).show();
                return;
            } else if (!CommonUtils.matchesRegex(edtWifiName.getText().toString(), CommonUtils.alphanumericPattern)) {
                Toast.makeText(TGuestNetActivity.this, R.string.wifi_name_format, Toast.LENGTH_SHORT).show();
                return;
            } else if (!CommonUtils.isValidPassword(edtPassword.getText().toString()) && TextUtils.equals(encryption, "psk-mixed")) {
                Toast.makeText(TGuestNetActivity.this, R.string.wifi_password_format, Toast.LENGTH_SHORT).show();
                return;
            }
            // An open network sends an empty password even if one was typed.
            if ("none".equals(encryption)) {
                edtPwdStr = "";
            }
        }
        showLoadding(getResources().getString(R.string.loaddding_message));
        // The enable flag goes as the int 1 or 0, the hidden flag as the string "1" or "0".
        new RouterApi().setGuestWifi(guestSwitch.isChecked()?1:0, edtWifiName.getText().toString(), hiddenSwitch.isChecked()?"1":"0", encryption, edtPwdStr, new GuestNetSetCallback(this));
    }

    /**
     * Shows the loading dialog and requests the current guest settings; the callback receives this
     * activity.
     */
    public void getGuestNet() {
        showLoadding(getResources().getString(R.string.loaddding_message));
        new RouterApi().fetchGuestWifi(new GuestWifiCallback(this));
    }
}
