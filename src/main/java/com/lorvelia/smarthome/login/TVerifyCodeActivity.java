/*
 * Shared verify-code screen for registration, password reset, phone binding and phone change.
 * initParam reads the phone, the user name, verifyState (defaulting to registration) and the
 * current account's user id. initData then picks a VerifyCodeFlow for that state, and the SMS
 * link, voice link, next menu item and activity results are all delegated to it. A
 * VerifyCodeController owns the code input and resend countdown; the countdown starts in initView
 * and is cancelled in onDestroy. showDialog and hideDialog are the progress hooks that the flows
 * and their callbacks use.
 */
package com.lorvelia.smarthome.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;

public class TVerifyCodeActivity extends TCheckCustomBarActivity implements View.OnClickListener {

    /**
     * verifyState is read from the intent, and values 0 to 3 each map to a flow in initData.
     */
    public static final int REGISTER_VERIFY_STATE = 0;
    public static final int PASSWORD_VERIFY_STATE = 1;
    public static final int BIND_VERIFY_STATE = 2;
    public static final int MODIFY_PHONE_STATE = 3;
    public static final int CHANGE_FIND_PROFECT = 5;
    public static final int CHANGE_PROJECT_NUMBER = 4;
    /**
     * Request codes for follow-up screens; RegisterVerifyCodeState checks
     * FINISH_REGISTER_INFO_CODE.
     */
    public static final int FINISH_REGISTER_INFO_CODE = 100;
    public static final int FINISH_SET_PASSWORD_CODE = 101;
    public static final int FINISH_BIND_PHONE_CODE = 102;
    public static final int FINISH_MODIFY_PHONE_CODE = 103;
    ProgressDialog progressDialog;
    private String phoneNumber;
    private String userName;
    private String deviceId;
    private String userId;
    private Bundle bundle;
    private TextView txtRegisterReminder;
    private TextView txtVoiceVerifyCode;
    private VerifyCodeController verifyCodeHelper;
    private VerifyCodeFlow verifyCodeState;
    private int verifyState;


    /**
     * Sets the three extras initParam reads; it does not set "oldPhoneNumber", which initData
     * reads for MODIFY_PHONE_STATE.
     */
    public static Intent buildIntent(Context context, String phoneNumber, String userName, int verifyState) {
        Intent intent = new Intent(context, TVerifyCodeActivity.class);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("userName", userName);
        intent.putExtra("verifyState", verifyState);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_two);
        // initData must run before initView: the flow is built first (RegisterVerifyCodeState sets
        // the title in its constructor), then initView creates the controller that checkData and
        // getCurVerifyCode rely on.
        initData();
        initView();
        getSupportActionBar().hide();
    }

    @Override
    protected boolean checkData() {
        String verifyCode = verifyCodeHelper.getVerifyCodeInput().getText().toString();

        // Only a minimum length is enforced: "12345" returns false, and both "123456" and
        // "1234567" return true.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            return false;
        }
        return true;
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
    protected void initParam(Bundle params) {
        super.initParam(params);
        this.bundle = params;
        this.phoneNumber = params.getString("phoneNumber");
        this.verifyState = params.getInt("verifyState", REGISTER_VERIFY_STATE);
        this.userName = params.getString("userName");
        // userId always comes from the current application account, not from the bundle.
        this.userId = TApplication.getUserAccount().getUserId();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("phoneNumber", phoneNumber);
        outState.putString("userName", userName);
        outState.putString("userId", userId);
        outState.putInt("verifyState", verifyState);
    }

    @Override
    public void initData() {
        deviceId = DeviceIdUtils.getDeviceId(this);
        progressDialog = new ProgressDialog(this);
        switch (verifyState) {
            case REGISTER_VERIFY_STATE:
                verifyCodeState = new RegisterVerifyCodeState(this, userId, phoneNumber, userName, deviceId);
                break;
            case PASSWORD_VERIFY_STATE:
                verifyCodeState = new ForgetPasswordFlow(this, userId, phoneNumber, userName, deviceId);
                break;
            case BIND_VERIFY_STATE:
                verifyCodeState = new BindPhoneFlow(this, userId, phoneNumber, userName, deviceId);
                break;
            case MODIFY_PHONE_STATE:
                // For a phone change, the "oldPhoneNumber" extra is read from the saved bundle and
                // handed to the step through setNewPhone.
                ModifyBindPhoneStep modifyState = new ModifyBindPhoneStep(this, userId, phoneNumber, userName, deviceId);
                String oldPhone = bundle.getString("oldPhoneNumber");
                modifyState.setNewPhone(oldPhone);
                verifyCodeState = modifyState;
                break;
        }
    }

    public void showDialog(String hint) {
        // The message is updated even when the dialog is already showing, so a second call only
        // swaps the text.
        progressDialog.setMessage(hint);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public String getCurVerifyCode() {
        return verifyCodeHelper.getVerifyCodeInput().getText().toString();
    }

    @Override
    public void initView() {
        verifyCodeHelper = new VerifyCodeController(this);
        txtRegisterReminder = (TextView) findView(R.id.txt_register_reminder);
        // The masked phone is wrapped in an orange font tag, placed into the string resource's
        // placeholder, and rendered with Html.fromHtml.
        String register_reminder = getResources().getString(R.string.register_two_reminder, String.format("<font color='#ff8a00'>%s</font>", CommonUtils.maskPhone(phoneNumber)));
        txtRegisterReminder.setText(Html.fromHtml(register_reminder));
        txtVoiceVerifyCode = (TextView) findView(R.id.txt_voice_verify_code);
        String voice_code_hint = getResources().getString(R.string.voice_verify_code_hint, String.format("<font color='#ff8a00'>%s</font>", getString(R.string.voice_verify_code)));
        txtVoiceVerifyCode.setText(Html.fromHtml(voice_code_hint));
        txtVoiceVerifyCode.setOnClickListener(this);
        verifyCodeHelper.getVerifyCodeInput().addTextChangedListener(getTextWatcher());
        verifyCodeHelper.setOnSendClickListener(this);
        // The countdown starts as soon as the screen opens; getVerifyCodeFinish restarts it with
        // an empty string instead of null.
        verifyCodeHelper.startCountdown(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and the flow decides by request code whether to act on it.
        verifyCodeState.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The voice link and the controller's send control both register this activity as their
        // listener, so the view id picks the request type.
        if (id == R.id.txt_verify_code) {
            getVerifyCode();
        } else if (id == R.id.txt_voice_verify_code) {
            getVoiceVerifyCode();
        }
    }

    private void getVerifyCode() {
        showDialog(getString(R.string.hint_get_sms_code));
        // The "codes" preference is read fresh for each request, and the callback receives this
        // activity.
        verifyCodeState.getVerifyCode(PrefsUtils.getString("codes"), new GetVerifyCodeCallback(this));
    }


    private void getVoiceVerifyCode() {
        showDialog(getString(R.string.hint_get_voice_code));
        verifyCodeState.getVoiceVerifyCode(PrefsUtils.getString("codes"), new VoiceCodeCallback(this));
    }


    final void getVerifyCodeFinish(String msg) {
        // Restarts the controller countdown; the msg argument is not read here.
        verifyCodeHelper.startCountdown("");
    }


    @Override
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_next) {
            // The soft keyboard is hidden before the flow submits, and super still runs for every
            // menu item.
            hideSoftInput();
            verifyCodeState.submit();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops it from ticking after the activity is gone.
        verifyCodeHelper.cancelCountdown();
    }
}
