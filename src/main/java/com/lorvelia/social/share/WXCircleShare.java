/*
 * Sends a web page link with title, description and an optional thumbnail to the WeChat timeline
 * through the WeChat open SDK. share() does all the work on a new Thread, because the thumbnail
 * may be read from a file or fetched through WXUtil. The API object is created and registered
 * again on every call, and the ShareCallBack is never invoked.
 */
package com.lorvelia.social.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * @Desc 微信朋友圈分享.
 */

public class WXCircleShare implements ShareInterface {

    private int THUMB_SIZE = 200;

    Context context;
    String wxappid;

    public WXCircleShare(Context context, String wxappid) {
        this.wxappid = wxappid;
        this.context = context;
    }

    @Override
    public void share(final String title, final String content,
                      final String imgUrl, final String targetUrl, final ShareCallBack back) {
        new Thread() {
            public void run() {
                super.run();
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,
                        wxappid);
                iwxapi.registerApp(wxappid);
                try {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = targetUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = title;
                    msg.description = content;
                    Bitmap thumb = null;
                    // An empty or null imgUrl leaves thumbData unset, so the link goes without a
                    // thumbnail. Otherwise an existing path is decoded from disk and anything else
                    // goes to WXUtil.getInputStream; either Bitmap is turned into bytes by
                    // WXUtil.compressImage.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        if (new File(imgUrl).exists()) {
                           thumb = BitmapFactory.decodeFile(imgUrl);
                        } else {
                            thumb = WXUtil.getInputStream(imgUrl);
                        }
                        msg.thumbData = WXUtil.compressImage(thumb);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The transaction is "webpage" followed by the current millisecond clock
                    // value, which tells this request apart from others.
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // The timeline scene is the only difference from WXShare, which sends to the
                    // session scene.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    iwxapi.sendReq(req);
                } catch (Exception e) {
                    // share failures are ignored
                }
            }
        }.start();
    }

    /**
     * Appends System.currentTimeMillis() to type, or returns the millis alone when type is null.
     * Two calls in the same millisecond give the same string.
     */
    final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }
}
