package com.lorvelia.smarthome.router;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.net.api.RouterApi;
import com.lorvelia.smarthome.ui.base.TSaveMenuActivity;
import com.lorvelia.smarthome.util.common.CommonUtils;

/**
 * Changes the router's admin (login) password: the old one, then the new one twice.
 */
public class TModifyMangePwdActivity extends TSaveMenuActivity {

    EditText editOldPwd;
    EditText editNewPwd;
    EditText editConfirmPwd;
    ImageView imagePwdStatus;
    ImageView imageConfirmStatus;
    boolean isShowPwd = false;
    boolean isShowConfirmPwd = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_manage_pwd);
        initView();
    }

    @Override
    protected void initView() {
        setToolbar();
        setPageTitle("修改管理员密码");
        editOldPwd = (EditText) findViewById(R.id.edit_old_pwd);
        editNewPwd = (EditText) findViewById(R.id.edit_new_pwd);
        editConfirmPwd = (EditText) findViewById(R.id.edit_confirm_pwd);
        imagePwdStatus = (ImageView) findViewById(R.id.image_pwd_status);
        imageConfirmStatus = (ImageView) findViewById(R.id.image_confirm_status);
        setViewStatus(isShowPwd, editNewPwd);
        setViewStatus(isShowConfirmPwd, editConfirmPwd);
        imagePwdStatus.setOnClickListener(new NewPwdToggleListener(this));
        imageConfirmStatus.setOnClickListener(new ConfirmPwdToggleListener(this));
    }

    @Override
    protected void save() {
        String oldPwd = editOldPwd.getText().toString();
        String newPwd = editNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CommonUtils.isValidUsername(newPwd)) {
            Toast.makeText(this, R.string.wifi_manage_password_format, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwd.equals(editConfirmPwd.getText().toString())) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadding(getResources().getString(R.string.loaddding_message));
        new RouterApi().setPassword(oldPwd, newPwd, new PwdChangeCallback(this));
    }
}
