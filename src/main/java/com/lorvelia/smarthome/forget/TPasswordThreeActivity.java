package com.lorvelia.smarthome.forget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.LoginManager;
import com.lorvelia.smarthome.login.UserLoginCallback;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.social.util.MD5Util;

/**
 * Forgot password, step 3: the new password. The server answers with a login, so the user goes
 * straight to the main screen; the screen returns RESULT_OK.
 */
public class TPasswordThreeActivity extends TBaseActivity implements View.OnClickListener {

    @Password(order = 1, message = "请输入密码")
    @TextRule(order = 2, messageResId = R.string.password_verify_hint, minLength = 6)
    EditText editPassword;
    @ConfirmPassword(order = 3, message = "您两次输入的密码不一致")
    private EditText editAffirmPassword;
    private Button btnCommit;
    private ProgressDialog progressDialog;
    private FormValidator validationHelper;
    private String codes;
    private String verifyCode;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_password_three);
        initData();
        initView();
        setTitle(R.string.request_password_three_title);
    }

    @Override
    protected void initParam(Bundle params) {
        super.initParam(params);
        codes = params.getString("codes");
        verifyCode = params.getString("verifyCode");
        phoneNumber = params.getString("phoneNumber");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("codes", codes);
        outState.putString("verifyCode", verifyCode);
        outState.putString("phoneNumber", phoneNumber);
    }

    @Override
    public void initData() {
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(new ValidationResultListener.SuccessCallback() {
            @Override
            public void onSuccess() {
                submit(editPassword.getText().toString());
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交···");
    }

    @Override
    protected void initView() {
        editPassword = (EditText) findView(R.id.edit_password);
        editAffirmPassword = (EditText) findView(R.id.edit_affirm_password);
        btnCommit = (Button) findView(R.id.btn_commit);
        btnCommit.setOnClickListener(this);
        editPassword.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editAffirmPassword.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            hideSoftInput();
            validationHelper.validate();
        }
    }

    private void submit(String password) {
        progressDialog.show();
        // Hashed the same way as at login.
        new TUserAPI().updateForget(codes, RsaEncryptor.encrypt(phoneNumber), verifyCode,
                MD5Util.MD5(password.toLowerCase()), DeviceIdUtils.getDeviceId(this),
                new UserLoginCallback(new NewPasswordLoginListener()));
    }

    private class NewPasswordLoginListener implements LoginManager.LoginListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(TUser user) {
            progressDialog.dismiss();
            ToastUtil.showToast(TPasswordThreeActivity.this, "密码设置成功");
            user.setToken(CommonParams.commonParams.get("to8to_token"));
            UserUtils.saveUser(user);
            Intent i = new Intent(TPasswordThreeActivity.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(RequestError error) {
            progressDialog.dismiss();
            ToastUtil.showToast(TPasswordThreeActivity.this, error.getMessage());
        }
    }
}
