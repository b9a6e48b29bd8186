/*
 * Keeps platform settings in a map under a key the caller chooses, so a supportPlatform call with
 * that key must come before login. login looks the key up, picks the implementation from the
 * stored platform value, starts it at once, and keeps it in the public loginInterface field.
 */
package com.lorvelia.social.Login;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvelia.share.wechat.WechatAuth;
import com.lorvelia.social.PLatFormInf;
import com.lorvelia.social.TSConstans;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the sign-in platforms (supportPlatformXX) and runs the sign-in of one of them. The
 * running sign-in is kept in loginInterface.
 */
public class LoginService {

    /**
     * Replaced on every login call that finds its platform.
     */
    public LoginInterface loginInterface;

    /**
     * Registering the same key again replaces the earlier settings.
     */
    private Map<String, PLatFormInf> platforms = new HashMap<>();

    public void supportPlatformQQ(String platform, String appid, String scope) {
        // An empty appid falls back to TSConstans.QQ_APPID, and an empty scope falls back to all.
        platforms.put(platform, new PLatFormInf(TSConstans.Platform_QQ, TextUtils.isEmpty(appid) ? TSConstans.QQ_APPID : appid,
                null, null, TextUtils.isEmpty(scope) ? "all" : scope));
    }

    public void supportPlatformSINA(String platform, String appKey, String appSecret, String redirectUrl, String scope) {
        // The Sina values are stored as given, with no defaults.
        platforms.put(platform, new PLatFormInf(TSConstans.Platform_SINA, appKey, appSecret, redirectUrl, scope));
    }

    public void supportPlatformWX(String platform, String appid, String appSecret) {
        // The stored platform value is the caller's key rather than a constant, so unless that key
        // equals the QQ or Sina constant, login takes the else branch; for example, key wx gives
        // WechatAuth.
        platforms.put(platform, new PLatFormInf(platform, TextUtils.isEmpty(appid) ? TSConstans.WX_APPID : appid,
                TextUtils.isEmpty(appSecret) ? TSConstans.WX_AppSecret : appSecret, null, TSConstans.WX_SCOPE));
    }

    public void login(String platform, Activity activity, LoginCallback callback) {
        PLatFormInf inf = platforms.get(platform);
        if (inf == null) {
            // For an unknown key the callback gets only onError(-1), and onStart is never called.
            callback.onError(-1, "未支持的登录平台");
            return;
        }
        callback.onStart();
        if (TSConstans.Platform_QQ.equals(inf.platform)) {
            loginInterface = new QQLogin(callback);
        } else if (TSConstans.Platform_SINA.equals(inf.platform)) {
            loginInterface = new SinaLogin(callback);
        } else {
            loginInterface = new WechatAuth(callback);
        }
        loginInterface.onStart(activity, inf);
    }
}
