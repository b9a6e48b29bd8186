/*
 * Shows the settings menu for one router and keeps its name, room, connection-type, Wi-Fi,
 * guest-network and ad-filter labels current. initView needs a TDevice in the "device" extra and
 * closes the screen without one; otherwise it wires every row to onClick, requests the router
 * status through RouterApi, and registers on MainThreadBus so getDevNum can receive the device
 * count. onClick opens child screens, some for a result, and onActivityResult writes their answers
 * back into the labels, the device and the cached status. finish always hands the current device
 * back to the caller with RESULT_OK.
 */
package com.lorvelia.smarthome.router;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.router.TRouterStatus;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.lorvelia.smarthome.web.TWebActivity;

public class TRouterSettingActivity extends TBaseActivity implements View.OnClickListener {

    private RelativeLayout routerNameBar;
    private RelativeLayout routerRoomBar;
    private RelativeLayout routerSurfSettingBar;
    private RelativeLayout wifiSettingBar;
    private RelativeLayout deviceManageBar;
    private RelativeLayout speedTestBar;
    private RelativeLayout modifyPasswordBar;
    private RelativeLayout visitControlBar;
    private RelativeLayout advFilterBar;
    private RelativeLayout routerUpdateBar;
    private RelativeLayout faultDiagnosisBar;
    private RelativeLayout routerInfoBar;
    private RelativeLayout routerRestartBar;
    private RelativeLayout routerRestoreBar;
    private TextView txtRouterName;
    private TextView txtRouterRoom;
    private TextView txtSurfStatus;
    private TextView txtWifiSetting;
    TextView txtDeviceNum;
    TextView txtVisitControlStatus;
    TextView txtFilterStatus;
    TextView txtUpdateStatus;
    TextView txtUpdateTips;

    /**
     * Cached router status. This class never assigns it, but reads it in setConnectWay, passes it
     * to the update screen, and uses it in the Wi-Fi and connection-type result branches, which
     * are skipped while it is null.
     */
    TRouterStatus status;

    /**
     * Request codes 100 to 105 tell onActivityResult which child screen is answering; each value
     * is unique so only one branch can match.
     */
    private final int MODIFY_ROUTER_NAME = 100;
    private final int MODIFY_ROUTER_ROOM = 101;
    private final int MODIFY_ROUTER_GUEST = 102;
    private final int MODIFY_ROUTER_ADFILTER = 103;
    private final int MODIFY_ROUTER_WIFI = 104;
    private final int MODIFY_CONNECT_WAY = 105;
    private TDevice device;

