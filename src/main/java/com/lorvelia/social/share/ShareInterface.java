package com.lorvelia.social.share;

/**
 * One share channel (QQ, Qzone, Weibo, WeChat, WeChat moments).
 */
public interface ShareInterface {

    void share(String title, String content, String imgUrl, String targetUrl, ShareCallBack back);
}
