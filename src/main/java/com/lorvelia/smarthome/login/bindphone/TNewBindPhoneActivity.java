/*
 * Runs one screen for two modes, chosen by the "activityType" extra: BIND binds a phone, and any
 * other value unbinds one. onCreate calls initView, which reads the mode and adapts the layout,
 * then initData, which fetches a captcha image whose hash is kept for local checking. Pressing
 * commit first checks the captcha. In bind mode it then sends the encrypted phone, and a code-1
 * reply opens TNewBindTwoPhoneActivity for result 10034. In unbind mode it also requires an SMS
 * code and sends newUnBindPhone with step COMMIT. Results from the second screen are passed up to
 * this screen's caller.
 */
package com.lorvelia.smarthome.login.bindphone;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.net.ApiResponse;
import com.lorvelia.net.RequestError;
import com.lorvelia.net.ResponseListener;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.login.TCheckCustomBarActivity;
import com.lorvelia.smarthome.login.VerifyCodeController;
import com.lorvelia.smarthome.net.entity.login.BindPhoneData;
import com.lorvelia.smarthome.net.entity.login.TCheckCodeImage;
import com.lorvelia.smarthome.net.entity.login.TUnBindPhoneData;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.CommonUtils;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.social.util.MD5Util;
import com.lorvelia.crypto.RsaEncryptor;

public class TNewBindPhoneActivity extends TCheckCustomBarActivity implements View.OnClickListener {
    private EditText editPhone;
    private EditText editSmsCode;
    private EditText editImgCode;
    private Button commitButton;
    private TextView errorPhone;
    private TextView errorImgCode;
    private TextView errorSmsCode;
    private TextView txtSmsCode;
    private ImageView imgCheckCode;

    ProgressDialog dialog;
    private Dialog mHasBandDialog;

    String mToken;
    String mUid;
    private TCheckCodeImage checkCodeImage;
    private VerifyCodeController verifyCodeHelper;
    /**
     * Holds the unbind step value that UnBindPhoneCallback compares with COMMIT to choose between
     * the confirm dialog and starting the SMS countdown.
     */
    public String mStep;
    /**
     * BIND selects bind mode, and every other value selects unbind mode, including the default 0
     * when the extra is missing.
     */
    public int mCurrentActivityType;
    Dialog mDialog;
    /**
     * isCheckCodeOK sets this from the captcha field, and it is later sent with the bind or unbind
     * request.
     */
    String mImgCode;
    /**
     * Only commit() assigns this, so in bind mode newBindPhone receives whatever value it already
     * holds.
     */
    String mSmsCode;
    private RelativeLayout mLayoutDialog;

    /**
     * Values for the "fromType" extra, which is passed unchanged to the second bind screen.
     */
    public static final int FROM_SETTING = 2;
    public static final int FROM_LOGIN = 1;
    public static final int BIND = 0x0303;
    public static final int UN_BIND = 0x0304;
    public static final int UN_BING_SUCCESS = 0x030A;
    public static final int BING_FAILURE = 0x030B;
    /**
     * Step values for the unbind request; actionNet always sends COMMIT.
     */
    public static final String COMMIT = "2";
    public static final String GET_SMS = "1";

    /**
     * activityType also serves as the request code, so the caller's onActivityResult sees BIND or
     * UN_BIND as requestCode.
     */
    public static void startActivity(Activity activity,int activityType,int fromType) {

        Intent intent = new Intent(activity, TNewBindPhoneActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("fromType", fromType);

        activity.startActivityForResult(intent,activityType);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_action_phone);
        // initView must run first, because initData uses imgCheckCode and mToken, which initView
        // assigns.
        initView();
        initData();
        getSupportActionBar().hide();
    }

    @Override
    public void initData() {
        dialog = new ProgressDialog(this);
        // If the layout has no captcha image view, no captcha is fetched and isCheckCodeOK can
        // never pass.
        if (imgCheckCode != null) {

            imgCheckCode.setOnClickListener(new ChangeCheckCodeListener(this));
            new TUserAPI().getCheckCodeImage(mToken, DeviceIdUtils.getDeviceId(this),
                    getTCheckCodeType(), new CheckCodeImageCallback());
        }

    }

    public String getTCheckCodeType() {
        // The same type goes with the captcha fetch and with the bind or unbind request, so the
        // server can match them: "4" for binding, "8" for unbinding.
        return mCurrentActivityType==BIND?"4":"8";
    }

