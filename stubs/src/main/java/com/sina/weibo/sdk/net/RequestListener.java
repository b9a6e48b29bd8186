// Stand-in for the Sina Weibo SDK RequestListener (not served by any registry): result of an OpenAPI call.
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
