// Stand-in for the Sina Weibo SDK WeiboException (not served by any registry): error raised by Weibo calls.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
