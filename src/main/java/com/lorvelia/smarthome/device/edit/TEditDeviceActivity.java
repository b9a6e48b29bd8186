/*
 * Loads the device from the intent and its SubDevice record from the database, closing with a
 * toast if either is missing, then fills the rows and wires their clicks to the name, room, update
 * and router pages. SubDevice.devtype drives the branches: 2 shows the gateway block and fetches
 * its version, 4 and 5 take the camera delete, and other types are deleted directly or after the
 * server's tips. While open, the activity stays registered on the main thread bus, so edits posted
 * by the child pages return through onDeviceChanged and refresh the name and room. Each delete
 * call and the no-disturb toggle show a loading state and pass the reply to a callback holding
 * this activity.
 */
package com.lorvelia.smarthome.device.edit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.squareup.otto.Subscribe;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.gatewayrouter.GatewayRequest;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.api.HaierDeviceApi;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.router.TRouterMainActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.SwitchButton;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.event.MainThreadBus;
import com.videogo.openapi.EZOpenSDK;

import java.util.List;

/**
 * Settings of one device, passed as the "device" extra: name, room, and delete. A gateway
 * (devtype 2) also shows its firmware version, the no-disturb switch, the update page, and is
 * unbound instead of deleted; the router (sn Tu8tu_Router) also has its management page.
 */
