/*
 * Screen that runs device binding while a scan animation and a countdown hint play. onCreate reads
 * the Wi-Fi credentials and selected category and starts the SDK; SdkStartCallback then starts
 * SmartLink. SmartLinkCallback and DeviceBindCallback write foundDevice and errorCode back here
 * and end in success or bindFailed. A one-second Timer counts timeCount down and at zero sends
 * message 1 to handler, which also leads to bindFailed. The package-private fields are the state
 * shared with these helper classes.
 */
package com.lorvelia.smarthome.haier.add;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceManager;
import com.galdarix.uhome.usdk.api.uSDKManager;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.device.add.common.TAddResultActivity;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TBindHaierActivity extends TBaseActivity
{
    private ImageView imageScan;
    private Animation scanAnim;
    private Button btnCancel;
    TextView txtAddHint;
    private uSDKDeviceManager uSDKDeviceMgr = uSDKDeviceManager.getSingleInstance();
    private TimerTask task;
    Timer timer;
    /**
     * Counts 60 down to 0: the first tick at 1 s shows 60s, the 60th tick shows 1s, and the 61st
     * tick sends the timeout.
     */
    int timeCount = 60;

    private uSDKManager uSDKMgr;  //SDK初始化管理类
    private String ssid,password;
    SubDevice subDevice;
    /**
     * -1 means no server code; DeviceBindCallback sets it to 30005 so that the result page
     * receives it.
     */
    int errorCode = -1;

    Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_found_dev);

        initData();

        initView();
    }

    @Override
    public void initData()
    {
        super.initData();

        subDevice = (SubDevice) getIntent().getSerializableExtra("subDevice");
        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("WIFI_PASSWORD");

        handler = new BindTimeoutHandler(this);


        // initView still runs after this early return, but the timeout handler skips bindFailed
        // once the activity is finishing.
        if(TextUtils.isEmpty(ssid))
        {
            ToastUtil.showToast(TBindHaierActivity.this,getString(R.string.wifi_name_empty));
            finish();
            return;
        }

        if(TextUtils.isEmpty(password))
        {
            ToastUtil.showToast(TBindHaierActivity.this,getString(R.string.wifi_password_empty));
            finish();
            return;
        }

        uSDKMgr = uSDKManager.getSingleInstance();
        uSDKMgr.startSDK(TApplication.getContext(), new SdkStartCallback(this));//开始启动SDK，之后开始SmartLink
    }

    /**
     * 绑定失败，进入添加设备失败页面
     */
    final void bindFailed()
    {
        // Drops any timeout already queued so that it does not call bindFailed again.
        if (handler != null)
        {
            handler.removeMessages(1);
        }

        // Reuses the incoming intent, so its extras carry over, and redirects it to the result
        // page with installResult false plus the data needed to retry.
        Intent intent = getIntent();

        intent.setClass(TBindHaierActivity.this,TAddResultActivity.class);
        intent.putExtra("installResult",false);
        intent.putExtra("subDevice",subDevice);
        intent.putExtra("SSID",ssid);
        intent.putExtra("WIFI_PASSWORD",password);

        if(errorCode != -1)
        {
            intent.putExtra("errorcode",errorCode);
        }

        // Keeps a second failure path, such as the timeout racing a callback, from opening the
        // result page twice.
        if (!TBindHaierActivity.this.isFinishing())
        {
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void finish()
    {
        // Every exit, including Cancel and success in DeviceBindCallback, clears the pending
        // timeout message here.
        if (handler != null)
        {
            handler.removeMessages(1);
        }

        super.finish();
    }

    @Override
    protected void initView()
    {
        imageScan = (ImageView) findViewById(R.id.scan_gif);
        btnCancel = (Button) findViewById(R.id.btn_next_step);
        scanAnim = AnimationUtils.loadAnimation(this, R.anim.scan_rotate);
        txtAddHint = (TextView) findViewById(R.id.txt_add_hint);

        //用LinearInterpolator是均匀转动，不会一会快一会慢。
        LinearInterpolator lin = new LinearInterpolator();
        scanAnim.setInterpolator(lin);
        imageScan.startAnimation(scanAnim);

        btnCancel.setOnClickListener(new CancelClickListener(this));

        task = new HintTimerTask(this);
        timer = new Timer();

        timer.schedule(task, 1000, 1000);
    }

    /**
     * 开始smartlink配置
     */
    final void startSmartLink()
    {
        // The value 60 is passed to the SDK with the credentials; results arrive in
        // SmartLinkCallback.
        uSDKDeviceMgr.configDeviceBySmartLink(ssid, password, 60, new SmartLinkCallback(this));
    }

    /**
     * Set by SmartLinkCallback and read by DeviceBindCallback when it builds the TDevice.
     */
    uSDKDevice foundDevice;

    /**
     * 停止smartlink配置
     */
    final void stopConfig()
    {
        uSDKDeviceMgr.stopSmartLinkConfig(new StopConfigCallback(this));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // uSDKMgr stays null when initData returned early, so the SDK is stopped only if it was
        // started.
        if(uSDKMgr != null)
        {
            uSDKMgr.stopSDK(new StopSdkCallback(this));
        }

        if (imageScan != null)
        {
            if (scanAnim.hasStarted())
            {
                imageScan.clearAnimation();
            }
        }
    }
}
