/*
 * Starts the networking layer and third-party SDKs in the fixed order of init(). TApplication
 * calls it only in the main process. Network setup puts shared request parameters into
 * CommonParams: the stored user's uid and token if present, plus channel, app, version and OS
 * details, so later requests carry them. Camera setup also replaces the default uncaught-exception
 * handler with CrashLogger. Hot-patch setup hands PatchLoadListener to the patch manager and then
 * queries for a new patch.
 */
package com.lorvelia.smarthome.app;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.iflytek.cloud.SpeechUtility;
import com.taobao.sophix.SophixManager;
import com.lorvelia.net.CommonParams;
import com.lorvelia.net.NetConfig;
import com.lorvelia.net.NetInitializer;
import com.lorvelia.net.volley.VolleyConfig;
import com.lorvelia.smarthome.device.camera.lc.manager.CameraManager;
import com.lorvelia.smarthome.net.entity.login.TUser;
import com.lorvelia.smarthome.util.common.AppStatusUtil;
import com.lorvelia.smarthome.util.common.MetaDataUtil;
import com.lorvelia.smarthome.util.common.UserUtils;
import com.lorvelia.smarthome.util.event.eventhandler.HandlerRegistry;
import com.lorvelia.smarthome.util.zxing.share.QrCodeShareHandler;
import com.lorvelia.smarthome.util.zxing.share.ShareHandlerRegistry;
import com.lorvelia.social.TSConstans;
import com.umeng.analytics.MobclickAgent;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EzvizAPI;

class SdkInitializer {
    private Application application;

    SdkInitializer(Application application) {
        this.application = application;
    }

    /**
     * Each step reads only the Application and static helpers, so callers need just a constructed
     * instance. A second call would redo every registration.
     */
    public void init() {
        initSocialKeys();
        initNetwork();
        HandlerRegistry.registerHandlers();
        ShareHandlerRegistry.register("", new QrCodeShareHandler());
        initEzviz();
        initLechange();
        FeedbackAPI.init(application, "");
        initSophix();
        initUmeng();
        initSpeech();
    }

    private void initSocialKeys() {
        TSConstans.SINA_APPKEY = "";
        TSConstans.WX_APPID = "";
        TSConstans.WX_AppSecret = "";
    }

    private void initSpeech() {
        SpeechUtility.createUtility(application, "appid=YOUR_IFLYTEK_APP_ID");
    }

    private void initNetwork() {
        // The channel comes from the manifest meta-data UMENG_CHANNEL and falls back to "other".
        // It is sent as the "channel" parameter below.
        final String channel = MetaDataUtil.getMetaDataOrDefault("UMENG_CHANNEL", "other");
        VolleyConfig.retryCount = 0;

        TUser userData = UserUtils.getUser();
        // With no stored user, uid and token are left out of CommonParams. Only the fixed app and
        // system parameters are added.
        if (userData != null) {
            CommonParams.put("uid", userData.getUserId());
            CommonParams.put(CommonParams.tokenKey, userData.getToken());
        }

        String host = "https://api.example/smartcontrol.php";
        NetConfig.baseUrl = host;

        // The base URL is assigned to NetConfig before the network stack is built from it.
        new NetInitializer().init(NetConfig.baseUrl, application);

        CommonParams.put("version", "2.5");
        CommonParams.put("channel", channel);
        CommonParams.put("appid", "61");
        CommonParams.put("appversion", AppStatusUtil.getVersionName(application));
        CommonParams.put("appostype", "1");
        // The SDK level is sent as text, for example API 23 becomes "23".
        CommonParams.put("systemversion", "" + AppStatusUtil.getSdkVersion());

        // Sets the JVM-wide http.agent property to an empty string. The platform's URL connection
        // reads this property for its default User-Agent.
        System.getProperties().put("http.agent", "");
    }

    private static String ezvizAppKey = "";
    private static String ezvizApiUrl = "https://open.ys7.com";
    private static String ezvizAuthUrl = "https://auth.ys7.com";

    /**
     * CrashLogger captures the previously installed default handler when it is constructed. After
     * printing the stack trace it passes the crash on to that handler, so the normal crash
     * handling still runs.
     */
    private void initEzviz() {
        EZOpenSDK.showSDKLog(false);
        EZOpenSDK.enableP2P(true);
        EZOpenSDK.initLib(application, ezvizAppKey, "");

        EzvizAPI.getInstance().setServerUrl(ezvizApiUrl, ezvizAuthUrl);

        // 设置默认异常捕捉
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(this));
    }

    private void initLechange() {
        CameraManager.getInstance().init(application, "", "",
                "openapi.lechange.cn:443");
    }

    private void initSophix() {
        SophixManager.getInstance().setContext(application)
                .setAppVersion(AppStatusUtil.getVersionName(application))
                .setAesKey(null)
                .setEnableDebug(TApplication.isDebug())
                .setPatchLoadStatusStub(new PatchLoadListener(this))
                .initialize();
        // The query runs only after initialize(), and its results arrive at
        // PatchLoadListener.onLoad.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }

    private void initUmeng() {
        //场景类型设置接口:
        MobclickAgent.setScenarioType(application, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //手机安全配置加密
        if (AppStatusUtil.getSdkVersion() >= 23) {
            // Encryption is switched on only on API 23 and above. Lower levels skip this call.
            MobclickAgent.enableEncrypt(true);
        }
    }
}
