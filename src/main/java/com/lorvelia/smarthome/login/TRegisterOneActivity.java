/*
 * First step of registration: takes a phone number and agreement to the terms, asks the server for
 * a verification code, then hands over to the code-entry screen. The menu's next action copies the
 * number into phoneNumber and runs the validator, whose success callback is
 * CheckCodeReadyListener. getVerifyCode sends the encrypted number, the device id and getCode()
 * from the check-code base class. On success the code is saved under "codes" and
 * TVerifyCodeActivity opens for a result; an OK from it closes this screen with OK.
 */
package com.lorvelia.smarthome.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.crypto.EncryptUtil;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.login.checkcode.TCheckCodeBaseActivity;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;

public class TRegisterOneActivity extends TCheckCodeBaseActivity {

    /**
     * The length must be exactly 11 first, then the regex needs "1", a digit from 3 to 9 and nine
     * more digits: "13912345678" passes, "12912345678" fails the regex.
     */
    @Regex(order = 2, message = "请输入11位正确手机号", pattern = "^1[3-9][0-9]{9}$")
    @TextRule(order = 1, message = "请输入11位正确手机号", maxLength = 11, minLength = 11)
    private EditText editPhoneNumber;
    /**
     * Checked third: the terms box must be ticked.
     */
    @Checked(message = "请选择已阅读服务条款", order = 3)
    private CompoundButton checkReadRule;
    private TextView txtServicesOrdinance;
    /**
     * Mirrors the checkbox: initView sets it from the initial state, and the listener keeps it
     * current.
     */
    boolean isReadRule;
    private ProgressDialog progressDialog;
    private FormValidator validationHelper;
    private String phoneNumber;
    /**
     * Request code for the verify-code screen.
     */
    private final static int SEND_VERIFY_CODE = 0x64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_one);
        initData();
        initView();
        setTitle(R.string.register_one_title);
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(onSuccessListener);
    }

    private ValidationResultListener.SuccessCallback onSuccessListener = new CheckCodeReadyListener(this);

    @Override
    public void initView() {
        super.initView();
        editPhoneNumber = (EditText) findView(R.id.edit_phone_number);
        checkReadRule = (CompoundButton) findView(R.id.check_read_rule);
        txtServicesOrdinance = (TextView) findView(R.id.txt_services_ordinance);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取验证码···");
        isReadRule = checkReadRule.isChecked();

        editPhoneNumber.addTextChangedListener(getTextWatcher());
        checkReadRule.setOnCheckedChangeListener(onCheckedChangeListener);
        txtServicesOrdinance.setOnClickListener(onClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the verify-code screen is passed up and this screen closes.
        if (requestCode == SEND_VERIFY_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getTCheckCodeType() {
        return "1";
    }

    @Override
    protected boolean checkData() {
        // Only checks that the number is not empty; its format is left to the validator.
        return TextUtils.isEmpty(editPhoneNumber.getText()) ? false : true;
    }

    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isReadRule = isChecked;
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The terms page opens only while the network is up.
            if (isNetConnected) {
                Intent intent = new Intent(TRegisterOneActivity.this, TServicesOrdinanceActivity.class);
                startActivity(intent);
            } else {
                ToastUtil.showToast(TRegisterOneActivity.this, "当前网络不可用");
            }
        }
    };

    @Override
    protected int getListenerMenuItemId() {
        return R.id.action_next;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.register;
    }

    final void getVerifyCode() {
        // netFinish dismisses this dialog on success and on error; onFinish does nothing.
        progressDialog.show();
        new TUserAPI().getRegisterVerifyCode(getCode(),
                EncryptUtil.encrypt(phoneNumber),
                DeviceIdUtils.getDeviceId(this), "0",
                new RegisterCallback());
    }

    private void skipToNextActivity(String ss) {
        // The code is saved before the code-entry screen opens, which gets the number, an empty
        // string and 0.
        PrefsUtils.putString("codes", getCode());
        Intent intent = TVerifyCodeActivity.buildIntent(this, phoneNumber, "", 0);
        startActivityForResult(intent, SEND_VERIFY_CODE);
    }

    private void netFinish() {
        progressDialog.dismiss();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_next) {
            hideSoftInput();
            // The number is read before validation, so getVerifyCode sends the value that was
            // validated.
            phoneNumber = editPhoneNumber.getText().toString();
            validationHelper.validate();
        }

        return super.onOptionsItemSelected(item);
    }

    private class RegisterCallback implements ResponseListener<String> {
        @Override
        public void onSuccess(ApiResponse<String> data) {
            netFinish();
            skipToNextActivity(data.getData());
        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError(RequestError model) {
            // Shows the server's message, or a fixed text when it is empty, then closes the
            // dialog.
            if (!TextUtils.isEmpty(model.getMessage())) {
                Toast.makeText(context, model.getMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }
            netFinish();
        }
    }
}
