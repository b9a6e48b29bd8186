/*
 * Collects the Wi-Fi name, the Wi-Fi password and the administrator password for router setup,
 * starting from the router parameters in the "router_params" extra. The activity watches both
 * password fields itself and turns the confirm button off whenever either field is empty. The eye
 * icons toggle each field's visibility through their own listeners, and ConfigSubmitListener
 * handles the confirm button.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.entity.router.TRouterParams;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TConfigPassWordActivity extends TBaseActivity implements TextWatcher {

    EditText etWifiName;
    EditText etWifiPassword;
    EditText etManagerPassword;
    ImageView viewWifiPwd;
    ImageView viewManagePwd;
    private Button btnConfirm;
    TRouterParams params;

    /**
     * These are the visibility flags for the two password fields; each starts as false and is
     * passed to setViewStatus in initView.
     */
    boolean isShowWifiPwd = false;
    boolean isShowManagePwd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_password);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设置Wi-Fi密码以及管理员密码");
        etWifiName = (EditText) findViewById(R.id.et_wifi_name);
        etWifiPassword = (EditText) findViewById(R.id.et_wifi_password);
        etManagerPassword = (EditText) findViewById(R.id.et_manager_password);
        viewWifiPwd = (ImageView) findViewById(R.id.image_wifi_status);
        viewManagePwd = (ImageView) findViewById(R.id.image_manage_status);
        btnConfirm = (Button) findViewById(R.id.btn_password_confirm);
        // The Wi-Fi name field is not watched, so an empty name does not turn the confirm button
        // off.
        etWifiPassword.addTextChangedListener(this);
        etManagerPassword.addTextChangedListener(this);
        setViewStatus(isShowWifiPwd, etWifiPassword);
        setViewStatus(isShowManagePwd, etManagerPassword);
        params = (TRouterParams) this.getIntent().getSerializableExtra("router_params");
        viewWifiPwd.setOnClickListener(new WifiPasswordVisibilityListener(this));
        viewManagePwd.setOnClickListener(new ManagerPwdToggleListener(this));
        btnConfirm.setOnClickListener(new ConfigSubmitListener(this));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are checked on every change, whichever one was edited. For example, filling
        // in only the Wi-Fi password leaves the button off.
        if (TextUtils.isEmpty(etWifiPassword.getText().toString()) || TextUtils.isEmpty(etManagerPassword.getText().toString())) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
