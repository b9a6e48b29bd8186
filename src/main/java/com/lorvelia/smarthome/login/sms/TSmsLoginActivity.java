/*
 * Logs a user in with a phone number and an SMS code. Tapping the code text checks the number,
 * requests a code through SmsLoginApi and starts a 60-second countdown that keeps the text
 * disabled until VerifyCodeCountDownTimer calls finishCountDown. Tapping the login button checks
 * both fields and sends them to SmsLoginApi.smsLogin with a LoginResponseHandler. That handler
 * stores the token and loads user details, which end in the inner LoginResultListener; it saves
 * the user, updates the session and opens either the phone-binding screen or MainActivity. Helper
 * classes in this package read and write package-private fields such as txtHint, verifyCodeText,
 * strCountDown and countDownTimer directly.
 */
package com.lorvelia.smarthome.login.sms;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.login.LoginManager;
import com.lorvelia.smarthome.login.bindphone.TNewBindPhoneActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.api.SmsLoginApi;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.LogUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.event.MainThreadBus;

public class TSmsLoginActivity extends TBaseActivity implements View.OnClickListener {

    EditText editLoginAccount, editVerifyCode;
    private Button btnLogin;
    TextView txtHint;
    /**
     * Null until startCountDown runs, and set back to null by VerifyCodeCountDownTimer.onFinish.
     */
    CountDownTimer countDownTimer = null;
    TextView verifyCodeText;

    ProgressDialog progressDialog;
    private ImageView deletePhone, deleteCode;
    /**
     * Format pattern set in initView; the timer fills its %d with the whole seconds left.
     */
    String strCountDown;

    private FormValidator validationHelper;


    private ClearButtonBinder watcherAccount;
    private ClearButtonBinder watcherVerify;

