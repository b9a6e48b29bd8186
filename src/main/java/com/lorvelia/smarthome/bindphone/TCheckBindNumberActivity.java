/*
 * First step of changing the bound phone number: the user re-enters the number currently bound to
 * the account. initData builds a FormValidator wired to BindNumberSubmitListener, and initView
 * attaches the validator's focus listener to the input field. The menu item calls validate(); on
 * success, onNetSubmit stores the number, shows the progress dialog and sends the RSA-encrypted
 * number through TUserAPI.modifyBindNumber. ResponseCallback either opens the next step through
 * onNetSuccess or toasts the error. A RESULT_OK from later screens is passed back through
 * setResult before this screen finishes.
 */
package com.lorvelia.smarthome.bindphone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.login.TCheckCustomBarActivity;
import com.lorvelia.smarthome.login.bindphone.TNewBindPhoneActivity;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.custom.TNoSpaceTextView;
import com.lorvelia.smarthome.util.common.ToastUtil;

/**
 * @title: TCheckBindNumberActivity
 * @描述: 检查已绑定的手机号
 */
public class TCheckBindNumberActivity extends TCheckCustomBarActivity implements View.OnClickListener {
    /**
     * Request code for TModifyBindNumberActivity; onActivityResult matches it together with
     * RESULT_OK to finish this screen as well.
     */
    public int MODIFY_BIND_CODE = 100;//修改已绑定手机RequestCode
    /**
     * The length rule (order 1) is checked before the pattern (order 2): 13812345678 passes both,
     * while 12812345678 has 11 digits but fails because its second digit is not 3–9.
     */
    @TextRule(
            order = 1,
            message = "请输入11位正确手机号",
            minLength = 11, maxLength = 11)
    @Regex(order = 2, pattern = "^1[3-9][0-9]{9}$", message = "请输入11位正确手机号")
    TNoSpaceTextView editCheckBind;
    /**
     * The field initializer runs before onCreate, so the callback already exists when initData
     * registers it with the validator.
     */
    private ValidationResultListener.SuccessCallback onSuccessListener = new BindNumberSubmitListener(this);
    private FormValidator validationHelper;
    private ProgressDialog progressDialog;
    private String phoneNumber;
    private TextView txtBind;

    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TCheckBindNumberActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // initData must run before initView, because initView reads validationHelper to get the
        // focus listener and that field is null until initData sets it.
        initData();
        initView();
        setTitle("修改已绑定手机(1/3)");
        //去除actionbar
        getSupportActionBar().hide();
    }

    protected int getLayoutId() {
        return R.layout.activity_check_bind;
    }

    //重写父类 外部是否可点
    @Override
    protected boolean checkData() {
        // Only emptiness is checked here; the number's format is checked by the validator when the
        // menu item is pressed.
        return !TextUtils.isEmpty(editCheckBind.getText());
    }

    @Override
    protected int getListenerMenuItemId() {
        return R.id.action_check_bind;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.check_bind;
    }

    @Override
    public void initData() {
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(onSuccessListener);

        progressDialog = new ProgressDialog(this);
        // This hook lets a subclass replace the message before the dialog is ever shown.
        configDialog(progressDialog);
    }

    protected void configDialog(ProgressDialog dialog) {
        dialog.setMessage("正在验证已绑定手机号···");
    }

    public void showDialog() {
        // The isShowing guards make repeated show or hide calls harmless, for example after a
        // second tap while a request is running.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void initView() {
        editCheckBind = (TNoSpaceTextView) findView(R.id.edit_check_bind);

        editCheckBind.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editCheckBind.addTextChangedListener(getTextWatcher());

        txtBind = (TextView) findView(R.id.txt_un_bind);
        if (txtBind != null) {
            txtBind.setOnClickListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The matched item consumes the event and returns true; any other item falls back to the
        // parent's handling.
        boolean isOk = true;
        if (item.getItemId() == getListenerMenuItemId()) {
            validationHelper.validate();
        } else {
            isOk = super.onOptionsItemSelected(item);
        }

        return isOk;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    //提交联网
    protected void onNetSubmit(String phoneNumber) {
        setPhoneNumber(phoneNumber);
        showDialog();

        // Only the first number argument is filled here; TModifyBindNumberActivity passes the new
        // number as the second one.
        new TUserAPI().modifyBindNumber(RsaEncryptor.encrypt(phoneNumber), "",
                "", "0", new ResponseCallback());
    }

    protected void onNetSuccess() {
        // The number saved in onNetSubmit becomes the old-number extra for the next step.
        TModifyBindNumberActivity.startActivity(this, getPhoneNumber(), MODIFY_BIND_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MODIFY_BIND_CODE) {
            setResult(RESULT_OK);
            finish();
        }
        //点击未绑定手机（旧手机号不可用，或者忘记旧手机号）并返回
        if (resultCode == RESULT_OK && requestCode == 772) {
            setResult(772);
            finish();
        }
    }

    /**
     * An inner, non-static class, so onNetSuccess and hideDialog run on the enclosing instance and
     * dispatch to a subclass's overrides.
     */
    public class ResponseCallback implements ResponseListener<String> {

        @Override
        public void onSuccess(ApiResponse<String> response) {
            onNetSuccess();
        }

        @Override
        public void onError(RequestError error) {
            // When the error carries no message, a generic failure text is shown instead of an
            // empty toast.
            if (TextUtils.isEmpty(error.getMessage())) {
                ToastUtil.showToast(context, "验证失败");
            } else {
                ToastUtil.showToast(context, error.getMessage());
            }
        }

        @Override
        public void onFinish() {
            // The dialog is dismissed here rather than in onSuccess or onError.
            hideDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_un_bind:
                // This request code must match the 772 check in onActivityResult.
                TNewBindPhoneActivity.startActivity(this, 772, 2);
                break;
        }
    }

}
