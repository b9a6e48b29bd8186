/*
 * Second step: the user enters the new number. It reuses the parent's validator, dialog and
 * ResponseCallback, and overrides the layout, menu, dialog text, submit and success hooks. The old
 * number arrives as an intent extra read in initParam. The submit goes out only when the user is
 * logged in and the new number differs from the old one. On success the verification-code screen
 * opens, and its RESULT_OK is passed back so the check screen finishes too.
 */
package com.lorvelia.smarthome.bindphone;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.lorvelia.crypto.RsaEncryptor;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.data.ServiceHolder;
import com.lorvelia.smarthome.login.TVerifyCodeActivity;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;

/**
 * @title: TModifyBindNumberActivity
 * @描述: 输入新的手机号
 */
public class TModifyBindNumberActivity extends TCheckBindNumberActivity {
    /**
     * Has the same value as the parent's MODIFY_BIND_CODE, but here it tags only the
     * verification-code request.
     */
    public static final int VERIFY_REQUEST_CODE = 100;
    private String oldPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the "1/3" title that the parent's onCreate has already set.
        setTitle("修改已绑定手机(2/3)");
        //去除actionbar
        getSupportActionBar().hide();
    }

    public static void startActivity(Activity activity, String phoneNumber, int requestCode) {
        Intent intent = new Intent(activity, TModifyBindNumberActivity.class);
        intent.putExtra("oldPhoneNumber", phoneNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParam(Bundle bundle) {
        super.initParam(bundle);
        // The key must match the extra written in startActivity.
        oldPhoneNumber = bundle.getString("oldPhoneNumber");
    }

    public String getOldPhoneNumber() {
        return oldPhoneNumber;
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
    protected int getLayoutId() {
        return R.layout.activity_modify_bind;
    }

    @Override
    protected void configDialog(ProgressDialog dialog) {
        dialog.setMessage("正在绑定新的手机号···");
    }

    @Override
    protected void onNetSuccess() {
        // The verification screen receives the new number, and the old number is added as an extra
        // on the same intent.
        Intent intent = TVerifyCodeActivity.buildIntent(this, getPhoneNumber(),
                "", 3);
        intent.putExtra("oldPhoneNumber", oldPhoneNumber);
        startActivityForResult(intent, VERIFY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == VERIFY_REQUEST_CODE) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onNetSubmit(String phoneNumber) {
        // When the user is not logged in the method does nothing: no dialog, no toast and no
        // request.
        boolean isLogin = ServiceHolder.getInstance().getUserManager(this).isLoggedIn();
        if (isLogin) {
            hideSoftInput();
            setPhoneNumber(phoneNumber);
            // The plain numbers are compared before encryption; resubmitting the current number
            // shows a toast instead of sending a request.
            if (!phoneNumber.equals(oldPhoneNumber)) {
                showDialog();
                new TUserAPI().modifyBindNumber(RsaEncryptor.encrypt(oldPhoneNumber),
                        RsaEncryptor.encrypt(phoneNumber), "", "0", new ResponseCallback());
            } else {
                Toast.makeText(this, "你当前绑定的就是这个号码哦", Toast.LENGTH_LONG).show();
            }
        }
    }
}
