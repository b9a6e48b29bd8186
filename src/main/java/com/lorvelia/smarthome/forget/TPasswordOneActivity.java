package com.lorvelia.smarthome.forget;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.TVerifyCodeActivity;
import com.lorvelia.smarthome.login.checkcode.TCheckCodeBaseActivity;
import com.lorvelia.smarthome.net.entity.login.TForgetEntity;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;

/**
 * Forgot password, step 1: the phone number and the image check code. Sends the SMS code, then
 * opens the code screen (step 2). Returns RESULT_OK once the new password is set.
 */
public class TPasswordOneActivity extends TCheckCodeBaseActivity {

    private static final int SEND_VERIFY_CODE = TVerifyCodeActivity.FINISH_SET_PASSWORD_CODE;

    @Regex(order = 2, message = "请输入11位正确手机号", pattern = "^1[3-9][0-9]{9}$")
    @TextRule(order = 1, message = "请输入11位正确手机号", maxLength = 11, minLength = 11)
    private EditText editPhoneNumber;
    private ProgressDialog progressDialog;
    private FormValidator validationHelper;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_password_one);
        initData();
        initView();
        setTitle(R.string.request_password_one_title);
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(new ValidationResultListener.SuccessCallback() {
            @Override
            public void onSuccess() {
                if (isCheckCodeOK()) {
                    getVerifyCode();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        editPhoneNumber = (EditText) findView(R.id.edit_phone_number);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.hint_get_sms_code));
        editPhoneNumber.addTextChangedListener(getTextWatcher());
    }

    @Override
    public String getTCheckCodeType() {
        return "2";
    }

    @Override
    protected boolean checkData() {
        return !TextUtils.isEmpty(editPhoneNumber.getText());
    }

    @Override
    protected int getListenerMenuItemId() {
        return R.id.action_next;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.register;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            hideSoftInput();
            phoneNumber = editPhoneNumber.getText().toString().trim();
            validationHelper.validate();
        }
        return super.onOptionsItemSelected(item);
    }

    private void getVerifyCode() {
        progressDialog.show();
        // "0" asks for a text code; the image code was stored under "codes" by isCheckCodeOK.
        new TUserAPI().getForgetVerifyCode(getCode(), RsaEncryptor.encrypt(phoneNumber),
                DeviceIdUtils.getDeviceId(this), "0", new ForgetCodeCallback());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_VERIFY_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private class ForgetCodeCallback implements ResponseListener<TForgetEntity> {
        @Override
        public void onSuccess(ApiResponse<TForgetEntity> response) {
            // The phone number goes as both the shown number and the mobile the flow works on.
            Intent intent = TVerifyCodeActivity.buildIntent(TPasswordOneActivity.this, phoneNumber, phoneNumber,
                    TVerifyCodeActivity.PASSWORD_VERIFY_STATE);
            startActivityForResult(intent, SEND_VERIFY_CODE);
        }

        @Override
        public void onError(RequestError error) {
            if (!TextUtils.isEmpty(error.getMessage())) {
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFinish() {
            progressDialog.dismiss();
        }
    }
}