    /**
     * Handed to FormValidator in initData; ValidationSuccessHandler forwards to nativeLogin.
     */
    private ValidationResultListener.SuccessCallback onSuccessListener = new ValidationSuccessHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        // initData must run before initView, because initView uses validationHelper and both
        // ClearButtonBinder objects that initData creates.
        initData();
        initView();
    }

    @Override
    public void initData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中···");

        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(onSuccessListener);

        watcherAccount = new ClearButtonBinder();
        watcherVerify = new ClearButtonBinder();
    }

    @Override
    public void initView() {
        setToolbar();
        editLoginAccount = (EditText) findView(R.id.et_supervisor_login_account);
        editVerifyCode = (EditText) findView(R.id.et_supervisor_login_verify_code);
        btnLogin = (Button) findView(R.id.btn_supervisor_login);
        txtHint = (TextView) findView(R.id.txt_hint);
        verifyCodeText = (TextView) findViewById(R.id.txt_verify_code);
        deletePhone = (ImageView) findViewById(R.id.icon_search_delete_phone);
        deleteCode = (ImageView) findViewById(R.id.icon_search_delete_code);
        btnLogin.setOnClickListener(this);
        verifyCodeText.setOnClickListener(this);
        deletePhone.setOnClickListener(this);
        deleteCode.setOnClickListener(this);

        // Focus changes on both inputs go to the validator's listener.
        editLoginAccount.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editVerifyCode.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        // Each binder ties an input to its clear icon; the icon cases in onClick empty the field
        // and hide the icon.
        watcherAccount.bind(editLoginAccount,deletePhone);
        watcherVerify.bind(editVerifyCode,deleteCode);

        strCountDown = "重新发送(" + "%ds" + ")";
    }

    /**
     * Reached through ValidationSuccessHandler. It hides the keyboard, shows the progress dialog
     * if it is hidden, logs a message and hides the dialog again; it sends no network request, as
     * the SMS login request is made by excuteLogin.
     */
    final void nativeLogin(final String loginAccount, final String verifyCode) {
        hideSoftInput();

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        LogUtils.logError("登录成功");
        hideProgressDialog();
    }


    @Override
    public void onClick(View v) {
        // isNetConnected is an inherited field; while it is false, every tap, the clear icons
        // included, only shows the no-network toast.
        if (isNetConnected) {
            switch (v.getId()) {
                case R.id.txt_verify_code:
                    // The number must pass CommonUtils.isMobileNumber before a code is requested,
                    // so an invalid number never starts the countdown.
                    if (CommonUtils.isMobileNumber(editLoginAccount.getText().toString())) {
                        getVerifyCode();
                    } else {
                        ToastUtil.showToast(TSmsLoginActivity.this, "请输入正确的手机号");
                    }
                    break;
                case R.id.icon_search_delete_phone:
                    deletePhone.setVisibility(View.INVISIBLE);
                    editLoginAccount.setText("");
                    break;
                case R.id.icon_search_delete_code:
                    deleteCode.setVisibility(View.INVISIBLE);
                    editVerifyCode.setText("");
                    break;
                case R.id.btn_supervisor_login:
                    // Checks run in order: the number must be non-empty and a mobile number, then
                    // the code must be non-empty; excuteLogin runs only when both pass.
                    if (TextUtils.isEmpty(editLoginAccount.getText().toString()) ||
                            !CommonUtils.isMobileNumber(editLoginAccount.getText().toString())) {
                        ToastUtil.showToast(TSmsLoginActivity.this, "请输入正确的手机号");
                    } else if (TextUtils.isEmpty(editVerifyCode.getText().toString())) {
                        ToastUtil.showToast(TSmsLoginActivity.this, "验证码不能为空");
                    } else {
                        excuteLogin();
                    }
                    break;
            }
        } else {
            ToastUtil.showToast(TSmsLoginActivity.this, "当前网络不可用，请检查你的网络设置");
        }
    }

    /**
     * The reply goes to LoginResponseHandler, which loads user details and then hands off to
     * LoginResultListener.
     */
    private void excuteLogin() {
        new SmsLoginApi().smsLogin(editLoginAccount.getText().toString().trim(), editVerifyCode.getText().toString().trim(), new LoginResponseHandler(this));
    }

    private void getVerifyCode() {
        // The countdown starts as soon as the request is sent, without waiting for the reply, so
        // it runs even if sending fails.
        new SmsLoginApi().requestSmsCode(editLoginAccount.getText().toString(), new VerifyCodeResponseHandler(this));
        startCountDown();
    }

    /**
     * hide rather than dismiss, so the same dialog can be shown again by a later login.
     */
    private void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a child screen, such as the phone-binding screen that LoginResultListener
        // opens with request code 771, is passed on and this screen closes.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always reports RESULT_CANCELED and finishes; returning true skips the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void startCountDown() {
        // The label shows 59 seconds before the timer starts; the timer then runs 60000 ms with
        // 1000 ms ticks, and each tick writes millisUntilFinished / 1000, so 42500 ms shows 42s.
        verifyCodeText.setText(String.format(strCountDown, 59));
        verifyCodeText.setTextColor(getResources().getColor(R.color.main_color_c7));
        // Disabling the text blocks further code requests until finishCountDown enables it again.
        verifyCodeText.setEnabled(false);
        countDownTimer = new VerifyCodeCountDownTimer(this, 60000, 1000);
        countDownTimer.start();
    }

    /**
     * Called from the timer's onFinish; restores the label text, its color and its clickable
     * state.
     */
    public void finishCountDown() {
        verifyCodeText.setText(R.string.send_verify_code);
        verifyCodeText.setTextColor(getResources().getColor(R.color.main_light_black));
        verifyCodeText.setEnabled(true);
    }


    /**
     * Created by LoginResponseHandler with this activity's progressDialog and the activity itself,
     * and passed into UserDetailCallback.
     */
    public class LoginResultListener implements LoginManager.LoginListener {

        private ProgressDialog dialog;

        public LoginResultListener(ProgressDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        private Activity activity;

        @Override
        public void onStart() {
            // The dialog is shown only if it exists, is hidden and the activity is not finishing,
            // so nothing is shown over a closing screen.
            if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onSuccess(TUser user) {
            dismissProgressDialog();

            // The token comes from CommonParams, where LoginResponseHandler put it, and is set on
            // the user before saving so the saved user carries it.
            user.setToken(CommonParams.commonParams.get("to8to_token"));

            UserUtils.saveUser(user);

            PrefsUtils.putString("shareUid", user.getUserId());


            // The id and token are read back from UserUtils, so this call relies on saveUser
            // having run above.
            SessionManager.getInstance().updateSession(UserUtils.getUserId(), UserUtils.getUser().getToken());

            // The SMS login path has already set bound to true in LoginResponseHandler, so it goes
            // to MainActivity; the binding screen opens only when bound is false.
            if (!AccountUtil.isBound()) {
                TNewBindPhoneActivity.startActivity(activity, 771, 1);
            } else {
                activity.setResult(RESULT_OK);
                Intent intent1 = new Intent(activity, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The refresh_all event is posted before MainActivity starts, and this screen then
                // finishes with RESULT_OK.
                MainThreadBus.getInstance().post("refresh_all");
                startActivity(intent1);
                activity.finish();
            }
        }

        @Override
        public void onError(RequestError error) {
            dismissProgressDialog();

            // Only a null message falls back to the fixed text; an empty non-null message is shown
            // as it is.
            if (error.getMessage() != null) {
                ToastUtil.showCenteredToast(error.getMessage());
            } else {
                ToastUtil.showCenteredToast("用户名或密码错误，请重试");
            }
        }

        /**
         * dismiss here, unlike hideProgressDialog in the activity, which only hides.
         */
        private void dismissProgressDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
