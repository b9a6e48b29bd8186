/*
 * Shares a link with title, summary and image to QQ through the Tencent connect SDK. When no
 * stored token exists for the QQ app id, share() starts a QQ login via LoginService and calls
 * itself again from the login success callback. rept counts login starts reported through onStart;
 * once it reaches 2, a missing token makes share() return without sharing. With a token, it fills
 * a Bundle and calls shareToQQ.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.TencentAccessTokenKeeper;

import java.util.Map;

/**
 * @Desc QQ分享
 */

public class QQShare implements ShareInterface {

    private c tencent = null;
    Activity context;

    /**
     * Shared by every recursive share() call made from the login callback. It is never reset, so
     * it limits logins over this object's whole life.
     */
    int rept = 0;

    private QQShare() {

    }

    public QQShare(Activity context) {
        this.context = context;
    }

    @Override
    public void share(final String title, final String content, final String
            imgUrl, final String targetUrl, final ShareCallBack back) {
        c accessToken = TencentAccessTokenKeeper.readAccessToken(context, TSConstans.QQ_APPID);
        // Example: on the first call rept is 0, so a login starts. onStart raises rept to 1, and
        // onSuccess calls share() again, which reads the stored token afresh.
        if (accessToken == null && rept < 2) {
            // 需要授权，先登录QQ，登录成功后重新分享
            LoginService loginService = new LoginService();
            loginService.supportPlatformQQ(TSConstans.Platform_QQ, TSConstans.QQ_APPID, "");
            loginService.login(TSConstans.Platform_QQ, context, new LoginCallback() {
                @Override
                public void onStart() {
                    rept++;
                }

                @Override
                public void onSuccess(Map<String, String> result) {
                    share(title, content, imgUrl, targetUrl, back);
                }

                @Override
                public void onError(int code, String message) {

                }

                @Override
                public void onCancel() {

                }
            });
            return;
        }
        // Reached only when rept is at least 2 and there is still no token. The ShareCallBack is
        // not called.
        if (accessToken == null) {
            return;
        }
        com.tencent.connect.share.QQShare qqShare = new com.tencent.connect
                .share.QQShare(context, accessToken.d());
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);//标题
        bundle.putString("summary", content);//摘要
        bundle.putString("targetUrl", targetUrl);//内容地址
        bundle.putString("imageUrl", imgUrl);//图片
        bundle.putString("imageUrl", imgUrl);
        qqShare.shareToQQ(context, bundle, new b() {
            // Completion and cancel are not passed on, so back receives nothing on any path
            // through this method.
            @Override
            public void onComplete(Object object) {

            }

            @Override
            public void onError(d d) {
                // The toast asking for the latest QQ client appears only when the error's a field
                // is -6 and an Activity is set.
                if (d.a == -6 && context != null) {
                    Toast.makeText(context, "请下载安装最新版qq客户端", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
}
