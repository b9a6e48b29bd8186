/*
 * Drives adding a Wi-Fi camera from the intent extras "camera_info" (required) and
 * "camera_bind_info" (optional Wi-Fi credentials), and only device types 4 and 5 get past
 * initView. For those, it requests an access token ("lecheng" for 4, "yingshi" for 5) and starts a
 * one-second repeating timer. The add flow is a chain of changeStatuss steps: Wi-Fi connect, then
 * platform registration, then adding with the verify code on a worker thread, then registering the
 * device with the server. A single shared overtime timer guards each step. Worker threads report
 * back through sendMessage to a handler that init() creates. Every failure path ends in
 * bindCameraFailed, which opens TAddResultActivity with installResult false and closes this
 * screen.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hikvision.wifi.configuration.BaseUtil;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.hikvision.wifi.configuration.OneStepWifiConfigurationManager;
import com.lechange.opensdk.configwifi.LCOpenSDK_ConfigWifi;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.add.common.TAddResultActivity;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.camera.TBindInfo;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.resp.CameraInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TBindCameraActivity extends TBaseActivity {
    private boolean isSupportNetWork;
    private boolean isSupportWifi = true;
    private boolean isPlatBonjourget = false;
    private boolean isWifiOkBonjourget = false;
    private boolean isUnbindDeviceError = false;
    /**
     * Both stay at their initial 0 and -1 until addCameraFailed stores the failing step (one of
     * the ERROR_* codes) and the raw SDK error code.
     */
    private int errorStep = 0;
    private int addCameraError = -1;
    private int searchErrorCode = 0;
    private TimerTask task;

    /**
     * May be null; then ssid and password stay null, and startConfig skips configWifiStart while
     * still posting its timeout and poll callbacks.
     */
    TBindInfo info;
    /**
     * Read from the intent and dereferenced at once in initView, so starting this screen without
     * "camera_info" throws.
     */
    TCameraInfo myCameraInfo;
    Handler handler;
    Timer timer;
    EZProbeDeviceInfo mEZProbeDeviceInfo = null;
    private WifiInfo mWifiInfo;
    /**
     * Per-step limits in seconds; start() turns step one into 60 * 1000 = 60000 ms for its
     * overtime timer, and steps two and three become timeCount values in changeStatuss.
     */
    private static final int MAX_TIME_STEP_ONE_WIFI = 60;
    private static final int MAX_TIME_STEP_TWO_REGIST = 60;
    private static final int MAX_TIME_STEP_THREE_ADD = 15;
    /**
     * First argument of addCameraFailed, selecting which failure toast is shown before
     * bindCameraFailed.
     */
    private static final int ERROR_WIFI_CONNECT = 1000;
    private static final int ERROR_REGIST = 1001;
    private static final int ERROR_ADD_CAMERA = 1002;

    private static final long OVERTIME_CONNECT_WIFI_REGIST = 60 * 1000;

    /**
     * 10 * 60 * 1000 = 600000 ms, the delay before progressRun fires after startConfig, unless
     * stopConfig removes it first.
     */
    private static final int PROGRESS_TIMEOUT_TIME = 10 * 60 * 1000;

    static int ADD_CAMERA_TIMES = 3;
    private String sn;
    /**
     * Only these two codes are handled by CameraMessageHandler; code 12 carries the SDK error in
     * arg1.
     */
    private static final int MSG_ADD_CAMERA_SUCCESS = 10;
    private static final int MSG_ADD_CAMERA_FAIL = 12;
    private static final int MSG_OPEN_CLOUD_STORYED_SUCCESS = 104;
    private static final int MSG_OPEN_CLOUD_STORYED_FAIL = 105;

    /**
     * Inputs to changeStatuss, in the order the flow advances through them.
     */
    private static final int STATUS_WIFI_CONNETCTING = 100;
    private static final int STATUS_REGISTING = 101;
    private static final int STATUS_ADDING_CAMERA = 102;
    private static final int STATUS_ADD_CAMERA_SUCCESS = 103;


    Handler mHandler;

    private Button btnCancel;

    private final String TAG = TBindCameraActivity.class.getSimpleName();

    private Timer overTimeTimer;
    private CameraMessageHandler mMsgHandler;
    private ImageView imageScan;
    private Animation scanAnim;
    TextView txtAddHint;
    /**
     * Created and acquired (reference counted) by start() or startReportBonjour, then released and
     * nulled by stopBonjour or stopBonjourOnThread.
     */
    private WifiManager.MulticastLock lock;
    String mac;
    String mVerifyCode;
    String maskIpAddress;
    CameraInfo mCameraInfo = null;
    //收集设备信息 这里充当监听器
    DeviceDiscoveryListener deviceDiscoveryListener = new DeviceDiscoveryCallback(this);
    OneStepWifiConfigurationManager oneStepWifiConfigurationManager;
    DeviceInfo deviceInfo;
    boolean isLineConnecting;
    String serialNo;
    String password;
    String ssid;

    Handler defiveFindHandler = new DeviceInfoHandler(this);
    private LocalInfo mLocalInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_dev);
        initView();
    }


    @Override
    protected void initView() {
        // Keeps the display on while pairing runs, so the screen does not sleep partway through.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        info = (TBindInfo) getIntent().getSerializableExtra("camera_bind_info");

        myCameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        // sn is later copied into the failure result intent as "device_sn".
        sn = myCameraInfo.getSn();

        if (info != null) {
            ssid = info.getSsid();
            password = info.getPassword();
        }


        txtAddHint = (TextView) findViewById(R.id.txt_add_hint);
        imageScan = (ImageView) findViewById(R.id.scan_gif);
        btnCancel = (Button) findViewById(R.id.btn_next_step);

        scanAnim = AnimationUtils.loadAnimation(this, R.anim.scan_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        scanAnim.setInterpolator(lin);

        imageScan.startAnimation(scanAnim);


        // handler must exist before the device-type check below, because the overridden finish()
        // calls handler.removeMessages(1) even when the type is rejected.
        handler = new BindFailureHandler(this);
        btnCancel.setOnClickListener(new FinishClickListener(this));
        mHandler = new BindMessageHandler(this);

        // Any type other than 4 or 5 shows a toast and closes immediately, with no token request
        // and no timer.
        if (myCameraInfo.getDevType() == 4 || myCameraInfo.getDevType() == 5) {
            getCameraToken();

            task = new CountdownTimerTask(this);
            timer = new Timer();
            // First run after 1000 ms, then every 1000 ms; finish() cancels this timer.
            timer.schedule(task, 1000, 1000);

        } else {
            ToastUtil.showToast(this, "设备类型异常");
            finish();
        }


    }


    /**
     * 获取摄像头token
     */
    private void getCameraToken() {
        // Only types 4 and 5 reach here, so any type other than 4 maps to "yingshi".
        String type = myCameraInfo.getDevType() == 4 ? "lecheng" : "yingshi";
        new DeviceApi().getAccessToken(type + "", null, new BindCameraTokenListener(this));
    }


    /**
     * 绑定设备接口
     */
    final void addToGateWay(String catId, String devicetype, String deviceId) {
        // changeStatuss calls this with the device sn, category name and serial, in that order,
        // plus the stored user key and the camera's verify code.
        new DeviceApi().addWifiDevice(catId, devicetype, null, "1", null, deviceId, UserUtils.getStoredUserKey(), myCameraInfo.getCode(), new DeviceRegisterListener(this, devicetype, deviceId, catId));
    }


    final void bindCameraFailed() {
        // Failure paths can overlap (timeouts and SDK callbacks); once finish() has run, later
        // calls return here instead of opening a second result screen.
        if (isFinishing()) return;
        handler.removeMessages(1);
        // Reuses the incoming intent, so the original extras such as "camera_info" travel to the
        // result screen along with the added ones.
        Intent intent = getIntent();
        intent.setClass(this,TAddResultActivity.class);
        intent.putExtra("installResult", false);
        intent.putExtra("camera_bind_info", info);
        intent.putExtra("device_sn", sn);
        startActivity(intent);
        finish();
    }


    /**
     * Same bind-status query as checkOnBindandline, but the answer is routed to BindConfigHandler
     * instead of BindCheckHandler.
     */
    public void checkOnBindandremind() {
        CameraManager.getInstance().checkBindStatus(myCameraInfo.getSerial(), new BindConfigHandler(this));
    }


    final void checkOnBindandline() {

        CameraManager.getInstance().checkBindStatus(myCameraInfo.getSerial(), new BindCheckHandler(this));
    }


    /**
     * mConfigStatus starts at query.
     */
    enum ConfigStatus {
        query, wifipair, wired
    }



     /* start 配网流程*/


    ConfigStatus mConfigStatus = ConfigStatus.query;
    /**
     * startConfig posts progressPoll after 10 s and progressRun after 10 minutes; stopConfig
     * removes progressRun.
     */
    Runnable progressPoll = new PostMessageRunnable(this);
    private Runnable progressRun = new ConfigTimeoutTask(this);

    final void startConfig() {

        // May be null when the phone is not joined to ssid or no scan result matches; the value is
        // passed on to configWifiStart unchanged.
        String capabilities = getWifiCapabilities(ssid);


        mHandler.postDelayed(progressRun, PROGRESS_TIMEOUT_TIME);
        mHandler.postDelayed(progressPoll, 10 * 1000);

        if (info != null) {
            // mHandler (a BindMessageHandler) is given to the SDK together with the serial and
            // credentials.
            LCOpenSDK_ConfigWifi.configWifiStart(myCameraInfo.getSerial(), ssid, password, capabilities, mHandler);
        }
    }


    final void stopConfig() {
        mHandler.removeCallbacks(progressRun);
        LCOpenSDK_ConfigWifi.configWifiStop();
    }


    /**
     * Returns a security string only when the current connection's SSID, with its quotes stripped,
     * equals ssid. For example, getSSID() "\"Home\"" becomes "Home" and matches ssid "Home". The
     * first scan result whose SSID is also "Home" then supplies its capabilities string. Otherwise
     * the method returns null, including when ssid itself is null.
     */
    private String getWifiCapabilities(String ssid) {
        String capa = null;
        ScanResult mScanResult = null;
        WifiManager mWifiManager = (WifiManager) TApplication.getContext().getSystemService(WIFI_SERVICE);
        if (mWifiManager != null) {
            WifiInfo wifiinfo = mWifiManager.getConnectionInfo();
            // WifiInfo.getSSID wraps UTF-8 names in double quotes, hence the replaceAll before
            // comparing.
            if (wifiinfo != null && wifiinfo.getSSID() != null && wifiinfo.getSSID().replaceAll("\"", "").equals(ssid)) {
                List<ScanResult> results = mWifiManager.getScanResults();
                if (results != null) {
                    for (ScanResult result : results) {
                        if (result.SSID.replaceAll("\"", "").equals(ssid)) {
                            mScanResult = result;
                            break;
                        }
                    }
                    capa = mScanResult != null ? mScanResult.capabilities : null;
                }
            }
        }
        return capa;
    }


    final void checkOnline() {
        CameraManager.getInstance().checkOnline(myCameraInfo.getSerial(), new OfflineCheckHandler(this));
    }


    final void bindDevice() {
        CameraManager.getInstance().bindDevice(myCameraInfo.getSerial(), new BindResultHandler(this));
    }


    boolean isWifiConnected = false;
    boolean isPlatConnected = false;

    /**
     * Resets both connection flags and arms a 60 s overtime (PostBonjourTask), then runs
     * StartWifiConfigTask on a new thread. Starting that thread on the caller's thread would block
     * it.
     */
    private void start() {

        lock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createMulticastLock("videogo_multicate_lock");
        lock.setReferenceCounted(true);
        lock.acquire();

        isWifiConnected = false;
        isPlatConnected = false;
        startOvertimeTimer(MAX_TIME_STEP_ONE_WIFI * 1000, new PostBonjourTask(this));
        Thread thread = new Thread(new StartWifiConfigTask(this));
        thread.start();

    }


    /**
     * Creates mMsgHandler, so sendMessage only logs and drops messages until this has run. It also
     * rebuilds oneStepWifiConfigurationManager from the masked IP address reported by BaseUtil.
     */
    final void init() {

        serialNo = myCameraInfo.getSerial();

        mVerifyCode = myCameraInfo.getCode();

        if (info != null) {
            password = info.getPassword();
            ssid = info.getSsid();
        }

        maskIpAddress = BaseUtil.getMaskIpAddress(getApplicationContext());

        oneStepWifiConfigurationManager = new OneStepWifiConfigurationManager(this, maskIpAddress);
        LogUtil.i(TAG, ssid + " " + maskIpAddress);
        mMsgHandler = new CameraMessageHandler();

    }


    /**
     * Entering STATUS_WIFI_CONNETCTING calls start(), so this is the entry point of the status
     * chain.
     */
    private void connectCamera() {

        changeStatuss(STATUS_WIFI_CONNETCTING);

    }


    private final int startPolling = 16;
    private final int successOnline = 17;
    private final int asynWaitOnlineTimeOut = 18;
    private final int successAddDevice = 19;
    boolean isOffline = true;

    /**
     * Follows the same pattern as start(), but arms MarkConnectedTask as the 60 s overtime action
     * and runs StartSmartBonjourTask on its own thread.
     */
    final void startReportBonjour() {
        // 打开组播锁
        lock = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).createMulticastLock("videogo_multicate_lock");
        lock.setReferenceCounted(true);
        // 锁定组播
        lock.acquire();

        isWifiConnected = false;
        isPlatConnected = false;

        startOvertimeTimer(60 * 1000, new MarkConnectedTask(this));

        Thread thread = new Thread(new StartSmartBonjourTask(this));

        thread.start();
    }


    /**
     * 开启定时器
     *
     * @param time     定时时间
     */
    private void startOvertimeTimer(long time, Runnable runnable) {
        if (overTimeTimer != null) {
            overTimeTimer.cancel();
            overTimeTimer = null;
        }
        overTimeTimer = new Timer();
        overTimeTimer.schedule(new UiThreadTimerTask(this, runnable), time);
    }


    /**
     * The timer is not nulled here; Timer.cancel has no effect when repeated, and
     * startOvertimeTimer cancels it again anyway.
     */
    final void cancelOvertimeTimer() {
        if (overTimeTimer != null) {
            overTimeTimer.cancel();
        }
    }


    /**
     * With stopConfigOnly, only sending the config stops and the manager is kept. Otherwise
     * config, bonjour and smart bonjour all stop and the manager is nulled, so later calls do
     * nothing. Synchronized on the activity together with the other stop helpers.
     */
    final synchronized void stopConfigAndBonjour(boolean stopConfigOnly) {

        if (this.oneStepWifiConfigurationManager != null) {

            if (stopConfigOnly) {
                this.oneStepWifiConfigurationManager.stopConfig();
            } else {
                this.oneStepWifiConfigurationManager.stopConfig();
                this.oneStepWifiConfigurationManager.stopBonjour();
                this.oneStepWifiConfigurationManager.stopSmartBonjour();
                this.oneStepWifiConfigurationManager = null;
            }

            LogUtil.i(TAG, "stopConfigAndBonjour is invoked...");
        }

    }


    /**
     * The multicast lock is released on the calling thread; the remaining stop work runs in
     * TimedStopBonjourTask on a new thread.
     */
    private synchronized void stopBonjourOnThread() {

        if (lock != null) {
            lock.release();
            lock = null;
        }

        Thread thread = new Thread(new TimedStopBonjourTask(this));
        thread.start();

        LogUtil.i(TAG, "stopBonjourOnThread ..................");
    }


    final synchronized void stopConfigOnThread() {
        Thread thread = new Thread(new StopConfigTask(this));
        thread.start();
    }


    /**
     * Runs on the caller's thread: it releases the lock, performs the full stop (not config only)
     * and logs the elapsed milliseconds.
     */
    final void stopBonjour() {

        long s = System.currentTimeMillis();

        if (lock != null) {
            lock.release();
            lock = null;
        }

        stopConfigAndBonjour(false);
        LogUtil.i(TAG, "stopBonjour cost time = " + (System.currentTimeMillis() - s) + "ms");

    }


    /**
     * time is set to 0 in onDestroy for non-type-5 devices; timeCount takes 60, 60, then 15 as
     * steps advance; currentStatus holds the hint text for the current step.
     */
    int time = 1;
    String currentStatus = "正在添加设备";
    int timeCount = 60;


    /**
     * Each status sets its hint text and starts the next action; statuses not listed here are
     * ignored.
     */
    final void changeStatuss(int status) {

        switch (status) {

            case STATUS_WIFI_CONNETCTING:
                currentStatus = "Wi-Fi连接中，请等待";

                start();
                break;
            case STATUS_REGISTING:
                currentStatus = "Wi-Fi连接成功，开始注册平台";
                timeCount = MAX_TIME_STEP_TWO_REGIST;
                // Replaces any pending overtime, so the Wi-Fi step's timer stops counting once
                // registration starts.
                startOvertimeTimer(55 * 1000, new RegisterStatusTask(this));
                break;
            case STATUS_ADDING_CAMERA:
                currentStatus = "注册平台成功，开始绑定";
                timeCount = MAX_TIME_STEP_THREE_ADD;
                // Falls back to the camera's serial when init() has not filled serialNo.
                if (TextUtils.isEmpty(serialNo)) {
                    serialNo = myCameraInfo.getSerial();
                }
                // An empty verify code, for example one cleared after error 120010, fails at once
                // without attempting the add.
                if (!TextUtils.isEmpty(mVerifyCode)) {
                    addQueryCameraAddVerifyCode();
                } else {
                    bindCameraFailed();
                }
                break;
            case STATUS_ADD_CAMERA_SUCCESS:
                currentStatus = "绑定设备成功";
                // Arguments map to addToGateWay's catId, devicetype and deviceId parameters in
                // this order.
                addToGateWay(myCameraInfo.getSn(), myCameraInfo.getCatName(), myCameraInfo.getSerial());
                break;
            default:
                break;
        }


    }


    /**
     * Returns 0 when the SDK gives probe info (stored in mEZProbeDeviceInfo), 1 when it returns
     * null, and the ErrorInfo errorCode when it throws BaseException. The initial -1 is
     * overwritten on every path.
     */
    final int probeDeviceInfo(String serial) {
        int error = -1;
        try {
            mEZProbeDeviceInfo = EZOpenSDK.getInstance().probeDeviceInfo(serial);
            if (mEZProbeDeviceInfo != null) {
                error = 0;
            } else {
                error = 1;
            }

        } catch (BaseException e) {
            e.printStackTrace();
            ErrorInfo errorInfo = (ErrorInfo) e.getObject();
            LogUtil.i(TAG, errorInfo.toString());
            LogUtil.i(TAG, e + "");
            error = errorInfo.errorCode;
        }
        return error;
    }


    /**
     * 添加摄像头失败
     **/
    final void addCameraFailed(int error, int addCameraError) {
        this.errorStep = error;
        this.addCameraError = addCameraError;
        switch (error) {
            case ERROR_WIFI_CONNECT:
                Toast.makeText(this, "WIFI连接失败", Toast.LENGTH_SHORT).show();
                bindCameraFailed();
                break;
            case ERROR_REGIST:
                LogUtils.logInfo(TAG + "ERROR_REGIST");
                Toast.makeText(this, "注册平台失败", Toast.LENGTH_SHORT).show();
                bindCameraFailed();
                break;
            case ERROR_ADD_CAMERA:

                // 102004 is reported as a device error.
                if (addCameraError == 102004) {
                    LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed) + "(" + getString(R.string.device_error) + ")");
                    //设备错误
                    Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed) + "(" + getString(R.string.device_error) + ")", Toast.LENGTH_SHORT).show();

                } else if (addCameraError == 120029 || addCameraError == 102002 || addCameraError == 120006 || addCameraError == 102003 || addCameraError == 105002 || addCameraError == 120002 || addCameraError == 105001) {

                    //您之前已经添加过此设备
                    if (addCameraError == 120029) {
                        LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.auto_wifi_device_you_added_already) + ")");
                        Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.auto_wifi_device_you_added_already) + ")", Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 102002) {
                        //设备已被添加
                        LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.auto_wifi_device_added_already) + ")");
                        Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.auto_wifi_device_added_already) + ")", Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 120006) {
                        //网络异常
                        Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.network_exception) + ")", Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 102003) {
                        //设备不在线
                        LogUtils.logInfo(TAG + getString(R.string.add_device_failed_not_online) + "(设备不在线)");
                        Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.network_exception) + ")", Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 105002) {
                        //校验码错误
                        LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.verify_code_error) + ")");
                        Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed2) + "(" + getString(R.string.verify_code_error) + ")", Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 120002) {
                        //设备不存在
                        LogUtils.logInfo(TAG + getString(R.string.auto_wifi_device_not_exist));
                        Toast.makeText(this, getString(R.string.auto_wifi_device_not_exist), Toast.LENGTH_SHORT).show();
                    } else if (addCameraError == 105001) {
                        //设备已被他人添加
                        LogUtils.logInfo(TAG + getString(R.string.auto_wifi_device_added_by_others));
                        Toast.makeText(this, getString(R.string.auto_wifi_device_added_by_others), Toast.LENGTH_SHORT).show();
                    }

                } else if (addCameraError == 120023) {
                    // 120023 gets the not-online text with ",未添加" appended.
                    LogUtils.logInfo(TAG + getString(R.string.ez_add_device_failed_not_online));
                    Toast.makeText(this, getString(R.string.ez_add_device_failed_not_online) + ",未添加", Toast.LENGTH_SHORT).show();
                } else if (addCameraError > 0) {
                    LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed));
                    Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed), Toast.LENGTH_SHORT).show();
                } else {
                    LogUtils.logInfo(TAG + getString(R.string.auto_wifi_add_device_failed));
                    Toast.makeText(this, getString(R.string.auto_wifi_add_device_failed), Toast.LENGTH_SHORT).show();
                }


                bindCameraFailed();

                break;
            default:
                bindCameraFailed();
                break;
        }
    }

    /**
     * 检查网络后启动添加摄像头线程
     **/
    private void addQueryCameraAddVerifyCode() {
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, getString(R.string.add_camera_fail_network_exception));
            return;
        } else {

            AddCameraThread mAddCameraThread = new AddCameraThread(this);
            mAddCameraThread.start();

        }

    }


    /**
     * Uses a pooled Message from Message.obtain; posting before init() has run is dropped with a
     * log line.
     */
    final void sendMessage(int what) {
        if (mMsgHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            mMsgHandler.sendMessage(msg);
        } else {
            LogUtil.i(TAG, "sendMessage-> mMsgHandler object is null");
        }

    }

    /**
     * arg lands in arg1, which CameraMessageHandler passes to handleAddCameraFail as the SDK error
     * code.
     */
    final void sendMessage(int what, int arg) {

        if (mMsgHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg;
            mMsgHandler.sendMessage(msg);
        } else {
            LogUtil.i(TAG, "sendMessage-> mMsgHandler object is null");
        }

    }


    public void handleAddCameraSuccess() {
        changeStatuss(STATUS_ADD_CAMERA_SUCCESS);
    }


    /**
     * 120010 clears mVerifyCode, so any later STATUS_ADDING_CAMERA goes straight to
     * bindCameraFailed. Every code, including 120010, is then reported as ERROR_ADD_CAMERA.
     */
    private void handleAddCameraFail(int add_cameraError) {
        switch (add_cameraError) {
            case 120010:
                LogUtil.i(TAG, "添加摄像头 失败 验证码错误 = " + add_cameraError);
                mVerifyCode = "";
                break;
            default:
                break;
        }
        addCameraFailed(ERROR_ADD_CAMERA, add_cameraError);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCameraInfo.getDevType() != 5) {

            time = 0;
            stopConfig();
        } else {
            cancelOvertimeTimer();
            stopBonjourOnThread();
        }


    }


    /**
     * The no-argument Handler constructor binds to the looper of the thread that runs init(), so
     * messages are handled there.
     */
    private class CameraMessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_CAMERA_SUCCESS:
                    handleAddCameraSuccess();
                    break;
                case MSG_ADD_CAMERA_FAIL:
                    handleAddCameraFail(msg.arg1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void finish() {
        handler.removeMessages(1);
        if (timer != null) {
            timer.cancel();
        }
        super.finish();
    }


}
