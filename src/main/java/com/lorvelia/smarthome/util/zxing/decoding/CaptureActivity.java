package com.lorvelia.smarthome.util.zxing.decoding;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.zxing.share.QrCodeShareHandler;
import com.lorvelia.smarthome.util.zxing.share.QrHandler;
import com.lorvelia.smarthome.util.zxing.share.ShareHandlerRegistry;

/**
 * 扫一扫: scans a QR code with the camera. With scan_type "scan_share" the code is a share invitation
 * (handled by the registered QrCodeShareHandler); otherwise it is a camera's code: its info is fetched,
 * the camera is checked (bound? online?), bound to the account of its cloud (EZ / Lechange) and then
 * added under the gateway.
 */
public class CaptureActivity extends TBaseActivity implements SurfaceHolder.Callback {

    public static final String SCAN_SHARE = "scan_share";

    String sn;
    TCameraInfo cameraInfo;
    boolean isDialogShowing = false;
    String bindBySelf = "该设备已被您绑定";
    String bindByOther = "该设备已被其他账号绑定";
    CaptureActivityHandler handler;
    final Handler mHandler = new DeviceBindHandler(this);

    private String scanType;
    private Camera camera;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private boolean scanning;

    /**
     * Results of the EZ cloud steps run off the main thread (probe 8 / 9, add 10 / 12).
     */
    private final Handler ezHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8:
                    // probed: online and not added to any account yet
                    mHandler.obtainMessage(17).sendToTarget();
                    break;
                case 9:
                    onProbeError(msg.arg1);
                    break;
                case 10:
                    mHandler.obtainMessage(19).sendToTarget();
                    break;
                case 12:
                    dismissLoadding();
                    DialogUtil.showKnowDialog(CaptureActivity.this, "",
                            msg.arg1 == 0 ? "添加设备失败" : "添加设备失败(" + msg.arg1 + ")",
                            new RestartScanListener(CaptureActivity.this));
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        sn = getIntent().getStringExtra("device_sn");
        scanType = getIntent().getStringExtra("scan_type");
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setTitle("扫一扫");
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            startCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        stopCamera();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void startCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            handler = new CaptureActivityHandler(this, camera);
            scanning = true;
            handler.restartPreviewAndDecode();
        } catch (Exception e) {
            LogUtils.logError("camera open failed: " + e);
            stopCamera();
            if (!isDialogShowing) {
                isDialogShowing = true;
                DialogUtil.showKnowDialog(this, "", "相机打开失败，请检查相机权限", new FinishOnClickListener(this));
            }
        }
    }

    private void stopCamera() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
        scanning = false;
    }

    /**
     * A code was read: one scan at a time is handled until restartScan.
     */
    void handleDecode(String text) {
        if (!scanning) {
            return;
        }
        scanning = false;
        LogUtils.logInfo("scan result: " + text);
        if (TextUtils.equals(scanType, SCAN_SHARE)) {
            QrHandler qrHandler = ShareHandlerRegistry.lookup("");
            if (!(qrHandler instanceof QrCodeShareHandler) || !((QrCodeShareHandler) qrHandler).handleQrCode(text, this)) {
                ToastUtil.showToast(this, "无法识别的二维码");
                restartScan();
            }
        } else {
            showLoadding("正在获取设备信息...");
            new DeviceApi().getCameraInfo(text, null, sn, null, new CameraInfoCallback(this));
        }
    }

    /**
     * Looks for the next code.
     */
    public void restartScan() {
        scanning = true;
        getWindow().getDecorView().post(new HandlerDispatchRunnable(this));
    }

    void sendMessage(int what) {
        ezHandler.obtainMessage(what).sendToTarget();
    }

    void sendMessage(int what, int arg) {
        ezHandler.obtainMessage(what, arg, 0).sendToTarget();
    }

    private void onProbeError(int errorCode) {
        switch (errorCode) {
            case 120020:
                // already added to this account: reported, and the camera is left as it is
                DialogUtil.showKnowDialog(this, "", getString(R.string.auto_wifi_device_you_added_already), new RestartScanListener(this));
                break;
            case 120022:
                DialogUtil.showKnowDialog(this, "", bindByOther, new RestartScanListener(this));
                break;
            default:
                // offline or not yet on the network: the guided add
                android.content.Intent intent = new android.content.Intent(this,
                        com.lorvelia.smarthome.device.add.camera.TAddCameraActivity.class);
                intent.putExtra("camera_info", cameraInfo);
                intent.putExtra("device_sn", sn);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Lechange camera: is it bound already, and then is it online?
     */
    void checkOnBindandline() {
        CameraManager.getInstance().checkBindStatus(cameraInfo.getSerial(), new BindCheckHandler(this));
    }

    void checkOnline() {
        CameraManager.getInstance().checkOnline(cameraInfo.getSerial(), new OnlineCheckHandler(this));
    }

    /**
     * Binds the camera to the account of its cloud; on success it is added under the gateway.
     */
    void bindDevice() {
        showLoadding("正在绑定设备...");
        if (cameraInfo.getDevType() == 4) {
            CameraManager.getInstance().bindDevice(cameraInfo.getSerial(), new BindResultHandler(this));
        } else {
            new AddDeviceThread(this).start();
        }
    }

    /**
     * Registers the camera as a device of the user (under the gateway with sn).
     */
    void addToGateWay(String sn, String deviceName, String serial) {
        showLoadding("正在添加设备...");
        new DeviceApi().addWifiDevice(sn, deviceName, null, "1", null, serial,
                CommonUtils.getUserIdIfChanged(), cameraInfo.getCode(),
                new DeviceRegisterCallback(this, deviceName, serial, sn));
    }
}