public class TEditDeviceActivity extends TBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Replaced by onDeviceChanged when an update for the same id arrives, so later intents carry
     * the newest copy.
     */
    TDevice device;
    /**
     * Looked up by sn; its devtype, not the TDevice, decides the gateway block and the delete
     * path.
     */
    SubDevice subDevice;
    LiteOrm liteOrm;

    private TextView txtDevName;
    private TextView txtRoomName;
    private LinearLayout gatewaySetting;
    TextView gatewayVersion;
    SwitchButton noDisturbing;
    private Button btnDelete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device);
        device = (TDevice) getIntent().getSerializableExtra("device");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设置设备");
        TApplication.change2ShareDb();
        liteOrm = TApplication.getLiteOrm();
        if (device != null) {
            subDevice = findSubDevice(liteOrm, device.getSn());
        }
        // finish plus return means no views are bound and no bus registration happens; onDestroy
        // relies on that through its subDevice check.
        if (device == null || subDevice == null) {
            ToastUtil.showToast(this, "获取设备信息失败");
            finish();
            return;
        }

        txtDevName = (TextView) findViewById(R.id.txt_dev_name);
        txtRoomName = (TextView) findViewById(R.id.txt_dev_room);
        gatewaySetting = (LinearLayout) findViewById(R.id.ll_gateway_setting);
        gatewayVersion = (TextView) findViewById(R.id.txt_gateway_version);
        noDisturbing = (SwitchButton) findViewById(R.id.switch_no_disturb);
        btnDelete = (Button) findViewById(R.id.btn_delete_device);
        ((RelativeLayout) findViewById(R.id.rl_dev_name)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_dev_room)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_gateway_update)).setOnClickListener(this);
        ((RelativeLayout) findViewById(R.id.rl_router_manage)).setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        // Filled before the gateway branch, so name and room show for every device type.
        showDevice();

        // For example, devtype 2 shows the gateway block and relabels delete as unbind, while any
        // other type hides the block.
        if (subDevice.getDevtype() == 2) {
            gatewaySetting.setVisibility(View.VISIBLE);
            btnDelete.setText("解绑示例盒子");
            // The initial state is set without an event before the listener is attached, so
            // opening the page does not send a no-disturb request.
            noDisturbing.setCheckedNoEvent(device.getNoDisturb() == 1);
            noDisturbing.setOnCheckedChangeListener(this);
            // The version arrives asynchronously; GatewayVersionCallback gets this activity to
            // show it.
            new DeviceApi().getGatewayVersion(device.getDevid(), new GatewayVersionCallback(this));
            // TextUtils.equals accepts a null sn and then returns false.
            if (TextUtils.equals("Tu8tu_Router", device.getSn())) {
                findViewById(R.id.rl_router_manage).setVisibility(View.VISIBLE);
            }
        } else {
            gatewaySetting.setVisibility(View.GONE);
        }
        // Name and room pages post the changed device on the bus.
        MainThreadBus.getInstance().register(this);
    }

    /**
     * The first SubDevice stored for sn, or null.
     */
    public static SubDevice findSubDevice(LiteOrm liteOrm, String sn) {
        // Several rows with the same sn yield only the first; a null or empty result gives null.
        List<SubDevice> list = liteOrm.query(new QueryBuilder<SubDevice>(SubDevice.class).where("sn = ?", sn));
        return list != null && list.size() > 0 ? list.get(0) : null;
    }

    private void showDevice() {
        txtDevName.setText(device.getDevname());
        txtRoomName.setText(device.getRoomName());
    }

    @Subscribe
    public void onDeviceChanged(TDevice changed) {
        // Events for other devices and null events are ignored.
        if (changed != null && changed.getDevid() == device.getDevid()) {
            device = changed;
            showDevice();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_dev_name:
                Intent nameIntent = new Intent(this, TEditDevNameActivity.class);
                nameIntent.putExtra("device", device);
                // Passing subDevice lets the name page skip its own database lookup, which it only
                // falls back to when this extra is absent.
                nameIntent.putExtra("subDevice", subDevice);
                startActivity(nameIntent);
                break;
            case R.id.rl_dev_room:
                Intent roomIntent = new Intent(this, TSelectRoomAcitvity.class);
                roomIntent.putExtra("device", device);
                roomIntent.putExtra("subDevice", subDevice);
                startActivity(roomIntent);
                break;
            case R.id.rl_gateway_update:
                Intent updateIntent = new Intent(this, TGatewayUpdateActivity.class);
                updateIntent.putExtra("device", device);
                startActivity(updateIntent);
                break;
            case R.id.rl_router_manage:
                Intent routerIntent = new Intent(this, TRouterMainActivity.class);
                routerIntent.putExtra("device", device);
                startActivity(routerIntent);
                break;
            case R.id.btn_delete_device:
                confirmDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Gateways are unbound, cameras (types 4 and 5) go through the camera delete, devices that ask
     * for it get the server's delete tips first, and the rest get a plain confirm.
     */
    private void confirmDelete() {
        // isNetConnected comes from the base activity; without a connection no dialog or request
        // is started.
        if (!isNetConnected) {
            ToastUtil.showToast(context, "当前网络不可用，请检查你的网络设置");
            return;
        }
        if (subDevice.getDevtype() == 2) {
            // UnbindGatewayClickListener holds this activity to run the unbind once the user
            // confirms.
            DialogUtil.showConfirmDialog(this, null, getString(R.string.unbind_gateway_tip), new UnbindGatewayClickListener(this));
        } else if (subDevice.getDevtype() == 4 || subDevice.getDevtype() == 5) {
            // "1" with the CameraManager token for type 4, "0" with the EZOpenSDK token for type 5.
            String isCamera = subDevice.getDevtype() == 4 ? "1" : "0";
            // For example, devtype 5 gives isCamera "0" and the EZOpenSDK token.
            String token;
            if (subDevice.getDevtype() == 4) {
                token = CameraManager.getInstance().getAccessToken();
            } else {
                token = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
            }
            DialogUtil.showConfirmDialogWithCancel(this, "", getString(R.string.delete_camera_confirm), new DeleteCameraClickListener(this, isCamera, token));
        } else if (subDevice.getDeleteConfirm() == 1) {
            // deleteConfirm 1 fetches the server's delete tips first; DeleteConfirmCallback gets
            // both records to carry on from the reply.
            new DeviceApi().getDeleteDeviceConfirm(device.getDevid(), new DeleteConfirmCallback(this, device, subDevice));
        } else {
            // Remaining types get a plain dialog whose listener holds this activity.
            DialogUtil.showDeleteDialog(this, "", "是否要删除设备", new DeleteDeviceClickListener(this));
        }
    }

    /**
     * Deletes a camera; cameraId is the camera type flag ("1" Lechange, "0" Ezviz) and cameraName
     * the access token of that camera cloud.
     */
    final void deleteCamera(String cameraId, TDevice device, String cameraName) {
        showLoadding(getString(R.string.loaddding_delete_message));
        // devid is sent as a string; for example, 42 becomes "42".
        new DeviceApi().deleteCamera(cameraId, device.getSn(), cameraName, device.getDevid() + "", device.getOpenid(), new DeleteCameraCallback(this, device));
    }

    /**
     * Removes a device through the status update that marks it deleted.
     */
    final void deleteDevice(SubDevice subDevice, TDevice device) {
        showLoadding(getString(R.string.loaddding_delete_message));
        // The sn comes from the SubDevice record and the id from the TDevice.
        new DeviceApi().updateDeviceStatus(subDevice.getSn(), device.getDevid(), new DeleteDeviceCallback(this, device, subDevice));
    }

    /**
     * Removes a Haier (U+) device; its openid is sent for both the open id and the mac.
     */
    final void deleteUHome(TDevice device) {
        showLoadding(getString(R.string.loaddding_delete_message));
        // The current account's user id and session go with the request alongside the device's id
        // and sn.
        new HaierDeviceApi().updateDevice(device.getDevid(), device.getSn(), TApplication.getUserAccount().getUserId(), TApplication.getUserAccount().getSession(), device.getOpenid(), device.getOpenid(), new DeleteHaierDeviceCallback(this, device));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.switch_no_disturb) {
            // The switch state maps to the sent value: on gives 1, off gives 0.
            int value = isChecked ? 1 : 0;
            showLoadding(getString(R.string.loaddding_message));
            // The callback also receives the new state and the button along with the sent value.
            new GatewayRequest().setNoDisturb(device.getDevid(), value, new NoDisturbCallback(this, value, isChecked, buttonView));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the registration rule: the bus registration only happens once subDevice was
        // found.
        if (subDevice != null) {
            MainThreadBus.getInstance().unregister(this);
        }
    }
}
