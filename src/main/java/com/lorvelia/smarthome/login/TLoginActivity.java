/*
 * Runs the sign-in screen: account and password login, three third-party logins, SMS login,
 * registration, password recovery and a dropdown of past accounts. Every click is refused while
 * there is no network, and the login button only runs the form validator, whose success callback
 * is built as a field before initData wires it in. Logins report through LoginResultListener,
 * which stores the user, moves the account to the front of a JSON list kept in preferences under
 * "account", then opens phone binding or the main screen. Results from child screens arrive in
 * onActivityResult, which first passes them to the current third-party login.
 */
package com.lorvelia.smarthome.login;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.mobsandgeeks.saripaar.annotation.TextRule;
import com.lorvelia.net.CommonParams;
import com.lorvelia.net.RequestError;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.forget.FormValidator;
import com.lorvelia.smarthome.forget.TPasswordOneActivity;
import com.lorvelia.smarthome.forget.ValidationResultListener;
import com.lorvelia.smarthome.login.bindphone.TNewBindPhoneActivity;
import com.lorvelia.smarthome.login.sms.TSmsLoginActivity;
import com.lorvelia.smarthome.main.MainActivity;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.ui.base.TBaseActivity;
import com.lorvelia.smarthome.util.common.AccountUtil;
import com.lorvelia.smarthome.util.common.AppUtil2;
import com.lorvelia.smarthome.util.common.DensityUtil;
import com.lorvelia.smarthome.util.common.DrawableUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.ToastUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.view.TDividerItemDecoration;
import com.lorvelia.social.util.MD5Util;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 * 类描述：登录activity
 */
