/*
 * Application entry point. It holds app-wide static state (context, debug flag, current LiteOrm
 * database and a UserAccount) and receives push registration results. onCreate first stores the
 * static context, then starts the session manager in every process. Fresco and SdkInitializer run
 * only in the process whose name equals the package name. Push and the database are then set up in
 * all processes. There is one database file per user key: change2ShareDb uses the stored user key
 * or falls back to the own user id, and getLiteOrm makes sure a key is saved and an instance
 * exists.
 */
package com.lorvelia.smarthome.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.WindowManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.lorvelia.net.okhttp.OkHttpClientHolder;
import com.lorvelia.net.volley.VolleyConfig;
import com.lorvelia.pushsdk.PushClient;
import com.lorvelia.smarthome.connect.tcp.SessionManager;
import com.lorvelia.smarthome.net.api.DeviceTokenApi;
import com.lorvelia.smarthome.net.entity.haier.UserAccount;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.common.PrefsUtils;

import java.util.List;

public class TApplication extends Application implements PushClient.PushCallback {

    /**
     * Read by Volley, LiteOrm, push and the patch manager, so this one flag sets debug output for
     * all of them.
     */
    private static boolean isDebug = false;
    private static Context context;
    public static LiteOrm liteOrm;
    private static int dbVersion = 2;

    private static UserAccount userAccount = new UserAccount();
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: getDataBaseConfig reads getContext() when change2ShareDb builds the
        // database below.
        context = this;
        VolleyConfig.debugEnabled = isDebug;

        String processName = getProcessName(this);

        // Without a stored user, the session starts with an empty token for whatever id UserUtils
        // returns.
        if (UserUtils.getUser() != null) {
            SessionManager.getInstance().init(this, UserUtils.getUserId(), UserUtils.getUser().getToken());
        } else {
            SessionManager.getInstance().init(this, UserUtils.getUserId(), "");
        }

        // getProcessName returns null when no running process matches this pid. isEmpty treats
        // that the same as a secondary process, so Fresco and SDK setup are skipped.
        if (!TextUtils.isEmpty(processName)
                && TextUtils.equals(getPackageName(), processName)) {//判断进程名，保证只有主进程运行
            // image fetches go through the app's OkHttp client, so they follow the smarthome.server setting too
            Fresco.initialize(this, OkHttpImagePipelineConfigFactory.newBuilder(this, OkHttpClientHolder.getClient()).build());

            new SdkInitializer(this).init();
            // After SDK setup, the session gets the stored credentials again in the main process.
            if (UserUtils.getUser() != null) {
                SessionManager.getInstance().updateSession(UserUtils.getUserId(), UserUtils.getUser().getToken());
            }
        }
        //推送初始化
        initPush();
        //切换用户数据库
        change2ShareDb();
        // Besides reusing the instance from change2ShareDb, this saves a user key if none is
        // stored and applies the debug flag.
        getLiteOrm();
    }

    public static LiteOrm getLiteOrm() {
        // If no user key is stored, the "shareUid" preference takes priority over the own user id.
        // The chosen value is saved, so later calls skip this branch once it is non-empty.
        if (TextUtils.isEmpty(UserUtils.getStoredUserKey())) {
            if (!TextUtils.isEmpty(PrefsUtils.getString("shareUid"))) {
                UserUtils.saveUserKey(PrefsUtils.getString("shareUid"));
            } else {
                UserUtils.saveUserKey(UserUtils.getUserId());
            }
        }
        // An existing instance is returned unchanged even if the stored key changes later. Only
        // change2ShareDb, change2OwnDb or deleteShareDb replace it.
        if (liteOrm == null) {
            change2ShareDb();
        }
        liteOrm.setDebugged(isDebug);
        return liteOrm;
    }

    public static void setLiteOrm(LiteOrm liteOrm) {
        TApplication.liteOrm = liteOrm;
    }

    /**
     * Matches the current pid against the running processes. Returns null if the list is null or
     * no entry with a name matches.
     */
    private String getProcessName(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
                if (procInfo.pid == android.os.Process.myPid() && procInfo.processName != null) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * Opens the own user's database without replacing the static liteOrm, unlike change2OwnDb.
     */
    public static LiteOrm getOwnDb() {
        return LiteOrm.newSingleInstance(getDataBaseConfig(UserUtils.getUserId()));
    }

    public static void change2OwnDb() {
        liteOrm = LiteOrm.newSingleInstance(getDataBaseConfig(UserUtils.getUserId()));
    }

    public static void change2ShareDb() {
        String shareUid = UserUtils.getStoredUserKey();
        if (TextUtils.isEmpty(shareUid)) {
            change2OwnDb();
        } else {
            liteOrm = LiteOrm.newSingleInstance(getDataBaseConfig(shareUid));
        }
    }

    @NonNull
    private static DataBaseConfig getDataBaseConfig(String uid) {
        // The file name is the uid prefixed to "smarthome.db", so uid "1001" gives
        // "1001smarthome.db" and an empty uid gives "smarthome.db". DbMigration is passed as the
        // update listener for version dbVersion.
        return new DataBaseConfig(getContext(), uid + "smarthome.db",
                isDebug, dbVersion, new DbMigration());
    }

    public static void deleteShareDb(String token) {
        // An empty key does nothing. Otherwise the static liteOrm is replaced by the instance for
        // that key before its database is deleted.
        if (!TextUtils.isEmpty(token)) {
            liteOrm = LiteOrm.newSingleInstance(getDataBaseConfig(token));
            liteOrm.deleteDatabase();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate, so classes from
        // secondary dex files can load during startup.
        MultiDex.install(this);
    }

    public static UserAccount getUserAccount() {
        return userAccount;
    }

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    private void initPush() {
        //初始化相关代码
        PushClient.setDebug(isDebug);
        PushClient.init(this, null, null, null);
        PushClient.setAppKey(this, "", "");
        PushClient.register(this);
        PushClient.setOption(this, 10);
    }

    @Override
    public void onSuccess(String registrationId) {
        //过滤掉未登录用户，与服务器同步设备token
        if (!TextUtils.isEmpty(registrationId) && !TextUtils.isEmpty(UserUtils.getUserId())) {
            DeviceTokenApi tokenApi = new DeviceTokenApi();
            tokenApi.setDeviceToken(new AccountSyncCallback(this));
        }
    }

    @Override
    public void onFailure(String code, String message) {

    }
}
