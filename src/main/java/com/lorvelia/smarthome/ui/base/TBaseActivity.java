/*
 * Base activity that wires every subclass into three app-wide broadcasts and gives it loading,
 * toolbar, status-bar and keyboard helpers. onCreate stores the context, initialises the push SDK,
 * creates the loading dialog, passes saved state or intent extras to initParam, and registers
 * receivers for connectivity changes, gateway-offline and relogin broadcasts, which onDestroy
 * unregisters. The isPause flag, false only between onResume and onPause, gates the offline and
 * relogin dialogs so only a resumed activity reacts. A relogin broadcast wipes the stored session,
 * user and device tables, then a dialog sends the user to the login screen.
 */
package com.lorvelia.smarthome.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvelia.net.CommonParams;
import com.lorvelia.pushsdk.PushSdk;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.net.entity.device.DeviceCat;
import com.lorvelia.smarthome.net.entity.device.SubDevice;
import com.lorvelia.smarthome.net.entity.device.TDevice;
import com.lorvelia.smarthome.net.entity.device.TGateWay;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.net.entity.share.TShareInfo;
import com.lorvelia.smarthome.util.LoadingDialog;
import com.lorvelia.smarthome.util.common.DialogUtil;
import com.lorvelia.smarthome.util.common.PrefsUtils;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Base activity which wraps the Android-common {@link android.app.Activity} class
 * for convenience. Feel free to extend any {@link android.app.Activity} with
 * this class.
 */
public abstract class TBaseActivity extends AppCompatActivity {
    /**
     * 是否已经连接到网络
     */
    public boolean isNetConnected = true;
    /**
     * Set to this activity in onCreate; the relogin dialog and its login intent are built from it.
     */
    public Context context;
    public Toolbar toolbar;
    public View toolbar_divider; // toolbar下面分割线
    /**
     * Created in onCreate and again lazily by showLoadding if it is null.
     */
    public LoadingDialog progressDialogUtil;
    private BroadcastReceiver myNetReceiver = new ConnectivityReceiver(this);
    private GatewayOfflineReceiver gateWayOfflineBroadCastReciver;
    private ReloginReceiver reloginBroadcastReceiver;
    /**
     * Written by ConnectivityReceiver on each connectivity broadcast.
     */
    NetworkInfo netInfo;
    ConnectivityManager connectivityManager;
    /**
     * True until the first onResume and after every onPause; the offline and relogin receivers do
     * nothing while it is true.
     */
    private boolean isPause = true;
    /**
     * Cleared for good by dontShowReloginMsg; while false, relogin broadcasts leave the session
     * untouched.
     */
    private boolean showReloginMsg = true;

    /**
     * Hook that receives the saved state or, on a fresh start, the intent extras; it is not called
     * when neither exists.
     */
    protected void initParam(Bundle bundle) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        PushSdk.init(this);
        progressDialogUtil = new LoadingDialog(this);

        // Saved state wins over the intent, so a recreated activity reads its own saved values
        // rather than the launch extras.
        if (savedInstanceState != null) {
            initParam(savedInstanceState);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            initParam(getIntent().getExtras());
        }

        // The three receivers stay registered from here until onDestroy, including while the
        // activity is in the background.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(myNetReceiver, filter);

        gateWayOfflineBroadCastReciver = new GatewayOfflineReceiver();
        IntentFilter filter2 = new IntentFilter("gatewayoffline");
        registerReceiver(gateWayOfflineBroadCastReciver, filter2);

