/*
 * Form for picking how the router reaches the internet: broadband dial-up ("pppoe"), automatic
 * ("dhcp") or static IP ("static"). initView reads the "link_type" extra, treats an empty value as
 * "pppoe", and shows the matching panel. The activity is its own TextWatcher on the required
 * fields of a shown panel, so each edit re-checks whether the next-step button may be enabled.
 * Saving, choosing another type and toggling password visibility are handled by separate listener
 * classes that receive this activity.
 */
package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.ui.base.TBaseActivity;

public class TSetConnectWayActivity extends TBaseActivity implements TextWatcher {
    /**********
     * 上网方式*********/
    /**
     * 自动连接
     */
    private LinearLayout layoutAutoConnect;
    /**
     * 宽带连接
     */
    private LinearLayout layoutBandConnect;
    /**
     * 静态连接
     */
    private LinearLayout layoutStaticConnect;
    /**
     * 选择连接方式
     */
    private RelativeLayout layoutConnectWay;
    /**
     * 宽带帐号
     */
    EditText editBandAccount;
    /**
     * 宽带密码
     */
    EditText editBandPassword;
    /**
     * IP地址
     */
    EditText editIpAddress;
    /**
     * 子网掩码
     */
    EditText editSubNetMask;
    /**
     * 默认网关
     */
    EditText editGateWay;
    /**
     * 首选DNS
     */
    EditText editFirstDns;
    /**
     * 备选DNS
     */
    EditText editSecondDns;
    /**
     * 下一步
     */
    private Button nextStep;
    private TextView connectTips;
    ImageView imageViewPwd;
    /**
     * Starts false, so the broadband password field is first set up in its hidden state.
     */
    boolean isShowPassword = false;
    private String linkType;
    TextView txtConnectWay;

    /**
     * Display labels of the three types, in the same text that showBandConnect, showAutoConnect
     * and showStaticConnect put into txtConnectWay.
     */
    String[] connectWays = new String[]{"宽带上网","自动连接","静态IP"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_connectway);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设置你的上网方式");
        connectTips = (TextView) findViewById(R.id.txt_connect_tips);
        layoutAutoConnect = (LinearLayout) findViewById(R.id.ll_auto_connect);
        layoutBandConnect = (LinearLayout) findViewById(R.id.ll_broadband_connect);
        layoutStaticConnect = (LinearLayout) findViewById(R.id.ll_static_connect);
        layoutConnectWay = (RelativeLayout) findViewById(R.id.rl_connect_way);
        editBandAccount = (EditText) findViewById(R.id.et_broadband_account);
        editBandPassword = (EditText) findViewById(R.id.et_broadband_password);
        editIpAddress = (EditText) findViewById(R.id.et_ip_address);
        editSubNetMask = (EditText) findViewById(R.id.et_subnet_mask);
        editGateWay = (EditText) findViewById(R.id.et_default_gateway);
        editFirstDns = (EditText) findViewById(R.id.et_first_dns);
        editSecondDns = (EditText) findViewById(R.id.et_second_dns);
        imageViewPwd = (ImageView) findViewById(R.id.image_view_status);
        txtConnectWay = (TextView) findViewById(R.id.txt_connect_way);
        nextStep = (Button) findViewById(R.id.btn_next_step);
        // The connection type comes from the caller, e.g. the value the settings screen last
        // stored in its link field.
        linkType = getIntent().getStringExtra("link_type");
        setViewStatus(isShowPassword, editBandPassword);
        // Both a missing extra and an empty string fall back to broadband.
        if (TextUtils.isEmpty(linkType)) {
            //默认宽带连接
            linkType = "pppoe";
        }
        imageViewPwd.setOnClickListener(new PasswordVisibilityToggleListener(this));
        // Any value other than "dhcp" or "static" shows the broadband panel, so an unknown type
        // still gets a usable form.
        if (linkType.equals("dhcp")) {
            showAutoConnect();
            connectTips.setText("检测到你的上网方式为\n自动连接");
        }else if (linkType.equals("static")) {
            showStaticConnect();
            connectTips.setText("检测到你的上网方式为\n静态IP");
        }else if (linkType.equals("pppoe")) {
            showBandConnect();
            connectTips.setText("检测到你的上网方式为\n宽带上网");
        }else {
            showBandConnect();
            connectTips.setText("检测到你的上网方式为\n宽带上网");
        }
        // Both listeners get the activity, so they can read the fields and call the show methods
        // to switch panels.
        nextStep.setOnClickListener(new ConnectWaySaveClickListener(this));
        layoutConnectWay.setOnClickListener(new ConnectWayPickerClickListener(this));
    }

    final void showBandConnect() {
        layoutAutoConnect.setVisibility(View.GONE);
        layoutStaticConnect.setVisibility(View.GONE);
        layoutBandConnect.setVisibility(View.VISIBLE);
        txtConnectWay.setText("宽带上网");
        // Watchers are attached only when this panel is shown, so typing in hidden fields of other
        // types does not trigger validation until they are shown.
        editBandAccount.addTextChangedListener(this);
        editBandPassword.addTextChangedListener(this);
        checkBandView();
    }

    final void showStaticConnect() {
        layoutAutoConnect.setVisibility(View.GONE);
        layoutStaticConnect.setVisibility(View.VISIBLE);
        layoutBandConnect.setVisibility(View.GONE);
        txtConnectWay.setText("静态IP");
        // The second DNS field gets no watcher and is not checked, so it may stay empty.
        editIpAddress.addTextChangedListener(this);
        editSubNetMask.addTextChangedListener(this);
        editGateWay.addTextChangedListener(this);
        editFirstDns.addTextChangedListener(this);
        checkStaticView();
    }

    final void showAutoConnect() {
        layoutAutoConnect.setVisibility(View.VISIBLE);
        layoutStaticConnect.setVisibility(View.GONE);
        layoutBandConnect.setVisibility(View.GONE);
        txtConnectWay.setText("自动连接");
        // Automatic connection needs no input, so the button is enabled at once.
        nextStep.setEnabled(true);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The visible panel decides which fields to validate, because one watcher instance serves
        // every field it was added to.
        if (layoutStaticConnect.getVisibility() == View.VISIBLE) {
            checkStaticView();
        }else if (layoutBandConnect.getVisibility() == View.VISIBLE) {
            checkBandView();
        }else {
            // Reached only when a watched field changes while the automatic panel is showing; the
            // button is then disabled.
            nextStep.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    private void checkBandView() {
        // Both account and password must be non-empty; a single space counts as non-empty because
        // the text is not trimmed.
        if (TextUtils.isEmpty(editBandAccount.getText().toString()) || TextUtils.isEmpty(editBandPassword.getText().toString())) {
            nextStep.setEnabled(false);
        }else {
            nextStep.setEnabled(true);
        }
    }

    private void checkStaticView() {
        // All four required static fields must be non-empty. Their format is not checked here, so
        // "abc" as an IP address still enables the button.
        if (TextUtils.isEmpty(editGateWay.getText().toString())
                || TextUtils.isEmpty(editIpAddress.getText().toString())
                || TextUtils.isEmpty(editSubNetMask.getText().toString())
                || TextUtils.isEmpty(editFirstDns.getText().toString())) {
            nextStep.setEnabled(false);
        }else {
            nextStep.setEnabled(true);
        }
    }



}
