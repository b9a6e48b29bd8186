/*
 * Sends the collected router parameters, taken from the "router_params" extra, to the router's
 * setup wizard while a frame animation plays. On success, it shows the new settings, joins the new
 * Wi-Fi network and returns to the main screen. onCreate runs initView, which already sends the
 * wizard request, and then initData, which fills in the summary texts and creates the WifiAdmin
 * that showConfigSuccess needs.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.router.TRouterParams;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.wifi.WifiAdmin;
import com.lorvelia.smarthome.util.wifi.WifiCipherType;

public class TConfigingActivity extends TBaseActivity {

    private RelativeLayout configingContent;
    private RelativeLayout configedSuccess;
    private AnimationDrawable animationDrawable;
    private TextView txt2_4GName;
    private TextView txt5GName;
    private TextView txtWifiPwd;
    private TextView txtManagerPwd;
    private ImageView imageLink;
    private TRouterParams params;
    private WifiAdmin wifiUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excute_config);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("配置中");
        configingContent = (RelativeLayout) findViewById(R.id.rl_configing);
        configedSuccess = (RelativeLayout) findViewById(R.id.rl_config_success);
        imageLink = (ImageView) findViewById(R.id.image_link);
        txt2_4GName = (TextView) findViewById(R.id.txt_2_4G_name);
        txt5GName = (TextView) findViewById(R.id.txt_5G_name);
        txtWifiPwd = (TextView) findViewById(R.id.txt_wifi_password);
        txtManagerPwd = (TextView) findViewById(R.id.txt_manager_password);
        // The "router_params" extra must be present, because params is used right away in the log
        // call and again in every later step.
        params = (TRouterParams) this.getIntent().getSerializableExtra("router_params");
        LogUtils.logError("params:" + params.toString());
        // The request is sent here, before initData creates wifiUtils, so the success path works
        // only if the reply arrives after onCreate has finished.
        showConfiging();
    }

    @Override
    public void initData() {
        super.initData();
        txt2_4GName.setText(params.getWifiName() + "");
        // The 5 GHz name is the Wi-Fi name with "_5G" added, e.g. "Home" is shown as "Home_5G". On
        // the other lines, adding "" makes a null value appear as the text "null".
        txt5GName.setText(params.getWifiName() + "_5G");
        txtWifiPwd.setText(params.getWifiPwd() + "");
        txtManagerPwd.setText(params.getAdminPwd() + "");
        wifiUtils = new WifiAdmin(TApplication.getContext());
    }

    private void showConfiging() {
        setPageTitle("配置中");
        configedSuccess.setVisibility(View.GONE);
        configingContent.setVisibility(View.VISIBLE);
        imageLink.setImageResource(R.drawable.config_link_animation);
        // The drawable set from config_link_animation is cast to AnimationDrawable, so that
        // resource must be an animation list.
        animationDrawable = (AnimationDrawable) imageLink.getDrawable();
        animationDrawable.start();
        RouterApi api = new RouterApi();
        api.setWizard(params.getProtocol(), params.getSubNetMask(), params.getIpAddress(),
                params.getDefaultGateway(), params.getFirstDNS(), params.getSecondDNS(),
                params.getBandAccount(), params.getBandPwd(),
                params.getWifiName(), params.getWifiPwd(), params.getAdminPwd(),
                new ConfigResultCallback(this)
        );
    }

    /**
     * Switches to the success panel, turns Wi-Fi on and connects to the configured network with
     * WPA. It then waits in waitUntilConnected, and a toast reports either a connection or a
     * failure. The main screen opens and this activity closes in both cases.
     */
    final void showConfigSuccess() {
        setPageTitle("配置完成");
        configedSuccess.setVisibility(View.VISIBLE);
        configingContent.setVisibility(View.GONE);
        if (animationDrawable.isRunning()) {
            imageLink.clearAnimation();
        }
        wifiUtils.ensureWifiEnabled();
        wifiUtils.connect(params.getWifiName(), params.getWifiPwd(), WifiCipherType.WIFICIPHER_WPA);
        boolean connected = wifiUtils.waitUntilConnected(this, params.getWifiName());
        String tip = connected ? params.getWifiName() + "已连接" : params.getWifiName() + "连接失败";
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // animationDrawable is set in showConfiging, which runs from initView during onCreate, so
        // it is already set when onDestroy runs.
        if (animationDrawable.isRunning()) {
            imageLink.clearAnimation();
        }
    }
}
