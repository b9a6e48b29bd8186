/*
 * Final registration screen that collects a password, its confirmation, a nickname and an optional
 * avatar. Saripaar annotations on the fields define the rules FormValidator checks. The finish
 * button and nickname focus loss first reject all-digit nicknames, then run the validator, whose
 * success callback calls sendInfo. sendInfo posts the registration with the phone, code and codes
 * values received from the verify screen, and RegisterLoginCallback handles the login that
 * follows. The avatar is picked through MediaFactory, and its path comes back in onActivityResult.
 */
package com.lorvelia.smarthome.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.media.MediaFactory;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.device.camera.lc.common.util.MD5;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.DeviceIdUtils;

import java.util.List;

public class TRegisterThreeActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Request code passed to MediaFactory.show and matched in onActivityResult for the picker
     * result.
     */
    private static final int SELECT_IMG_CODE = 1;
    /**
     * Crop and camera results are matched by these codes; for either one, only a non-null
     * "imagePath" extra changes the avatar.
     */
    private static final int CROP_IMG_CODE = 101;
    private static final int SELECT_PIC_CODE = 100;
    private static final int CAMERA_IMG_CODE = 200;
    private ImageView imgUserHead;
    /**
     * The order values set the sequence in which Saripaar runs the rules; for example, "ab" fails
     * the minimum-length rule before the pattern is checked, and "a b c d" passes the length rule
     * but fails the pattern.
     */
    @Required(order = 3, message = "请输入您的昵称")
    @TextRule(order = 4, minLength = 4, message = "请输入4-15位字符昵称")
    @Regex(order = 5, message = "昵称仅支持中英文、数字或者“_”", pattern = "^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$")
    EditText editNickName;
    /**
     * Package-private because NickNameFocusListener and SendInfoListener read these fields
     * directly.
     */
    @Password(order = 1, message = "请输入密码")
    @TextRule(order = 2, messageResId = R.string.password_verify_hint, minLength = 6)
    EditText editPassword;
    @ConfirmPassword(order = 3, message = "您两次输入的密码不一致")
    private EditText editAffirmPassword;
    private Button btnFinishRegister;
    private String imgFilePath;
    private ProgressDialog progressDialog;
    private String phoneNumber;
    private String verifyCode;
    private String code;
    /**
     * These listeners are built in field initializers with this, before onCreate runs; each only
     * stores the reference, so the views are bound before any of them fires.
     */
    private ValidationResultListener.SuccessCallback onSuccessListener = new SendInfoListener(this);
    private View.OnFocusChangeListener nickNameEditListener = new NickNameFocusListener(this);
    private LoginManager.LoginListener loginCallBack = new RegisterLoginCallback(this);
    /**
     * Created in initData, which onCreate calls before initView, because initView takes its focus
     * listener from here.
     */
    FormValidator validationHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_three);
        initData();
        initView();
        setTitle(R.string.register_three_title);
        getSupportActionBar().hide();
    }


    @Override
    protected void initParam(Bundle params) {
        super.initParam(params);
        // These keys match the extras set by RegisterCodeCheckCallback when it starts this screen.
        this.phoneNumber = params.getString("phoneNumber");
        this.verifyCode = params.getString("verifyCode");
        this.code = params.getString("codes");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Phone and code are written under the same keys that initParam reads.
        outState.putString("phoneNumber", phoneNumber);
        outState.putString("verifyCode", verifyCode);
    }

    @Override
    public void initData() {
        validationHelper = new FormValidator(this);
        validationHelper.setValidationCallback(onSuccessListener);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在注册···");
    }

    @Override
    public void initView() {

        imgUserHead = (ImageView) findView(R.id.img_user_head);
        editPassword = (EditText) findView(R.id.edit_password);
        editAffirmPassword = (EditText) findView(R.id.edit_affirm_password);
        editNickName = (EditText) findView(R.id.edit_nick_name);
        btnFinishRegister = (Button) findView(R.id.btn_finish_register);


        btnFinishRegister.setOnClickListener(this);
        imgUserHead.setOnClickListener(this);

        editPassword.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editAffirmPassword.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editNickName.setOnFocusChangeListener(nickNameEditListener);
    }

    private void setHeadImg(String imgFilePath) {
        // The path is kept so sendInfo can pass it with the registration; the image view shows it
        // by parsing the path as a URI.
        this.imgFilePath = imgFilePath;
        imgUserHead.setImageURI(Uri.parse(imgFilePath));
    }

    private boolean checkData() {
        return true;
    }


    final void sendInfo(String password, String nickName) {
        //显示进度条
        progressDialog.show();

        //注册
        TUserAPI api = new TUserAPI();
        // The phone is RSA-encrypted and the password is lowercased before the MD5 hash, so
        // "Abc123" and "abc123" send the same hash; imgFilePath stays null when no avatar was
        // chosen. RegisterLoginCallback dismisses the dialog shown above through
        // hideProgressDialog.
        api.setRegisterInfo(code, RsaEncryptor.encrypt(phoneNumber), verifyCode,
                MD5.md5(password.toLowerCase()), nickName, imgFilePath, DeviceIdUtils.getDeviceId(this), new UserLoginCallback(loginCallBack));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_finish_register) {
            //注册
            if (!TextUtils.isEmpty(editNickName.getText())) {
                // This is the same all-digit check as NickNameFocusListener; a nickname like
                // "2024" stops here, so validate and the request never run.
                if (TextUtils.isDigitsOnly(editNickName.getText())) {
                    editNickName.setError("昵称不能为纯数字");
                } else {
                    validationHelper.validate();
                }
            } else {
                validationHelper.validate();
            }

        } else if (id == R.id.img_user_head) {
            //调起照相机或相册
            MediaFactory.getInstance().show(this, SELECT_IMG_CODE, true);
        }
    }

    final void hideProgressDialog() {
        // The isShowing guard makes repeated calls from the success and error paths harmless.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMG_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The picker returns a list of TPicFile under "selectedpics", and only the first
                // path is used; a null or empty list leaves the avatar unchanged.
                List<TPicFile> pics = (List<TPicFile>) data.getSerializableExtra("selectedpics");
                if (null != pics && pics.size() != 0) {
                    setHeadImg(pics.get(0).getPath());
                }
            }
        } else if (requestCode == CROP_IMG_CODE) {
            if (data != null) {
                String imgPath = (String) data.getSerializableExtra("imagePath");
                if (imgPath != null) {
                    setHeadImg(imgPath);
                }
            }
        } else if (requestCode == CAMERA_IMG_CODE && data != null) {
            String imgPath = (String) data.getSerializableExtra("imagePath");
            if (imgPath != null) {
                setHeadImg(imgPath);
            }
        }
    }

}