    @Override
    public void initView() {
        mCurrentActivityType = getIntent().getIntExtra("activityType",0);
        commitButton = (Button) findView(R.id.btn_commit);
        editPhone = (EditText) findView(R.id.edit_phone);
        TextView txt_tip_one = (TextView)findView(R.id.txt_tip_one);
        TextView txt_tip_two = (TextView)findView(R.id.txt_tip_two);
        LinearLayout layout_sms_code = (LinearLayout)findView(R.id.layout_sms_code);

        if(mCurrentActivityType ==BIND){
            setTitle("绑定手机(1)");
            commitButton.setText("提交");
            editPhone.setHint("请输入您要绑定的手机号码");

            txt_tip_two.setVisibility(View.VISIBLE);
            layout_sms_code.setVisibility(View.GONE);

            txt_tip_one.setText("* 绑定手机可以提高账号的安全性，方便找回密码");
            txt_tip_two.setText("* 根据国家互联网信息办公室发布的《移动互联网应用程序信息服务管理规定》，自2016年8月20日起，注册用户需基于移动电话号码等真实身份信息进行实名认证");

            // Only bind mode shows the tip dialog.
            showTipBandDialog();
        }else {
            setTitle("解绑手机");
            commitButton.setText("解绑");
            editPhone.setHint("请输入之前绑定的手机号码");

            txt_tip_two.setVisibility(View.GONE);
            layout_sms_code.setVisibility(View.VISIBLE);
            txt_tip_one.setText("* 解绑成功后，您可以通过用户名和密码登录该账号，我们稍后会通过短信将用户名发送到您手机上");
        }

        mToken = AccountUtil.getToken();
        mUid = UserUtils.getUserId();
        imgCheckCode = (ImageView) findView(R.id.img_check_code);
        editImgCode = (EditText) findView(R.id.edit_img_code);
        txtSmsCode = (TextView) findView(R.id.txt_verify_code);
        editSmsCode = (EditText) findView(R.id.edit_verify_code);
        commitButton = (Button) findView(R.id.btn_commit);
        commitButton.setOnClickListener(TNewBindPhoneActivity.this);
        editSmsCode.setOnClickListener(TNewBindPhoneActivity.this);
        verifyCodeHelper = new VerifyCodeController(TNewBindPhoneActivity.this);
        // onGetCodeListener is a field initializer, so it is already set during construction,
        // before onCreate reaches this line.
        verifyCodeHelper.setOnSendClickListener(onGetCodeListener);
        verifyCodeHelper.resetSendButton();

        errorPhone = (TextView) findView(R.id.txt_error_phone);
        errorImgCode = (TextView) findView(R.id.txt_error_img_code);
        errorSmsCode = (TextView) findView(R.id.txt_error_sms_code);
    }

