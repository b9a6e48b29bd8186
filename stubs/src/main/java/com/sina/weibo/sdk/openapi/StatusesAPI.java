// Stand-in for the Sina Weibo SDK StatusesAPI (not served by any registry): posting a status; the Weibo service is not reachable here, so every call reports an error.
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class StatusesAPI {

    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        notAvailable("statuses/upload", listener);
    }

    public void uploadUrlText(String status, String imageUrl, String picId, String lat, String lon,
                              RequestListener listener) {
        notAvailable("statuses/upload_url_text", listener);
    }

    private void notAvailable(String request, RequestListener listener) {
        if (listener != null) {
            listener.onWeiboException(new WeiboException("{\"error\":\"Weibo service not available\",\"error_code\":\"-1\",\"request\":\"" + request + "\"}"));
        }
    }
}