public class TLoginActivity extends TBaseActivity implements View.OnClickListener, TAccountAdapter.OnItemClickListener, TAccountAdapter.OnItemDeleteListener {
    /**
     * Request codes for the forgotten-password, register and confirm-bind screens.
     * onActivityResult tells them apart, and an OK result from any of them closes this screen with
     * OK.
     */
    private static final int FORGET_PASSWORD_CODE = 0x65;
    private static final int REGISTER_CODE = 0x64;
    private static final int AFFIRM_BIND_CODE = 0x66;
    private Button btnLogin;
    private TextView txtWeiboLogin;
    private TextView txtQQLogin;
    private TextView txtForgetPassword;
    private TextView txtRegister;
    /**
     * Saripaar checks rules by their order values: the account must be present first, then the
     * password, then the password must be at least 6 characters, so "abc" fails only at the third
     * rule.
     */
    @Required(order = 1, message = "请输入您的账号")
    EditText editLoginAccount;
    @TextRule(order = 3, messageResId = R.string.password_verify_hint, minLength = 6)
    @Password(order = 2, message = "请输入密码")
    EditText editLoginPassword;
    private FrameLayout contentPanel;
    private LinearLayout moreOptions;
    private LinearLayout passwordContent;
    ProgressDialog progressDialog;
    /**
     * Past accounts, most recent first. saveAccountList writes them to preferences as JSON, and
     * the dropdown adapter is built on this same list object.
     */
    private LinkedList<String> accountList = new LinkedList<String>();
    private RecyclerView recyclerView;
    private TAccountAdapter adapter;
    private FormValidator validationHelper;
    private LoginManager loginOperate;
    private Gson gson = new Gson();
    ImageView clearAccount;
    ImageView moreAccount;
    private PopupWindow mPop;
    private View popView;
    /**
     * The last third-party login started, kept so that onActivityResult can hand results back to
     * it.
     */
    private ThirdPartyLogin loginMode;
    private LinearLayout loginBySms;
    private RelativeLayout loginContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // initData must run before initView, because initView takes focus listeners from
        // validationHelper, which initData creates.
        initData();
        initView();
    }

    /**
     * Opens the login screen unless the top activity of the running task already is one, so
     * repeated calls don't stack copies. The request code travels only as the "inform" extra; the
     * screen is started with plain startActivity, so no result comes back to the caller.
     */
    public static void startActivity(Activity activity, int requestCode) {
        ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName cn = runningTaskInfos.get(0).topActivity;
            // The match is a substring test on the component's string form, which contains the
            // class name.
            if (!cn.toString().contains("TLoginActivity")) {
                Intent intent = new Intent(activity, TLoginActivity.class);
                intent.putExtra("inform", requestCode);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void initData() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("登录中···");
        loginOperate = new LoginManager(this);
        validationHelper = new FormValidator(this);
        // onSuccessListener is a field initializer, so it is already set when onCreate calls this
        // method.
        validationHelper.setValidationCallback(onSuccessListener);
    }

    @Override
    public void initView() {
        contentPanel = (FrameLayout) findView(R.id.contentPanel);
        editLoginAccount = (EditText) findView(R.id.edit_login_account);
        editLoginPassword = (EditText) findView(R.id.edit_login_password);
        passwordContent = (LinearLayout) findView(R.id.ll_password);
        moreOptions = (LinearLayout) findView(R.id.ll_more_options);
        btnLogin = (Button) findView(R.id.btn_login);
        txtWeiboLogin = (TextView) findView(R.id.txt_weibo_login);
        txtQQLogin = (TextView) findView(R.id.txt_qq_login);
        txtForgetPassword = (TextView) findView(R.id.txt_forget_password);
        txtRegister = (TextView) findView(R.id.txt_register);
        clearAccount = (ImageView) findViewById(R.id.icon_clear_account);
        moreAccount = (ImageView) findViewById(R.id.icon_more_account);
        loginContent = (RelativeLayout) findViewById(R.id.rl_login_content);
        loginBySms = (LinearLayout) findViewById(R.id.ll_login_sms);
        contentPanel.setBackground(DrawableUtil.loadBitmapDrawable(R.drawable.loginbg));
        btnLogin.setOnClickListener(this);
        txtWeiboLogin.setOnClickListener(this);
        txtQQLogin.setOnClickListener(this);
        txtForgetPassword.setOnClickListener(this);
        txtRegister.setOnClickListener(this);
        findView(R.id.txt_weixinlogin).setOnClickListener(this);
        editLoginAccount.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        editLoginPassword.setOnFocusChangeListener(validationHelper.getFocusChangeListener());
        moreAccount.setOnClickListener(TLoginActivity.this);
        loginBySms.setOnClickListener(this);
        clearAccount.setOnClickListener(this);
        // Any edit shows the clear icon or hides it. It also brings back the password row and
        // buttons that showPopWindow hides, and setText from a dropdown pick fires it too.
        editLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null && !TextUtils.isEmpty(s)) {
                    clearAccount.setVisibility(View.VISIBLE);
                } else {
                    clearAccount.setVisibility(View.INVISIBLE);
                }
                showOnlyAccount(false);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restores the saved accounts and pre-fills the newest with the cursor at the end. A
        // malformed JSON string is caught and printed, and the list stays empty.
        String accountJson = PrefsUtils.getString("account");
        if (!TextUtils.isEmpty(accountJson)) {
            accountList.clear();
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            try {
                List<String> list = gson.fromJson(accountJson, listType);
                if (list != null && list.size() > 0) {
                    accountList.addAll(list);
                    editLoginAccount.setText(accountList.get(0));
                    editLoginAccount.setSelection(editLoginAccount.getText().length());
                    list.clear();
                }
                // The dropdown arrow shows whenever at least one account was restored.
                if (accountList.size() > 0) {
                    moreAccount.setVisibility(View.VISIBLE);
                } else {
                    moreAccount.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            moreAccount.setVisibility(View.GONE);
        }
    }

    private boolean checkLoginData() {
        return !AppUtil2.hasEmptyText(editLoginAccount, editLoginPassword);
    }

    /**
     * 账号密码登录
     */
    final void nativeLogin(String account, String password) {
        // Hides the keyboard, shows the dialog unless it is already up, and posts message 1 to
        // stopLogin 15000 ms later; onDestroy removes that message. The password is lowercased
        // before the MD5, so "Secret1" and "secret1" send the same hash.
        hideSoftInput();
        if (!progressDialog.isShowing()){
            progressDialog.show();
        }
        stopLogin.sendEmptyMessageDelayed(1, 15000);
        loginOperate.loginWithHashedPassword(MD5Util.MD5(password.toLowerCase()), account, new LoginResultListener(progressDialog, this));
    }

    /**
     * qq登录
     */
    private void qqLogin() {
        // Each third-party method takes a login object from loginOperate with its own selector
        // number and passes a matching bind callback. The result listener shares progressDialog
        // with password login.
        loginMode = loginOperate.getThirdPartyLogin(0, new LoginResultListener(progressDialog, this));
        loginMode.login(new QQAffirmBindCallback(this));
    }

    final void startAffirmBindActivity(String token, String userAccount, String from, int type) {
        // The callers hand on the openid, the nick and the unionid, in that order (QQLoginCallback).
        startActivityForResult(TAffirmBindActivity.buildIntent(this, token, userAccount, from, type), AFFIRM_BIND_CODE);
    }


    /**
     * 新浪微博登录
     */
    private void sinaLogin() {
        loginMode = loginOperate.getThirdPartyLogin(2, new LoginResultListener(progressDialog, this));
        loginMode.login(new SinaAffirmBindCallback(this));
    }

    /**
     * 微信登录
     */
    private void weixinlogin() {
        loginMode = loginOperate.getThirdPartyLogin(1, new LoginResultListener(progressDialog, this));
        loginMode.login(new WeixinAffirmBindCallback(this));
    }

    /**
     * 点击相应按钮login
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // This check runs before the switch, so with no connection even clearing the account field
        // or opening the dropdown ends in a toast.
        if (!isNetConnected) {
            ToastUtil.showToast(this, "当前网络不可用，请检查你的网络设置");
            return;
        }
        switch (v.getId()) {
            case R.id.icon_clear_account:
                editLoginAccount.setText("");
                break;
            // A second tap closes the open dropdown. Otherwise the keyboard is hidden and the
            // popup opens 50 ms later, through btnLogin's message queue.
            case R.id.icon_more_account:
                if (mPop != null && mPop.isShowing()) {
                    mPop.dismiss();
                } else {
                    hideSoftInput();
                    btnLogin.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPopWindow();
                        }
                    }, 50);
                }
                break;
            // Only validation happens here. Login goes on from the validator's success callback.
            case R.id.btn_login:
                validationHelper.validate();
                break;
            case R.id.txt_forget_password:
                Intent intos2 = new Intent(this, TPasswordOneActivity.class);
                startActivityForResult(intos2, FORGET_PASSWORD_CODE);
                break;
            case R.id.txt_register:
                Intent intos3 = new Intent(this, TRegisterOneActivity.class);
                startActivityForResult(intos3, REGISTER_CODE);
                break;
            case R.id.txt_qq_login:
                qqLogin();
                break;
            case R.id.txt_weixinlogin:
                weixinlogin();
                break;
            case R.id.txt_weibo_login:
                sinaLogin();
                break;
            case R.id.ll_login_sms:
                startActivity(new Intent(this, TSmsLoginActivity.class));
            default:
                break;
        }
    }


    /**
     * This is set at construction, before onCreate, and initData relies on it.
     */
    private ValidationResultListener.SuccessCallback onSuccessListener = new NativeLoginCallback(this);


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses hide rather than dismiss, so nativeLogin can show the same dialog again.
     */
    final void hideProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the third-party login first, whatever its request code.
        if (loginMode != null) {
            loginMode.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 771 && resultCode == Activity.RESULT_OK) {
            // The phone is bound after a login (LoginResultListener): on to the main screen.
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (requestCode == 771 && resultCode == -2) {
            // "Log in with the account that holds this phone" (bindphone.LoginClickListener).
            editLoginAccount.setText(data.getStringExtra("phoneNum"));
        }
        // An OK result from phone binding, confirm-bind, register or forgotten-password closes
        // this screen with OK for its starter. For 771 this runs after MainActivity was started
        // above.
        if (requestCode == 771 || requestCode == AFFIRM_BIND_CODE || requestCode == REGISTER_CODE || requestCode == FORGET_PASSWORD_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    //=============================================================================
    //账号列表更新，登录相关信息设置
    @Override
    public void onItemClick(String account) {
        editLoginAccount.setText(account);
        if (!TextUtils.isEmpty(editLoginAccount.getText())) {
            editLoginAccount.setSelection(editLoginAccount.getText().length());
        }
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    @Override
    public void onItemDelete(String account) {
        if (accountList.size() > 0) {
            accountList.remove(account);
            adapter.notifyDataSetChanged();
            if (accountList.size() == 0) {
                editLoginAccount.setText(null);
                moreAccount.setVisibility(View.GONE);
            } else {
                editLoginAccount.setText(accountList.get(0));
                if (!TextUtils.isEmpty(editLoginAccount.getText())) {
                    editLoginAccount.setSelection(editLoginAccount.getText().length());
                }
            }
            saveAccountList();
            if (accountList.size() <= 1) {
                moreAccount.setVisibility(View.GONE);
            } else {
                moreAccount.setVisibility(View.VISIBLE);
            }
        }
        if (mPop != null && mPop.isShowing()) {
            mPop.dismiss();
        }
    }

    /**
     * Replaces the whole preference value with the current list, keeping its order.
     */
    private void saveAccountList() {
        String json = gson.toJson(accountList);
        PrefsUtils.putString("account", json);
    }


    /**
     * 显示历史登录账户列表,点击后小三角变成朝上
     */
    final void showPopWindow() {
        popView = LayoutInflater.from(this).inflate(R.layout.pop_user_list, null, true);
        recyclerView = (RecyclerView) popView.findViewById(R.id.list_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TAccountAdapter(accountList, this);
        recyclerView.setHasFixedSize(true);//增加适配器时提高RecyclerView的性能
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new TDividerItemDecoration(this, 1));
        mPop = new PopupWindow(popView, loginContent.getWidth(), DensityUtil.dp2px(TApplication.getContext(), 141));
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        mPop.showAsDropDown(loginContent);
        mPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        moreAccount.setImageResource(R.mipmap.account_up);
        showOnlyAccount(true);
        // The listeners are attached after showing; the adapter uses them only when an item is
        // clicked.
        mPop.setOnDismissListener(new AccountPopupDismissListener(this));
        adapter.setOnItemClickListener(this);
        adapter.setOnItemDeleteListener(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes with RESULT_CANCELED and consumes the key, bypassing default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The password row, login button and extra options are shown or hidden together.
     */
    final void showOnlyAccount(boolean isOnly) {
        if (isOnly) {
            passwordContent.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            moreOptions.setVisibility(View.GONE);
        } else {
            passwordContent.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            moreOptions.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A field initializer; nativeLogin posts to it, and onDestroy clears it and then sets it to
     * null.
     */
    private Handler stopLogin = new LoginProgressHandler(this);
    /**
     * A non-static inner class: besides the dialog and activity it is given, it reads the outer
     * editLoginAccount and accountList to update this screen's account history.
     */
    public class LoginResultListener implements LoginManager.LoginListener {

        private ProgressDialog dialog;
        private Activity activity;

        public LoginResultListener(ProgressDialog dialog, Activity activity) {
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void onStart() {
            // The dialog is shown only if it exists, is not already showing and the activity is
            // not finishing.
            if (dialog != null && !dialog.isShowing() && !activity.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onSuccess(TUser user) {
            dismissDialog();
            // The token is copied from the shared request parameters under "to8to_token" before
            // saving. The session update below then reads it back through UserUtils.
            user.setToken(CommonParams.commonParams.get("to8to_token"));
            UserUtils.saveUser(user);
            UserUtils.saveUserKey(user.getUserId());
            PrefsUtils.putString("shareUid", user.getUserId());

            SessionManager.getInstance().updateSession(UserUtils.getUserId(), UserUtils.getUser().getToken());
            String account = editLoginAccount.getText().toString();
            // Removes every copy, then pushes the account to the front: with [b, a], logging in as
            // a gives [a, b].
            if (editLoginAccount != null && !TextUtils.isEmpty(account)) {
                while (accountList.contains(account)) {
                    accountList.remove(account);
                }
                accountList.addFirst(account);
                saveAccountList();
            }
            // An unbound account goes to phone binding with request code 771, which
            // onActivityResult handles. A bound one sets RESULT_OK, opens the main screen in a new
            // task and finishes.
            if (!AccountUtil.isBound()) {
                TNewBindPhoneActivity.startActivity(activity, 771, 1);
            } else {
                activity.setResult(Activity.RESULT_OK);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                activity.finish();
            }
        }

        @Override
        public void onError(RequestError errorModel) {
            dismissDialog();
            // The server's message is preferred, with a fixed fallback when it is empty.
            if (!TextUtils.isEmpty(errorModel.getMessage())) {
                ToastUtil.showToast(TLoginActivity.this, errorModel.getMessage());
            } else {
                ToastUtil.showToast(TLoginActivity.this, "用户名或密码错误，请重试");
            }
        }

        private void dismissDialog() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the popup and clears the background. Pending handler messages are removed
        // before the field is set to null.
        if (mPop != null) {
            mPop.dismiss();
            mPop = null;
        }
        contentPanel.setBackground(null);
        stopLogin.removeCallbacksAndMessages(null);
        stopLogin = null;
        super.onDestroy();
    }
}
