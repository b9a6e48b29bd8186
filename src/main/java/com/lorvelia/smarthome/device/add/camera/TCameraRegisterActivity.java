/*
 * Registers the user with a camera's third-party platform by SMS verification. initView reads the
 * TCameraInfo from "camera_info" and maps device type 5 to the platform key "yingshi" and any
 * other type to "lecheng". That key is sent when a code is requested from the verify-code label
 * and again when the toolbar finish action submits the typed code. Replies go to
 * RegisterCodeListener and RegisterTokenListener, and startCountDown, cancel and finishCountDown
 * drive the resend label.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.ThirdPartyBindApi;
import com.lorvelia.smarthome.net.entity.camera.TCameraInfo;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.ui.custom.TNoSpaceTextView;
import com.lorvelia.smarthome.util.common.ToastUtil;

public class TCameraRegisterActivity extends TBaseActivity implements View.OnClickListener {
    private TNoSpaceTextView editVerifyCode;
    TextView                 getVerifyCode;//获取验证码
    TextView                 reminder; //注册提醒

    /**
     * Holds the running countdown so cancel can stop it; stays null until startCountDown runs.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Format string for the countdown label, loaded once in initView; String.format fills in the
     * remaining seconds.
     */
    String strCountDown;

    /**
     * Platform key sent with both requests, chosen from the device type in initView.
     */
    private String thirdparty;

    TCameraInfo cameraInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_register);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("第三方平台注册");
        cameraInfo = (TCameraInfo) getIntent().getSerializableExtra("camera_info");
        // Without camera info there is no platform key, so the screen closes.
        if (cameraInfo == null) {
            ToastUtil.showToast(context, "获取摄像头信息失败");
            finish();
        } else if (cameraInfo.getDevType() == 5) {
            thirdparty = "yingshi";
        } else {
            thirdparty = "lecheng";
        }
        editVerifyCode = (TNoSpaceTextView) findViewById(R.id.edit_verify_code);
        getVerifyCode = (TextView) findViewById(R.id.txt_verify_code);
        reminder = (TextView) findViewById(R.id.txt_register_reminder);
        getVerifyCode.setText("获取验证码");
        getVerifyCode.setOnClickListener(this);
        strCountDown = getString(R.string.number_send_verify_code);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.finish, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_finish:
                commit();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_verify_code:
                showLoadding("正在获取短信验证码...");
                // Nothing in this class dismisses this loading dialog; the request result goes to
                // RegisterCodeListener, which is given this activity.
                new ThirdPartyBindApi().bindThirdparty(thirdparty, new RegisterCodeListener(this));
                break;
        }
    }

    private void commit() {
        String code = editVerifyCode.getText()
                                    .toString();
        // An empty code is rejected locally without a request; any non-empty text is sent as
        // typed.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(context, "请输入正确的验证码");
        } else {
            showLoadding("注册中...");
            new ThirdPartyBindApi().bindThirdpartyWithSms(thirdparty, code, new RegisterTokenListener(this));
        }
    }

    /**
     * 开始倒计时
     */
    final void startCountDown(TextView retVerify) {
        retVerify.setText(String.format(strCountDown, 59));
        retVerify.setEnabled(false);
        // Runs for 60000 ms with a tick every 1000 ms, about 60 ticks; the label has already been
        // set to 59 seconds and disabled, so it cannot be tapped again while counting.
        countDownTimer = new RegisterCountDownTimer(this, 60000, 1000, retVerify);
        countDownTimer.start();
    }

    /**
     * 关闭计时器
     */
    public void cancel() {
        // Does nothing if no countdown has been started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 完成倒计时的设置
     */
    public void finishCountDown() {
        // Restores the label text and re-enables it so another code can be requested.
        getVerifyCode.setText(R.string.send_verify_code);
        getVerifyCode.setEnabled(true);
    }

}
