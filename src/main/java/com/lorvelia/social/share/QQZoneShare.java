/*
 * Shares a link with title, summary and image to QQ Zone through the Tencent connect SDK's
 * QzoneShare. When no stored token exists for the QQ app id, share() starts a QQ login through
 * LoginService and calls itself again on login success. rept counts login starts reported through
 * onStart, so after two starts a missing token ends the call silently. With a token, the request
 * Bundle is built and handed to shareToQzone.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.b;
import com.tencent.tauth.c;
import com.tencent.tauth.d;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.TencentAccessTokenKeeper;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Desc qq空间分享
 */

public class QQZoneShare implements ShareInterface {

    private c tencent = null;
    Activity context;

    public QQZoneShare(Activity context) {
        this.context = context;
    }

    /**
     * Never reset, so the two-login limit applies across every share() call on this object, not
     * per call.
     */
    int rept = 0;

    @Override
    public void share(final String title, final String content,
                      final String imgUrl, final String targetUrl, final ShareCallBack back) {
        c accessToken = TencentAccessTokenKeeper.readAccessToken(context, TSConstans.QQ_APPID);

        // Example: with no token and rept 0, a login starts and onStart sets rept to 1. A
        // successful login reruns share(), which reads the token again; a third attempt happens
        // only while rept is below 2.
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

        // Only reached once rept is 2 or more and no token exists. Nothing is reported to back.
        if (accessToken == null) {
            return;
        }
        QzoneShare qzoneShare = new QzoneShare(context, accessToken.d());
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("summary", content);
        bundle.putString("targetUrl", targetUrl);
        // This request takes image URLs as a string list, so the single imgUrl is wrapped. A null
        // imgUrl still becomes a one-element list holding null.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgUrl);
        bundle.putStringArrayList("imageUrl", imageUrls);
        qzoneShare.shareToQzone(context, bundle, new b() {
            @Override
            public void onComplete(Object object) {
            }

            @Override
            public void onError(d d) {
                // Only an error whose a field is -6 produces feedback: a toast asking for the
                // latest QQ client. Other errors, completion and cancel do nothing.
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
