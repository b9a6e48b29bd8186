/*
 * Lets the user bind a camera to a stored sub-device by typing its serial and, for some devices, a
 * verification code. initView loads the sub-device whose sn came in the "device_sn" extra, and the
 * camera_find menu action then runs tryToBind. tryToBind picks a path by device type (5 or 4) and
 * either starts a probe thread or a bind-and-online check. Results reach the MacAddHost handler
 * through sendMessage. The handler then shows dialogs, falls back to a server lookup, or, after an
 * add succeeds, registers the camera through addToGateWay.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.api.DeviceApi;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.util.ConnectionDetector;

import java.util.List;

/**
 * @description 通过mac地址添加摄像头
 */
public class TAddCameraByMac extends TBaseActivity {

    private RelativeLayout codeLayout;
    EditText etSerial;
    EditText etCode;
    ImageView serialClear;
    ImageView codeClear;
    private RelativeLayout code;
    String sn;
    private SubDevice subDevice;
    Handler mHandler;
    /**
     * These are the what codes read by MacAddHost. MSG_ADD_CAMERA_FAIL works out to 12, so
     * successOnline below is 17 and successAddDevice is 19, which keeps all six values distinct.
     */
    final static private int MSG_QUERY_CAMERA_SUCCESS = 8;
    final static private int MSG_QUERY_CAMERA_FAIL = 9;
    final static private int MSG_ADD_CAMERA_SUCCESS = 10;
    final static private int MSG_ADD_CAMERA_FAIL = 11 + 1;
    private final int successOnline = MSG_ADD_CAMERA_FAIL + 5;
    private final int successAddDevice = MSG_ADD_CAMERA_FAIL+7;
    private MacAddHost mMsgHandler;
    /**
     * Dialog text for the error codes that the handler groups as bound by another account.
     */
    String bindByOther = "该设备已被他人绑定:\n1.请已绑用户删除设备后重新添加绑定。\n2.请已绑用户将设备共享给你。\n3.若已绑用户并非你所熟悉的人，请联系客服处理。服务热线:400-000-0000";
    String bindBySelf = "你已添加该设备";
    private String codeError = "验证码错误，请重试";
    /**
     * Never assigned in this class. The add-success branch and checkOnline skip their work while
     * it is null, but bindDevice and addToGateWay read it unchecked.
     */
    TCameraInfo cameraInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_bymac);

        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("输入设备序列号");

        // Without an sn there is nothing to look up, so the screen closes at once.
        sn = getIntent().getStringExtra("device_sn");
        if(TextUtils.isEmpty(sn)){
            ToastUtil.showToast(TAddCameraByMac.this,"获取设备信息失败");
            finish();
        } else {
            // change2ShareDb runs before getLiteOrm so that the query below uses the database that
            // call selects. If several rows share the sn, only the first is kept.
            TApplication.change2ShareDb();
            QueryBuilder<SubDevice> query = new QueryBuilder<>(SubDevice.class).where("sn = ?", sn);
            List<SubDevice> list = TApplication.getLiteOrm().query(query);
            subDevice = null;
            if (list != null && list.size() > 0) {
                subDevice = list.get(0);
            }
            if(subDevice == null){
                ToastUtil.showToast(TAddCameraByMac.this,"获取设备信息失败");
                finish();
            } else {
                code = (RelativeLayout) findViewById(R.id.rv_camera_by_mac);
                // Serials that begin with the literal "Lecheng" hide the verification-code row.
                // This depends on the sn, while tryToBind branches on the device type.
                if (!TextUtils.isEmpty(sn) && sn.startsWith("Lecheng")) {
                    code.setVisibility(View.GONE);
                } else {
                    code.setVisibility(View.VISIBLE);
                }
                etSerial = (EditText) findViewById(R.id.et_camera_serial);
                etCode = (EditText) findViewById(R.id.et_camera_code);
                serialClear = (ImageView) findViewById(R.id.icon_search_delete);
                codeClear = (ImageView) findViewById(R.id.icon_search_delete2);

                serialClear.setOnClickListener(new ClearSerialListener(this));
                codeClear.setOnClickListener(new ClearCodeListener(this));
                etSerial.addTextChangedListener(new SerialTextWatcher(this));
                etCode.addTextChangedListener(new CodeTextWatcher(this));

                // MacAddHost is built with the no-argument Handler constructor here on the main
                // thread, so its messages run on the main looper even when a background thread
                // sends them. If initView finished early, both handlers stay null.
                mMsgHandler = new MacAddHost();
                mHandler = new MessageHandler(this);
            }
        }
    }

    /**
     * resp消息
     */
    class MacAddHost extends Handler {
        final TAddCameraByMac activity = TAddCameraByMac.this;

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case MSG_QUERY_CAMERA_SUCCESS:
                    //当前摄像头在线，可以添加
                    DialogUtil.showOptionDialog(TAddCameraByMac.this, "", "设备已在线，是否添加", "取消", "立即添加", new CameraAddConfirmListener(this), new DismissDialogListener(this));
                    break;
                case MSG_QUERY_CAMERA_FAIL:
                    String message = "";
                    boolean canShowDialog = true;
                    // arg1 carries the error code from the two-argument sendMessage. Each code is
                    // also matched in its 12xxxx form (for example, 20020 and 120020). A code that
                    // no branch matches leaves message empty and ends in the generic toast.
                    if(msg.arg1 == 20020 || msg.arg1 == 20017||msg.arg1 == 120020 || msg.arg1 == 120017){
                        message = bindBySelf;
                    } else if(msg.arg1 == 20022 || msg.arg1 == 120022 || msg.arg1 == 20024 || msg.arg1 == 120024){
                        message = bindByOther;
                    } else if(msg.arg1 == 20029 || msg.arg1 == 120029){
                        message = bindBySelf;
                    } else if(msg.arg1 == 400035){
                        message = "需要设备验证码";
                    } else if(msg.arg1 == 400036){
                        message = "设备验证码不匹配";
                    } else if(msg.arg1 == 400041){
                        message = "解码超时，可能是验证码错误";
                    } else if(msg.arg1 == 20023 || msg.arg1 == 120023){
                        //调用接口查询设备信息
                        canShowDialog = false;
                        getCameraInfo(etSerial.getText().toString(), etCode.getText().toString());
                    }
                    if(canShowDialog){
                        if(!TextUtils.isEmpty(message)){
                            DialogUtil.showKnowDialog(TAddCameraByMac.this, "", message, new CancelDialogListener(this));
                        } else {
                            ToastUtil.showToast(TAddCameraByMac.this, "没有获取到对应的摄像头信息，请重试");
                        }
                    }
                    break;

                case MSG_ADD_CAMERA_SUCCESS:
                    // The gateway call takes the sn as uuid, the category name as name and the
                    // serial as deviceId.
                    if(cameraInfo != null){
                        addToGateWay(cameraInfo.getSn(), cameraInfo.getCatName(), cameraInfo.getSerial());
                    }
                    break;
                case MSG_ADD_CAMERA_FAIL:
                    dismissLoadding();
                    ToastUtil.showToast(TAddCameraByMac.this, "摄像头添加失败");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 绑定
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only camera_find is consumed here, returning true. Every other item is passed to the
        // base class.
        if(item.getItemId() == R.id.camera_find){
            //绑定
            tryToBind();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.find_camera, menu);

        return true;
    }

    private void tryToBind() {
        // Type 5 needs a non-empty EZOpenSDK access token plus the serial, code and sn, then runs
        // ProbeDeviceTask on a new thread. Type 4 needs a CameraManager token, the serial and the
        // sn, but no code. Any other type, or an empty token, does nothing and shows no message.
        if(subDevice.getDevtype() == 5
                && !TextUtils.isEmpty(EZOpenSDK.getInstance().getEZAccessToken().getAccessToken())){
            if(TextUtils.isEmpty(etSerial.getText().toString())){
                ToastUtil.showToast(TAddCameraByMac.this, "请输入有效的序列号");
            } else if(TextUtils.isEmpty(etCode.getText().toString())){
                ToastUtil.showToast(TAddCameraByMac.this, "请输入有效的验证码");
            } else if(TextUtils.isEmpty(sn)){
                ToastUtil.showToast(TAddCameraByMac.this, "获取设备序列号为空，请重试");
            } else {
                new Thread(new ProbeDeviceTask(TAddCameraByMac.this)).start();
            }
        } else if(subDevice.getDevtype() == 4
                && !TextUtils.isEmpty(CameraManager.getInstance().getAccessToken())){
            if(TextUtils.isEmpty(etSerial.getText().toString())){
                ToastUtil.showToast(TAddCameraByMac.this, "请输入有效的序列号");
            } else if(TextUtils.isEmpty(sn)){
                ToastUtil.showToast(TAddCameraByMac.this, "获取设备序列号为空，请重试");
            } else {
                checkOnBindandline();
            }
        }
    }

    /**
     * 从接口取对应设备号的信息
     */
    private void getCameraInfo(String serial, String code) {
        // Input is checked before the loading indicator appears, so a validation failure shows
        // only a toast. The request sends null, the typed serial, this screen's sn and the code,
        // and CameraInfoCallback receives the reply.
        if (TextUtils.isEmpty(serial)) {
            Toast.makeText(this, "请输入有效的序列号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(sn)) {
            Toast.makeText(this, "获取设备序列号为空，请退出重试", Toast.LENGTH_SHORT).show();
        } else {
            showLoadding(getString(R.string.loaddding_message));
            DeviceApi mDeviceApi = new DeviceApi();
            mDeviceApi.getCameraInfo(null, serial,sn,code, new CameraInfoCallback(this));
        }
    }

    /**
     * 查找摄像头
     */
    final void findCameraInfo(String serial, String code){
        // Posts FindCameraTask to the main thread, so callers on any thread can use it.
        runOnUiThread(new FindCameraTask(this, serial, code));
    }

    /**
     * 发送消息
     * @param message
     */
    final void sendMessage(int message){
        // When initView finished early the handler is null, so this overload shows an error dialog
        // instead of dropping the message. Message.obtain reuses a pooled Message.
        if(mMsgHandler != null){
            Message msg = Message.obtain();
            msg.what = message;
            mMsgHandler.sendMessage(msg);
        } else {
            DialogUtil.showKnowDialog(TAddCameraByMac.this, "", "未知错误,没有查找到设备信息", new CloseDialogListener(this));
        }
    }

    /**
     * 发送消息
     * @param message
     */
    final void sendMessage(int message, int errCode){
        // Puts the error code in arg1, which the MSG_QUERY_CAMERA_FAIL branch reads. With no
        // handler, this overload only logs.
        if(mMsgHandler != null){
            Message msg = Message.obtain();
            msg.what = message;
            msg.arg1 = errCode;
            mMsgHandler.sendMessage(msg);
        } else {
            LogUtils.logInfo("sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * 判断是不是已经添加过设备
     */
    private void checkOnBindandline() {
        // Reads the serial from the text field rather than from cameraInfo, and
        // CameraBindCheckHandler receives the outcome.
        CameraManager.getInstance().checkBindAndOnline(etSerial.getText().toString(), new CameraBindCheckHandler(this));
    }

    /**
     * 查询是否在线
     */
    final void checkOnline() {
        // Does nothing while cameraInfo is null. Otherwise it checks by that object's serial, with
        // OnlineCheckHandler receiving the result.
        if (cameraInfo != null) {
            CameraManager.getInstance().checkOnline(cameraInfo.getSerial(), new OnlineCheckHandler(this));
        }
    }

    /**
     * 绑定
     */
    final void bindDevice() {
        // Uses cameraInfo without a null check, so this must only be called after cameraInfo has
        // been set.
        CameraManager.getInstance().bindDevice(cameraInfo.getSerial(), new MacBindResultHandler(this));
    }

    /**
     * 向网关添加摄像头
     *
     * @param uuid
     * @param name
     * @param deviceId
     */
    final void addToGateWay(String uuid, String name, String deviceId) {
        // cameraInfo must be non-null here, because its code is sent along with the stored user
        // key. QuickAddCallback receives name, deviceId and uuid for handling the reply.
        showLoadding(getString(R.string.loaddding_message));
        DeviceApi mDeviceApi = new DeviceApi();
        mDeviceApi.addWifiDevice(uuid, name, null, "1", null, deviceId, UserUtils.getStoredUserKey(), cameraInfo.getCode(), new QuickAddCallback(this, name, deviceId, uuid));
    }

    /**
     * 查询摄像头验证码
     */
    final void addQueryCameraAddVerifyCode() {
        // Without a network connection, it shows and logs a message and starts no thread.
        // Otherwise the loading indicator stays up while AddDeviceThread runs.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.add_camera_fail_network_exception, Toast.LENGTH_SHORT).show();
            LogUtils.logInfo(getString(R.string.add_camera_fail_network_exception));
        } else {
            // 创建一个显示进度的进度条
            showLoadding("正在添加...");
            new AddDeviceThread(this).start();
        }
    }
}