    /**
     * Protocol string ("pppoe", "dhcp" or "static") last written by setConnectWay; onClick sends
     * it to the connection-type screen as "link_type".
     */
    String link;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_router_setting);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("路由器设置");
        // The local variable hides the field, so the null checks below test the extra itself. The
        // field is only assigned when the extra is present.
        TDevice device = (TDevice) getIntent().getSerializableExtra("device");
        if (device == null) {
            Toast.makeText(this, "路由信息获取失败,请重试", Toast.LENGTH_SHORT).show();
            // finish is overridden, so this path still returns a result, carrying a null device
            // because the field was never set.
            finish();
        } else {
            this.device = device;
        }


        // All view lookups and listeners are skipped when the device is missing, since the screen
        // is already closing.
        if (device != null) {
            routerNameBar = (RelativeLayout) findViewById(R.id.rl_router_name);
            routerRoomBar = (RelativeLayout) findViewById(R.id.rl_router_room);
            routerSurfSettingBar = (RelativeLayout) findViewById(R.id.rl_surf_setting);
            wifiSettingBar = (RelativeLayout) findViewById(R.id.rl_wifi_setting);
            deviceManageBar = (RelativeLayout) findViewById(R.id.rl_device_manage);
            speedTestBar = (RelativeLayout) findViewById(R.id.rl_speed_test);
            modifyPasswordBar = (RelativeLayout) findViewById(R.id.rl_modify_password);
            visitControlBar = (RelativeLayout) findViewById(R.id.rl_visit_control);
            advFilterBar = (RelativeLayout) findViewById(R.id.rl_advertisement_filter);
            routerUpdateBar = (RelativeLayout) findViewById(R.id.rl_router_update);
            faultDiagnosisBar = (RelativeLayout) findViewById(R.id.rl_fault_diagnosis);
            routerInfoBar = (RelativeLayout) findViewById(R.id.rl_router_info);
            routerRestartBar = (RelativeLayout) findViewById(R.id.rl_restart_router);
            routerRestoreBar = (RelativeLayout) findViewById(R.id.rl_restore_setting);
            txtRouterName = (TextView) findViewById(R.id.txt_router_name);
            txtRouterRoom = (TextView) findViewById(R.id.txt_router_room);
            txtSurfStatus = (TextView) findViewById(R.id.txt_surf_setting);
            txtWifiSetting = (TextView) findViewById(R.id.txt_wifi_setting);
            txtDeviceNum = (TextView) findViewById(R.id.txt_device_num);
            txtVisitControlStatus = (TextView) findViewById(R.id.txt_visit_control);
            txtFilterStatus = (TextView) findViewById(R.id.txt_filter_status);
            txtUpdateStatus = (TextView) findViewById(R.id.txt_router_update);
            txtUpdateTips = (TextView) findViewById(R.id.tips_router_update);
            routerNameBar.setOnClickListener(this);
            routerRoomBar.setOnClickListener(this);
            routerSurfSettingBar.setOnClickListener(this);
            wifiSettingBar.setOnClickListener(this);
            deviceManageBar.setOnClickListener(this);
            speedTestBar.setOnClickListener(this);
            modifyPasswordBar.setOnClickListener(this);
            visitControlBar.setOnClickListener(this);
            advFilterBar.setOnClickListener(this);
            routerUpdateBar.setOnClickListener(this);
            faultDiagnosisBar.setOnClickListener(this);
            routerInfoBar.setOnClickListener(this);
            routerRestartBar.setOnClickListener(this);
            routerRestoreBar.setOnClickListener(this);
            if (device != null) {
                txtRouterName.setText("" + device.getDevname());
                txtRouterRoom.setText("" + device.getRoomName());
            }
            //请求路由信息

            if(!isFinishing()) {
                showLoadding(getResources().getString(R.string.loaddding_message));
                loadRouterInfo();
            }
            // Registration happens only on this non-null-device path; onDestroy applies the same
            // device check before unregistering, so the two calls stay paired.
            MainThreadBus.getInstance().register(this);

        }

    }
    @Override
    public void finish() {
        // Returning the device lets the caller pick up a name or room changed here. The result is
        // always RESULT_OK, even on the early-exit path.
        Intent intent = new Intent();
        intent.putExtra("device",device);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void loadRouterInfo() {
        // RouterStatusCallback gets this activity as a constructor argument, so the response
        // handling can reach back into it, e.g. through setConnectWay and setWiFiStatus.
        RouterApi api = new RouterApi();
        api.fetchRouterStatus(new RouterStatusCallback(TRouterSettingActivity.this));
    }

    final void setConnectWay(TRouterStatus status) {
        // The protocol must be non-null because equals is called on it. Only the three known
        // values get their own label; anything else falls through to the broadband label.
        if (status.getProtocol().equals("pppoe")) {
            txtSurfStatus.setText("宽带连接");

        }else if (status.getProtocol().equals("dhcp")) {
            txtSurfStatus.setText("自动连接");
        }
        else if (status.getProtocol().equals("static")) {
            txtSurfStatus.setText("静态连接");
        }
        else{
            txtSurfStatus.setText("宽带连接");
            // The fallback writes "pppoe" into the status field, not the parameter, so the field
            // must already be set. With status "l2tp", for example, the label reads broadband and
            // link becomes "pppoe".
            this.status.setProtocol("pppoe");
        }
        // link is read from the field. The field and the parameter are the same object when
        // onActivityResult calls this method.
        link = this.status.getProtocol();
    }

    final void setWiFiStatus(TRouterStatus status) {
        // Both flags must be non-null strings. Only "1"/"0" combinations pick a specific label.
        // For example, "1" and "0" gives the 2.4G label, while "1" and "2" matches no branch and
        // shows the off label.
        if (status.getEnabled_2g().equals("1") && status.getEnabled_5g().equals("1")) {
            txtWifiSetting.setText("2.4G/5G已开启");
        }else if (status.getEnabled_2g().equals("1") && status.getEnabled_5g().equals("0")) {
            txtWifiSetting.setText("2.4G已开启");
        }else if (status.getEnabled_2g().equals("0") && status.getEnabled_5g().equals("1")) {
            txtWifiSetting.setText("5G已开启");
        }else {
            txtWifiSetting.setText("未开启");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_router_name:
                Intent intent1 = new Intent(this,TModifyRouterNameActivity.class);
                intent1.putExtra("device",device);
                startActivityForResult(intent1,MODIFY_ROUTER_NAME);
                break;
            case R.id.rl_router_room:
                Intent intent2 = new Intent(this,TModifyDeviceRoomActivity.class);
                intent2.putExtra("device",device);
                startActivityForResult(intent2,MODIFY_ROUTER_ROOM);
                break;
            case R.id.rl_surf_setting:
                Intent intent3 = new Intent(this,TModifyConnectWayActivity.class);
                // link is still null if the status has not arrived; the connection-type screen
                // then receives no usable type.
                intent3.putExtra("link_type",link);
                startActivityForResult(intent3,MODIFY_CONNECT_WAY);
                break;
            case R.id.rl_wifi_setting:
                startActivityForResult(new Intent(this,TWiFiSettingActivity.class),MODIFY_ROUTER_WIFI);
                break;
            case R.id.rl_device_manage:
                startActivity(new Intent(this,TDeviceManageActivity.class));
                break;
            case R.id.rl_speed_test:
                // The speed test is a web page bundled in the app's assets, opened through
                // TWebActivity's no-public-parameter starter.
                TWebActivity.startNoPublicParamater(this,"一键测速","file:///android_asset/test_web.html");
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(this,TModifyMangePwdActivity.class));
                break;
            case R.id.rl_visit_control:
                Intent intent = new Intent(this,TGuestNetActivity.class);
                // The current on/off state is inferred by comparing the label text with the
                // enabled label. The label must have been set to exactly that string for the child
                // to start with true.
                intent.putExtra("open",txtVisitControlStatus.getText().equals("已开启") ? true:false);
                startActivityForResult(intent,MODIFY_ROUTER_GUEST);
                break;
            case R.id.rl_advertisement_filter:
                Intent intent4 = new Intent(this,TRouterAdActivity.class);
                intent4.putExtra("open",txtFilterStatus.getText().equals("已开启") ? true:false);
                startActivityForResult(intent4,MODIFY_ROUTER_ADFILTER);
                break;
            case R.id.rl_router_update:
                Intent intent5 = new Intent(this,TRouterUpdateActivity.class);
                // The status may still be null here; TRouterUpdateActivity closes itself when it
                // receives no status.
                intent5.putExtra("router_status",status);
                startActivity(intent5);
                break;
            case R.id.rl_fault_diagnosis:
                startActivity(new Intent(this,TCheckErrorActivity.class));
                break;
            case R.id.rl_router_info:
                startActivity(new Intent(this,TRouterInfoActivity.class));
                break;
            case R.id.rl_restart_router:
                startActivity(new Intent(this,TRestartActivity.class));
                break;
            case R.id.rl_restore_setting:
                startActivity(new Intent(this,TResetSystemActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so a child closed with back (RESULT_CANCELED)
        // leaves labels and data unchanged.
        if (requestCode == MODIFY_ROUTER_NAME && resultCode == RESULT_OK) {
            txtRouterName.setText(data.getStringExtra("routerName"));
            // The device is updated as well as the label, so finish returns the new name to the
            // caller.
            device.setDevname("" + data.getStringExtra("routerName"));
        }else if (requestCode == MODIFY_ROUTER_ROOM && resultCode == RESULT_OK) {
            // The device is replaced only when the child returns one; otherwise the label is
            // refreshed from the device already held.
            if (data.getSerializableExtra("device") != null) {
                device = (TDevice) data.getSerializableExtra("device");
            }
            txtRouterRoom.setText(device.getRoomName());
        }else if (requestCode == MODIFY_ROUTER_GUEST && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("open",false)) {
                txtVisitControlStatus.setText("已开启");
            }else {
                txtVisitControlStatus.setText("未开启");
            }
        }else if (requestCode == MODIFY_ROUTER_ADFILTER && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("open",false)) {
                txtFilterStatus.setText("已开启");
            }else {
                txtFilterStatus.setText("未开启");
            }
        }else if (requestCode == MODIFY_ROUTER_WIFI && resultCode == RESULT_OK && status != null) {
            // 0: 2.4G only, 1: 5G only, 2: both, otherwise: off
            int what = data.getIntExtra("router_status",3);
            // A missing extra defaults to 3, which falls to the last branch and marks both bands
            // off. For example, what == 1 sets 5G to "1" and 2.4G to "0", and setWiFiStatus then
            // shows the 5G-only label.
            if (what == 0) {
                status.setEnabled_2g("1");
                status.setEnabled_5g("0");
            }
            else if (what == 1) {
                status.setEnabled_5g("1");
                status.setEnabled_2g("0");
            }
            else if (what == 2) {
                status.setEnabled_2g("1");
                status.setEnabled_5g("1");
            }
            else {
                status.setEnabled_2g("0");
                status.setEnabled_5g("0");
            }
            setWiFiStatus(status);
        }else if (requestCode == MODIFY_CONNECT_WAY && resultCode == RESULT_OK && status != null) {
            // This local hides the link field; setConnectWay below updates the field after writing
            // the protocol into status. An empty or absent result is ignored.
            String link = data.getStringExtra("link_type");
            if (!TextUtils.isEmpty(link)) {
                status.setProtocol(link);
                setConnectWay(status);
            }
        }
    }

    /**
     * Otto subscriber for Integer events posted on MainThreadBus while this activity is
     * registered. The count is shown with a unit suffix.
     */
    @com.squareup.otto.Subscribe
    public void getDevNum(Integer devnum) {
        txtDeviceNum.setText(devnum+"台");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration condition in initView, so a screen that closed early never
        // tries to unregister.
        if (device != null) {
            MainThreadBus.getInstance().unregister(this);
        }
    }
}