        // 注册重新登陆的广播接收者; only senders holding the app's signature permission reach it
        reloginBroadcastReceiver = new ReloginReceiver();
        IntentFilter filterRelogin = new IntentFilter("relogin");
        registerReceiver(reloginBroadcastReceiver, filterRelogin, "com.lorvelia.smarthome.permission.RELOGIN", null);
    }

    /**
     * 设置布局
     */
    abstract protected void initView();

    /**
     * Unchecked cast: the caller's target type decides T, so a mismatch fails with
     * ClassCastException at the assignment.
     */
    protected <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    public void initData() {
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Call after the layout is set; without an R.id.toolbar view it does nothing, and
     * toolbar_divider may be null.
     */
    public void setToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_divider = findViewById(R.id.toolbar_divider);
        if (null != toolbar) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.icon_back_selector);
            toolbar.setNavigationOnClickListener(new ActivityFinishListener(this));
        }
    }

    /**
     * From KitKat the status bar is made translucent; on API 23 and up the decor is switched to
     * dark status-bar icons, while on 21 and 22 translucency is cleared again and the bar gets a
     * tinted background with the content laid out beneath it.
     */
    public void setfullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark_transparent_10));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * Looks up the system dimension status_bar_height in the android package and returns it in
     * pixels, or 0 when the device has no such resource.
     */
    public int getstatubarheight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as background so the offline and relogin receivers ignore broadcasts.
        isPause = true;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        MobclickAgent.onResume(this);
    }

    /**
     * Show loading prompt. Only execute this method AFTER onCreate() callback
     */
    public void showLoadding(String msg) {
        // A finishing activity shows nothing; otherwise the dialog is recreated if it was cleared.
        if (!isFinishing()) {
            if (progressDialogUtil == null) progressDialogUtil = new LoadingDialog(this);
            progressDialogUtil.showMessage(msg);
        }
    }

    public void showLoadding(String msg, boolean cancelable) {
        if (!isFinishing()) {
            if (progressDialogUtil == null) progressDialogUtil = new LoadingDialog(this);
            // The single cancelable flag is passed for both options of showMessageWithOptions.
            progressDialogUtil.showMessageWithOptions(msg, cancelable, cancelable);
        }
    }

    /**
     * Dismiss the loading prompt. Only execute this method AFTER onCreate() callback
     */
    public void dismissLoadding() {
        if (!isFinishing()) {
            // Dismisses only a dialog that exists and is showing; a finishing activity is left
            // alone.
            if (progressDialogUtil != null && progressDialogUtil.isShowing()) {
                progressDialogUtil.dismiss();
            }
        }
    }

    /**
     * Set the activity title. Only execute this method AFTER onCreate() callback
     */
    public void setPageTitle(String titleStr) {
        setTitle(titleStr);
    }

    /**
     * true shows the password as plain text, false masks it.
     */
    public void setViewStatus(boolean showPsd, EditText passwordEdt) {
        if (showPsd) {
            passwordEdt
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
        } else {
            passwordEdt
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
    }

    /**
     * Called by ConnectivityReceiver on each broadcast that finds no available network.
     */
    protected void noNetConnected() {
    }

    /**
     * Called by ConnectivityReceiver on each broadcast that finds an available network.
     */
    protected void reConnected() {
    }

    @Override
    protected void onDestroy() {
        // Each receiver registered in onCreate is unregistered before the superclass teardown.
        if (myNetReceiver != null)
            unregisterReceiver(myNetReceiver);
        if (gateWayOfflineBroadCastReciver != null)
            unregisterReceiver(gateWayOfflineBroadCastReciver);
        if (reloginBroadcastReceiver != null)
            unregisterReceiver(reloginBroadcastReceiver);

        super.onDestroy();
    }

    /**
     * 之后不再显示"请重新登录"的错误提示。
     */
    public void dontShowReloginMsg() {
        // Not reset anywhere here, so it holds for the rest of this instance's life.
        showReloginMsg = false;
    }

    /**
     * 请重新登录的广播接收者
     */
    class ReloginReceiver extends BroadcastReceiver {
        /**
         * Exposes the enclosing activity to ReloginDialogListener.
         */
        final TBaseActivity activity = TBaseActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            TUser userinfo = UserUtils.getUser();
            if (null != userinfo) {
                logoutAndShowRelogin(intent, userinfo);
            }
        }

        private void logoutAndShowRelogin(Intent intent, TUser userinfo) {
            // Runs only for a resumed activity that still shows relogin messages; setting isPause
            // at once makes further relogin broadcasts no-ops until the next onResume, so a single
            // dialog appears.
            if (userinfo != null && !isPause && showReloginMsg) {
                isPause = true;
                // Removes the token and uid entries from the shared request parameters and clears
                // the session kept by SessionManager.
                CommonParams.commonParams.remove("to8to_token");
                CommonParams.commonParams.remove("uid");
                SessionManager.getInstance().clearSession();
                PrefsUtils.putString("shareUid", "");
                PrefsUtils.remove("shareUid");

                UserUtils.saveUserKey(null);
                UserUtils.clearUser();
                // 退出清除数据
                TApplication.getLiteOrm().delete(TShareInfo.class);
                TApplication.getLiteOrm().delete(TDevice.class);
                TApplication.getLiteOrm().delete(TGateWay.class);
                TApplication.getLiteOrm().delete(SubDevice.class);
                TApplication.getLiteOrm().delete(DeviceCat.class);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog text comes from the broadcast's msg extra.
                builder.setMessage(intent.getStringExtra("msg"));
                builder.setPositiveButton("我知道了", new ReloginDialogListener(this));
                // Not cancelable, so the only way out is the button, which leads to the login
                // screen.
                builder.setCancelable(false);
                AlertDialog ad = builder.create();
                ad.show();
                ad.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
                ad.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.main_color_style));
            }
        }
    }

    /**
     * 网关离线的广播接收者
     */
    class GatewayOfflineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Background activities ignore the broadcast, so only resumed ones show the dialog.
            if (isPause) {
                return;
            }
            DialogUtil.showButtonsDialog(TBaseActivity.this
                    , "星辰盒子已离线，请检查"
                    , "1.请检查设备是否通电并正常工作。\n2.盒子连接的路由器是否正常工作。\n3.设备是否被其他人重置、连接。\n4.若问题仍存在，可重置后重新添加。欢迎提出反馈意见，帮助我们提升体验。"
                    , "刷新列表"
                    , "取消"
                    , new OfflineRefreshListener(this));

            // 获取数据库中的网关
            com.litesuits.orm.LiteOrm liteOrm = TApplication.getLiteOrm();
            // Only the first stored gateway is marked offline (online = 0) and written back; an
            // empty or null result changes nothing.
            List<TGateWay> gateWayList = liteOrm.query(TGateWay.class);
            if (null != gateWayList && gateWayList.size() > 0) {
                TGateWay gateWay = gateWayList.get(0);
                gateWay.setOnline(0);
                liteOrm.update(gateWay);
            }
        }
    }
}
