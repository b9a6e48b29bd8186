package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TLinkInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;

/**
 * Changes how the configured router reaches the internet: broadband (pppoe), automatic (dhcp) or
 * static IP. The current settings are read from the router first; after a save the chosen type
 * goes back to the caller under "link_type".
 */
public class TModifyConnectWayActivity extends TBaseActivity {

    private LinearLayout layoutAutoConnect;
    private LinearLayout layoutBandConnect;
    private LinearLayout layoutStaticConnect;
    private RelativeLayout layoutConnectWay;
    EditText editBandAccount;
    EditText editBandPassword;
    EditText editIpAddress;
    EditText editSubNetMask;
    EditText editGateWay;
    EditText editFirstDns;
    EditText editSecondDns;
    private Button btnSave;
    private TextView connectTips;
    ImageView imageViewPwd;
    boolean isShowPassword = false;
    String linkType;
    TextView txtConnectWay;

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
        setPageTitle("上网设置");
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
        btnSave = (Button) findViewById(R.id.btn_next_step);
        btnSave.setText("保存");
        linkType = getIntent().getStringExtra("link_type");
        if (TextUtils.isEmpty(linkType)) {
            linkType = "pppoe";
        }
        setViewStatus(isShowPassword, editBandPassword);
        imageViewPwd.setOnClickListener(new PasswordToggleListener(this));
        layoutConnectWay.setOnClickListener(new ConnectWayDialogListener(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        showByType(linkType);
        showLoadding(getResources().getString(R.string.loaddding_message));
        new RouterApi().fetchLinkInfo(new LinkInfoCallback(this));
    }

    private void showByType(String type) {
        if ("dhcp".equals(type)) {
            showAutoConnect();
            connectTips.setText("当前上网方式为\n自动连接");
        } else if ("static".equals(type)) {
            showStaticConnect();
            connectTips.setText("当前上网方式为\n静态IP");
        } else {
            showBandConnect();
            connectTips.setText("当前上网方式为\n宽带上网");
        }
    }

    /**
     * Fills the form from the router's current settings. A null reply or a non-zero code keeps
     * the form of the type passed in by the caller.
     */
    final void showLinkInfo(TLinkInfo linkInfo) {
        if (linkInfo == null || linkInfo.getSuccess() != 0) {
            return;
        }
        if (!TextUtils.isEmpty(linkInfo.getProto())) {
            linkType = linkInfo.getProto();
        }
        editBandAccount.setText(nonNull(linkInfo.getUsername()));
        editBandPassword.setText(nonNull(linkInfo.getPassword()));
        editIpAddress.setText(nonNull(linkInfo.getIpaddr()));
        editSubNetMask.setText(nonNull(linkInfo.getNetmask()));
        editGateWay.setText(nonNull(linkInfo.getGateway()));
        editFirstDns.setText(nonNull(linkInfo.getDns1()));
        editSecondDns.setText(nonNull(linkInfo.getDns2()));
        showByType(linkType);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    final void showBandConnect() {
        layoutAutoConnect.setVisibility(View.GONE);
        layoutStaticConnect.setVisibility(View.GONE);
        layoutBandConnect.setVisibility(View.VISIBLE);
        txtConnectWay.setText("宽带上网");
    }

    final void showStaticConnect() {
        layoutAutoConnect.setVisibility(View.GONE);
        layoutStaticConnect.setVisibility(View.VISIBLE);
        layoutBandConnect.setVisibility(View.GONE);
        txtConnectWay.setText("静态IP");
    }

    final void showAutoConnect() {
        layoutAutoConnect.setVisibility(View.VISIBLE);
        layoutStaticConnect.setVisibility(View.GONE);
        layoutBandConnect.setVisibility(View.GONE);
        txtConnectWay.setText("自动连接");
    }

    /**
     * Checks the visible form the same way as the setup flow (ConnectWaySaveClickListener) and
     * sends it to the router.
     */
    private void save() {
        String proto;
        String ipAddress = null, subNetMask = null, gateWay = null, firstDNS = null, secondDNS = null;
        String account = null, password = null;
        if (txtConnectWay.getText().equals("静态IP")) {
            ipAddress = editIpAddress.getText().toString();
            subNetMask = editSubNetMask.getText().toString();
            gateWay = editGateWay.getText().toString();
            firstDNS = editFirstDns.getText().toString();
            secondDNS = editSecondDns.getText().toString();
            if (!CommonUtils.isIpAddress(ipAddress) || !CommonUtils.isUsableIp(ipAddress)) {
                Toast.makeText(this, "请输入正确的IP地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!CommonUtils.isIpAddress(subNetMask) || !CommonUtils.isNetmask(subNetMask)) {
                Toast.makeText(this, "请输入正确的子网掩码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!CommonUtils.isIpAddress(gateWay) || !CommonUtils.isUsableIp(gateWay)) {
                Toast.makeText(this, "请输入正确的网关地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!CommonUtils.isIpAddress(firstDNS) || !CommonUtils.isValidHostIp(firstDNS)) {
                Toast.makeText(this, "请输入正确的DNS地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!TextUtils.isEmpty(secondDNS) && (!CommonUtils.isIpAddress(secondDNS) || !CommonUtils.isValidHostIp(secondDNS))) {
                Toast.makeText(this, "请输入正确的DNS地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.equals(ipAddress, gateWay)) {
                Toast.makeText(this, "IP地址和网关地址不能相同，请重新输入", Toast.LENGTH_SHORT).show();
                return;
            }
            proto = "static";
        } else if (txtConnectWay.getText().equals("自动连接")) {
            proto = "dhcp";
        } else {
            account = editBandAccount.getText().toString();
            password = editBandPassword.getText().toString();
            if (TextUtils.isEmpty(account)) {
                Toast.makeText(this, "请输入正确的宽带账号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, "请输入正确的宽带密码", Toast.LENGTH_SHORT).show();
                return;
            }
            proto = "pppoe";
        }
        linkType = proto;
        showLoadding(getResources().getString(R.string.loaddding_message));
        new RouterApi().setWizard(proto, subNetMask, ipAddress, gateWay, firstDNS, secondDNS, account, password,
                null, null, null, new RouterSaveCallback(this));
    }
}
