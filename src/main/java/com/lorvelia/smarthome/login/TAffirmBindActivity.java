package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.login.TUserAPI;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.AppUtil2;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.social.util.MD5Util;

/**
 * A QQ, WeChat or Weibo account that the cloud links to no account yet (its sign-in check answered
 * operationId 1): the user registers it as a new account, or binds it to an existing account with
 * that account's name and password. Either answer is a login: the user goes on to the main screen
 * and the login screen gets RESULT_OK for its AFFIRM_BIND_CODE.
 */
public class TAffirmBindActivity extends TBaseActivity implements View.OnClickListener {
    private String openId;
    private String nick;
    private String unionId;
    /** 0 QQ, 1 WeChat, 2 Weibo, as in LoginManager.getThirdPartyLogin. */
    private int type;
    private EditText editAccount;
    private EditText editPassword;
    private ProgressDialog progressDialog;

    public static Intent buildIntent(Context context, String openId, String nick, String unionId, int type) {
        Intent intent = new Intent(context, TAffirmBindActivity.class);
        intent.putExtra("openId", openId);
        intent.putExtra("nick", nick);
        intent.putExtra("unionId", unionId);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_bind);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中···");
        initView();
        setTitle("关联账号");
    }

    @Override
    protected void initParam(Bundle params) {
        super.initParam(params);
        openId = params.getString("openId");
        nick = params.getString("nick");
        unionId = params.getString("unionId");
        type = params.getInt("type");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("openId", openId);
        outState.putString("nick", nick);
        outState.putString("unionId", unionId);
        outState.putInt("type", type);
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.txt_nick)).setText(nick);
        editAccount = (EditText) findView(R.id.edit_bind_account);
        editPassword = (EditText) findView(R.id.edit_bind_password);
        findView(R.id.btn_register_new).setOnClickListener(this);
        findView(R.id.btn_bind_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        UserLoginCallback callback = new UserLoginCallback(new AffirmLoginListener());
        if (v.getId() == R.id.btn_register_new) {
            progressDialog.show();
            if (type == 0) {
                new TUserAPI().QQLogin(openId, nick, callback);
            } else if (type == 1) {
                new TUserAPI().weixinLogin(openId, nick, unionId, callback);
            } else {
                new TUserAPI().sinaLogin(openId, nick, callback);
            }
        } else if (v.getId() == R.id.btn_bind_account) {
            if (AppUtil2.hasEmptyText(editAccount, editPassword)) {
                ToastUtil.showToast(this, "请输入账号和密码");
                return;
            }
            hideSoftInput();
            progressDialog.show();
            String account = editAccount.getText().toString();
            // Hashed the same way as at login.
            String password = MD5Util.MD5(editPassword.getText().toString().toLowerCase());
            if (type == 0) {
                new TUserAPI().QQBindAccountLogin(openId, account, password, callback);
            } else if (type == 1) {
                new TUserAPI().weixinBindAccountLogin(openId, account, password, unionId, callback);
            } else {
                new TUserAPI().sinaBindAccountLogin(openId, account, password, callback);
            }
        }
    }

    /** The signed-in user is kept as the login screen keeps it, then the main screen opens. */
    private class AffirmLoginListener implements LoginManager.LoginListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(TUser user) {
            progressDialog.dismiss();
            user.setToken(CommonParams.commonParams.get("to8to_token"));
            UserUtils.saveUser(user);
            UserUtils.saveUserKey(user.getUserId());
            PrefsUtils.putString("shareUid", user.getUserId());
            SessionManager.getInstance().updateSession(UserUtils.getUserId(), UserUtils.getUser().getToken());
            Intent intent = new Intent(TAffirmBindActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError(RequestError error) {
            progressDialog.dismiss();
            ToastUtil.showToast(TAffirmBindActivity.this, error.getMessage());
        }
    }
}
