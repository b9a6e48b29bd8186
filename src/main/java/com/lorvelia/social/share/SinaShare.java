/*
 * Posts to Sina Weibo through the SDK's StatusesAPI, using a token read from
 * SinaAccessTokenKeeper. share() saves its arguments in fields so that the shared listener and the
 * login path can replay the same request. When there is no token, or the API reports error code
 * 21332, login() runs a Weibo login through LoginService, and its success callback calls share()
 * again. A local image file is uploaded as a bitmap; any other image path is sent as a picture
 * URL. Outcomes are shown only as toasts.
 */
package com.lorvelia.social.share;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.sina.weibo.sdk.openapi.models.ErrorInfo;
import com.sina.weibo.sdk.openapi.models.Status;
import com.sina.weibo.sdk.openapi.models.StatusList;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.SinaAccessTokenKeeper;
import com.lorvelia.social.TSConstans;

import java.io.File;
import java.util.Map;

/**
 * @Desc 新浪微博分享
 */
public class SinaShare implements ShareInterface {


    Activity context;

    String mTitle;
    String mContent;
    String mImgUrl;
    String mTargeturl;

    ShareCallBack mShareCallBack;

    protected SinaShare() {

    }

    public SinaShare(Activity context) {
        this.context = context;
    }

    private LoginService mloginService;

    int count = 0;
    @Override
    public void share(String title, String content, String imgUrl, String targeturl, ShareCallBack shareCallBack) {
        // Kept in fields because mListener, a single shared instance, has no other way to know
        // what to resend after the token is rejected.
        mTitle = title;
        mContent = content;
        mImgUrl = imgUrl;
        mTargeturl = targeturl;
        mShareCallBack = shareCallBack;

        Oauth2AccessToken mAccessToken = SinaAccessTokenKeeper.readAccessToken(context);
        // Each missing token starts a fresh login, and count goes up by one for every login
        // started this way.
        if (mAccessToken == null) {
            // 需要授权，先登录新浪微博，登录成功后重新分享
            count++;
            login(mTitle, mContent, mImgUrl, mTargeturl, mShareCallBack);
        } else {
            StatusesAPI api = new StatusesAPI(context, TSConstans.SINA_APPKEY, mAccessToken);
            if (mImgUrl != null && new File(mImgUrl).exists()) {
                api.upload(mContent, BitmapFactory.decodeFile(mImgUrl), null,
                        null, mListener);
            } else if (mImgUrl != null && !new File(mImgUrl).exists()) {
                String picUrl = mImgUrl;
                if (picUrl.startsWith("https")) {
                    picUrl = picUrl.replaceFirst("https", "http");
                }
                // The target URL is appended directly to the content with no separator, and a null
                // mTargeturl adds the text "null".
                api.uploadUrlText(mContent + mTargeturl, picUrl, null, null, null, mListener);
            }
        }
    }

    /**
     * Creates and configures a new Weibo LoginService on each call, replacing the one
     * getMloginService returns. On success it reruns share() with these arguments, which also
     * refreshes the stored fields. Error and cancel end the flow without telling shareCallBack.
     */
    public void login(final String title, final String content, final String imgUrl, final String targeturl, final ShareCallBack shareCallBack) {

        mloginService = new LoginService();
        mloginService.supportPlatformSINA(TSConstans.Platform_SINA, TSConstans.SINA_APPKEY, "", "http://www.home-decor.example", "all");
        mloginService.login(TSConstans.Platform_SINA, context, new LoginCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Map<String, String> result) {
                share(title, content, imgUrl, targeturl, shareCallBack);
            }

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onCancel() {

            }
        });
    }



    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                // The reply is classified by its leading JSON key. A status list is parsed with no
                // further action, a single status shows a success toast, and any other non-empty
                // text is shown raw.
                if (response.startsWith("{\"statuses\"")) {
                    // 调用 StatusList#parse 解析字符串成微博列表对象
                    StatusList statuses = StatusList.parse(response);
                    if (statuses != null && statuses.total_number > 0) {
                    }
                } else if (response.startsWith("{\"created_at\"")) {
                    // 调用 Status#parse 解析字符串成微博对象
                    Status.parse(response);
                    if (context != null) {
                        Toast.makeText(context,
                                "分享成功", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (context != null) {
                        Toast.makeText(context, response, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (context != null) {
                ErrorInfo info = ErrorInfo.parse(e.getMessage());
                // 21332: 授权失效，重新登录后再分享
                if ("21332".equals(info.error_code)) {
                    count++;
                    login(mTitle, mContent, mImgUrl, mTargeturl, mShareCallBack);
                } else {
                    Toast.makeText(context, info.toString(), Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    };

    public LoginService getMloginService() {
        return mloginService;
    }
}
