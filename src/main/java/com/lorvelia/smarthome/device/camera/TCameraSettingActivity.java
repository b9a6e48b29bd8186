/*
 * Settings screen for one camera, launched with the device, a camera token and, for one camera
 * type, an SDK device info object. InitView reads the device and derives devType from the serial
 * prefix. InitData then loads the version and storage status, either from that device info or
 * through CameraManager by channel UUID. Row clicks open the rename, room change, storage card and
 * delete flows. Rename and room results update the shown fields, and finish always hands the
 * current device back to the caller.
 */
package com.lorvelia.smarthome.device.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.orm.LiteOrm;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.device.edit.TModifyDevNameActivity;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.router.TModifyDeviceRoomActivity;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

/**
 * 设备设置界面
 */
public class TCameraSettingActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Request codes that let onActivityResult tell the rename result from the room change result.
     */
    private static final int EDIT_DEVICE_NAME = 100;
    private static final int EDIT_ROOM_NAME = 101;
    private RelativeLayout cameraNameBar, cameraRoomBar, cameraDeleteBar;
    private LinearLayout cameraSDStatusBar;
    private TextView txtCameraName, txtCameraRoom;
    TextView txtCameraVersion, txtSDStatus;

    /**
     * Token from the launching intent, sent along with the delete request.
     */
    private String token;
    LiteOrm liteOrm;
    /**
     * Set to "0" or "1" from the serial prefix and null when neither prefix matches; it is sent as
     * the type in deleteCamera.
     */
    private String devType;
    private String mChannelUUID;
    private EZDeviceInfo mEZDeviceInfo;

    TDevice device;
    private String serial;
    /**
     * Filled from a background thread by StorageStatusFetcher just before it messages mHandler.
     */
    List<EZStorageStatus> storageStatusList;
    /**
     * The entry whose status and index are passed to the storage card screen. When it is null
     * those extras are left out, and that screen falls back to its -1 defaults, which show no
     * card.
     */
    EZStorageStatus storageStatus;
    String storageStatusText = "未检测到存储卡";

    /**
     * Handler that StorageStatusFetcher signals with 1 or 0 after its background call.
     */
    Handler mHandler = new StorageStatusHandler(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_setting);
        initView();
        // InitView must run first, because it sets device and devType, which initData branches on.
        initData();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("设置");
        device = (TDevice) getIntent().getSerializableExtra("device");
        token = getIntent().getStringExtra("camera_token");
        liteOrm = TApplication.getLiteOrm();
        cameraNameBar = (RelativeLayout) findViewById(R.id.rl_camera_name);
        cameraRoomBar = (RelativeLayout) findViewById(R.id.rl_camera_room);
        cameraSDStatusBar = (LinearLayout) findViewById(R.id.ll_sd_status);
        cameraDeleteBar = (RelativeLayout) findViewById(R.id.rl_delete_camera);
        txtCameraName = (TextView) findViewById(R.id.txt_camera_name);
        txtCameraRoom = (TextView) findViewById(R.id.txt_camera_room);
        txtCameraVersion = (TextView) findViewById(R.id.txt_device_version);
        txtSDStatus = (TextView) findViewById(R.id.txt_sd_status);

        cameraNameBar.setOnClickListener(this);
        cameraRoomBar.setOnClickListener(this);
        cameraSDStatusBar.setOnClickListener(this);
        cameraDeleteBar.setOnClickListener(this);

        if (device != null) {
            // For example, a serial "Ys123" gives devType "0", "Lecheng9" gives "1", and any other
            // prefix leaves devType null.
            if (device.getSn().startsWith("Ys")) {
                //萤石
                devType = "0";
            } else  if (device.getSn().startsWith("Lecheng")) {
                //乐橙
                devType = "1";
            }
            txtCameraName.setText(device.getDevname());
            txtCameraRoom.setText(device.getRoomName());
        } else {
            Toast.makeText(this, "获取设备信息失败，请重试", Toast.LENGTH_SHORT).show();
            // This goes through the overridden finish, so the caller receives RESULT_OK with a
            // null device.
            finish();
        }

    }

    @Override
    public void initData() {
        // TextUtils.equals accepts a null devType, so any camera that is not type "0" takes the
        // else branch.
        if (TextUtils.equals("0", devType)) {
            mEZDeviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
            if (mEZDeviceInfo == null) {
                Toast.makeText(this, R.string.device_have_not_added, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                serial = mEZDeviceInfo.getDeviceSerial();
                txtCameraVersion.setText(mEZDeviceInfo.getDeviceVersion());
                getStorageStatus(mEZDeviceInfo);
            }

        } else {
            // For these cameras the storage card row is hidden, and the version comes from
            // CameraManager by channel UUID, answered on CameraVersionHandler.
            cameraSDStatusBar.setVisibility(View.GONE);
            mChannelUUID = getIntent().getStringExtra("UUID");
            // The loading dialog stays up until CameraVersionHandler dismisses it.
            showLoadding(getString(R.string.loaddding_message));
            CameraManager.getInstance().getDeviceVersion(mChannelUUID, new CameraVersionHandler(this));

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_camera_name://摄像头名称
                Intent intent = new Intent(this, TModifyDevNameActivity.class);
                intent.putExtra("device", device);
                startActivityForResult(intent, EDIT_DEVICE_NAME);
                break;
            case R.id.rl_camera_room: //摄像头房间
                Intent houseIntent = new Intent(this, TModifyDeviceRoomActivity.class);
                houseIntent.putExtra("device", device);
                startActivityForResult(houseIntent, EDIT_ROOM_NAME);
                break;
            case R.id.ll_sd_status: //sd卡状态
                Intent sdIntent = new Intent(this, TSDStatusActivity.class);
                // Without a chosen storage entry, only the device info is sent.
                if (storageStatus != null) {
                    sdIntent.putExtra("sd_status", storageStatus.getStatus());
                    sdIntent.putExtra("sd_index", storageStatus.getIndex());
                }
                sdIntent.putExtra("com.videogo.EXTRA_DEVICE_INFO", mEZDeviceInfo);
                startActivity(sdIntent);
                break;
            case R.id.rl_delete_camera: //删除摄像头
                // Deletion runs only after the user confirms, when DeleteCameraConfirmListener
                // calls deleteCamera.
                DialogUtil.showConfirmDialogWithCancel(this, "", getString(R.string.delete_camera_confirm), new DeleteCameraConfirmListener(this));
                break;
        }
    }

    //删除摄像头
    final void deleteCamera() {
        showLoadding(getString(R.string.loaddding_message));
        // The numeric devid is sent as text by concatenation; for example, devid 42 becomes "42".
        new DeviceApi().deleteCamera(devType, device.getSn(), token, "" + device.getDevid(), device.getOpenid(), new DeleteCameraCallback(this));
    }

    /**
     * 获取sd卡信息
     */
    public void getStorageStatus(final EZDeviceInfo deviceInfo) {
        // A null device info only shows a toast and returns, so no thread is started.
        if (deviceInfo == null) {
            Toast.makeText(TCameraSettingActivity.this, "获取设备信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // The SDK call blocks, so it runs on a new thread and reports back through mHandler.
        new Thread(new StorageStatusFetcher(this, deviceInfo)).start();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The new name replaces the shown one only when it is non-empty; an empty result keeps the
        // old name.
        if (requestCode == EDIT_DEVICE_NAME && resultCode == RESULT_OK) {
            String cameraName = data.getStringExtra("devName");
            if (!TextUtils.isEmpty(cameraName)) {
                device.setDevname(cameraName);
                txtCameraName.setText(cameraName);
            }
        } else if (requestCode == EDIT_ROOM_NAME && resultCode == RESULT_OK) {
            // The room screen returns a whole device, which replaces the field so that later
            // rename and delete use the updated copy.
            if (data != null) {
                device = (TDevice) data.getSerializableExtra("device");
                txtCameraRoom.setText(device.getRoomName());
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("device", device);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