    private void showTipBandDialog() {
        mDialog = new Dialog(this);

        // Converts dp to pixels for the current density; at density 2.0, 317.7 dp becomes 635.4,
        // which the cast truncates to 635 px, and 473.7 dp becomes 947 px.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,317.7F,getResources().getDisplayMetrics());
        int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,473.7F,getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);

        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//除去title
        mDialog.setContentView(rootView, layoutParams);
        rootView.findViewById(R.id.btn_i_know).setOnClickListener(new DismissDialogListener(this));
        // The dialog is built now, but ShowDialogRunnable is posted to run one second later
        // instead of showing it immediately.
        new Handler().postDelayed(new ShowDialogRunnable(this),1000);
    }

    private View.OnClickListener onGetCodeListener = new SendCodeClickListener(this);

    /**
     * Hashes the trimmed input with MD5, lower-cases it and compares it exactly with the code from
     * the loaded captcha. If no captcha has arrived yet, checkCodeImage is null and the input
     * counts as wrong. Both outcomes update the captcha error label.
     */
    protected boolean isCheckCodeOK() {
        mImgCode = editImgCode.getText().toString().trim();
        if (TextUtils.isEmpty(mImgCode)) {
            showErrorViewImgCode("* 请输入图形验证码");
            return false;
        } else if (checkCodeImage != null && MD5Util.MD5(mImgCode).toLowerCase().equals(checkCodeImage.getCode())) {
            hideErrorViewImgCode();
            return true;
        } else {
            showErrorViewImgCode("* 图形验证码错误");
        }
        return false;
    }

    protected void changeCheckCodeImage() {
        new TUserAPI().getCheckCodeImage(mToken, DeviceIdUtils.getDeviceId(this),
                getTCheckCodeType(), new CheckCodeImageCallback());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Both modes require a correct captcha before anything is sent.
                if(isCheckCodeOK()){
                    if(mCurrentActivityType == BIND){
                        String inputPhone = getInputPhoneNum();
                        if (TextUtils.isEmpty(inputPhone)) {
                            showErrorViewPhone("* 手机号码不能为空！");
                        } else {
                            hideErrorViewPhone();
                            // Unlike the unbind path, the bind request shows no progress dialog;
                            // BindPhoneCallback moves to the second screen on code 1 and toasts
                            // the server's message for other codes.
                            new TUserAPI().newBindPhone(mUid, mToken, RsaEncryptor.encrypt(inputPhone), mSmsCode, mImgCode,getTCheckCodeType(),"0","1", new BindPhoneCallback());
                        }
                    }else{
                        commit();
                    }

                }

                break;
        }
    }

    /**
     * This class calls actionNet only from commit(), which only runs in unbind mode. Setting mStep
     * to COMMIT before the request makes UnBindPhoneCallback treat a code-1 reply as final and
     * show the confirm dialog.
     */
    public void actionNet(String phoneNum, String verifyCode, String imgCode,String TcheckCodeType, String deviceId) {
        dialog.setMessage("");
        dialog.show();
        if(mCurrentActivityType==BIND){
            new TUserAPI().newBindPhone(mUid, mToken, phoneNum, verifyCode, imgCode,TcheckCodeType,"0","1", new BindPhoneSilentCallback());
        }else{
            mStep = COMMIT;
            new TUserAPI().newUnBindPhone(mUid, mToken, phoneNum, verifyCode, imgCode,TcheckCodeType,deviceId,mStep, new UnBindPhoneCallback());
        }

    }

    public String getUnBingStep(){
        return mStep;
    }

    @Override
    protected boolean checkData() {
        return false;
    }

    @Override
    protected int getListenerMenuItemId() {
        return 0;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    /**
     * On success the captcha hash is stored and its image shown. On error, a fixed prompt to tap
     * and reload is shown when the server message is empty.
     */
    public class CheckCodeImageCallback implements ResponseListener<TCheckCodeImage> {

        @Override
        public void onSuccess(ApiResponse<TCheckCodeImage> response) {
            final TCheckCodeImage data = response.getData();
            loadCheckCodeImage(data);

        }

        @Override
        public void onError(RequestError requestError) {
            if (TextUtils.isEmpty(requestError.getMessage())) {
                ToastUtil.showToast(context, "验证码加载失败，请点击重新加载");
            } else {
                ToastUtil.showToast(context, requestError.getMessage());
            }
        }

        @Override
        public void onFinish() {
        }
    }

    public class BindPhoneCallback implements ResponseListener<BindPhoneData> {

        @Override
        public void onSuccess(ApiResponse<BindPhoneData> response) {
            // A response with null data is ignored without any message.
            if (response.getData() != null) {
                BindPhoneData bindData = response.getData();
                if (bindData.getCode() == 1) {
                    ToastUtil.showToast(context, "验证码发送成功！");
                    startNextActivity();
                } else {
                    ToastUtil.showToast(context, bindData.getMsg().getContent());
                }
            }
        }

        @Override
        public void onError(RequestError requestError) {
            if (TextUtils.isEmpty(requestError.getMessage())) {
                ToastUtil.showToast(context, "网络错误，请稍后重试");
            } else {
                ToastUtil.showToast(context, requestError.getMessage());
            }
        }

        @Override
        public void onFinish() {
        }
    }


    /**
     * Stores the captcha before decoding it, so a later check uses the new hash even when its
     * image fails to decode and the old image stays visible.
     */
    private void loadCheckCodeImage(TCheckCodeImage checkCodeImage) {
        this.checkCodeImage = checkCodeImage;
        String base64CodeImg = checkCodeImage.getImg();
        if (!TextUtils.isEmpty(base64CodeImg)) {

            if(CommonUtils.decodeBase64Bitmap(base64CodeImg)!=null){
                imgCheckCode.setImageBitmap(CommonUtils.decodeBase64Bitmap(base64CodeImg));
            }else{
                ToastUtil.showToast(context, "验证码加载失败");
            }
        } else {
            ToastUtil.showToast(context, "验证码加载失败");
        }
    }

    /**
     * Requires a non-empty SMS code. The phone is trimmed and RSA-encrypted before sending, and
     * the device id goes with it.
     */
    private void commit() {
        mSmsCode = editSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(mSmsCode)) {
            showErrorViewSmsCode("* 请输入短信验证码");
        } else {
            hideErrorViewSmsCode();
            actionNet(RsaEncryptor.encrypt(editPhone.getText().toString().trim()), mSmsCode, mImgCode,getTCheckCodeType(), DeviceIdUtils.getDeviceId(TNewBindPhoneActivity.this));
        }
    }

    /**
     * Dismisses the progress dialog on both success and error. Reply code 1 is success. The other
     * codes route the server message to a field's error label: -2 to the phone field, -3 and -4 to
     * the captcha field, and -5 to -8 to the SMS field. Any other code becomes a toast.
     */
    public class UnBindPhoneCallback implements ResponseListener<TUnBindPhoneData> {
        final TNewBindPhoneActivity activity = TNewBindPhoneActivity.this;

        @Override
        public void onSuccess(ApiResponse<TUnBindPhoneData> response) {
            dialog.dismiss();
            if (response.getData() != null) {
                TUnBindPhoneData data = response.getData();
                int code = response.getData().getCode();
                TUnBindPhoneData.Msg msg = response.getData().getMsg();
                // Inline error labels use the same "* " prefix as the local messages, so server
                // content "X" is shown as "* X".
                String content = "* " + msg.getContent();
                switch (code) {
                    case 1:
                        if(COMMIT.equals(getUnBingStep())){
                            DialogUtil.showConfirmDialog(context, msg.getContent(), msg.getTitle(), new ClearMobilesDialogListener(this));
                        }else{
                            ToastUtil.showToast(context, msg.getContent());
                            verifyCodeHelper.startCountdown("");
                        }
                        break;
                    case -2:
                        showErrorViewPhone(content);
                        break;
                    case -3:
                    case -4:
                        showErrorViewImgCode(content);
                        break;
                    case -5:
                    case -6:
                    case -7:
                    case -8:
                        showErrorViewSmsCode(content);
                        break;
                    default:
                        ToastUtil.showToast(context, msg.getContent());
                }
            }
        }

        @Override
        public void onError(RequestError requestError) {
            dialog.dismiss();
            if (TextUtils.isEmpty(requestError.getMessage())) {
                ToastUtil.showToast(context, "验证码加载失败，请点击重新加载");
            } else {
                ToastUtil.showToast(context, requestError.getMessage());
            }
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Success is deliberately ignored; only request errors are reported, with a fixed message when
     * the server gives none.
     */
    public class BindPhoneSilentCallback implements ResponseListener<BindPhoneData> {

        @Override
        public void onSuccess(ApiResponse<BindPhoneData> response) {

        }

        @Override
        public void onError(RequestError requestError) {
            if (TextUtils.isEmpty(requestError.getMessage())) {
                ToastUtil.showToast(context, "网络错误,请稍微再试！");
            } else {
                ToastUtil.showToast(context, requestError.getMessage());
            }
        }

        @Override
        public void onFinish() {

        }
    }

    private void startNextActivity() {

        // 10034 must match the request code checked in onActivityResult. The phone is passed as
        // typed, without encryption, together with the captcha text already checked.
        TNewBindTwoPhoneActivity.startActivity(this,10034,getIntent().getIntExtra("fromType",0),getInputPhoneNum(),mImgCode);
    }


    /**
     * The show and hide helpers change visibility only when it differs, and setting the text
     * always replaces any earlier error.
     */
    final void showErrorViewPhone(String error) {
        errorPhone.setText(error);
        if (errorPhone.getVisibility() != View.VISIBLE) {
            errorPhone.setVisibility(View.VISIBLE);
        }
    }
    final void hideErrorViewPhone() {
        if (errorPhone.getVisibility() != View.GONE) {
            errorPhone.setVisibility(View.GONE);
        }
    }
    private void showErrorViewImgCode(String error) {
        errorImgCode.setText(error);
        if (errorImgCode.getVisibility() != View.VISIBLE) {
            errorImgCode.setVisibility(View.VISIBLE);
        }
    }
    final void hideErrorViewImgCode() {
        if (errorImgCode.getVisibility() != View.GONE) {
            errorImgCode.setVisibility(View.GONE);
        }
    }

    private void showErrorViewSmsCode(String error) {
        errorSmsCode.setText(error);
        if (errorSmsCode.getVisibility() != View.VISIBLE) {
            errorSmsCode.setVisibility(View.VISIBLE);
        }
    }
    final void hideErrorViewSmsCode() {
        if (errorSmsCode.getVisibility() != View.GONE) {
            errorSmsCode.setVisibility(View.GONE);
        }
    }

    public String getInputPhoneNum(){
        return editPhone.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes this screen with OK, and -2 closes it while passing the returned data
        // through. Any other result, such as the user backing out, leaves this screen open.
        if(requestCode == 10034){
            if(resultCode== Activity.RESULT_OK){
                setResult(Activity.RESULT_OK);
                finish();
            }else if(resultCode==-2){
                setResult(-2,data);
                finish();
            }
        }
    }
}
