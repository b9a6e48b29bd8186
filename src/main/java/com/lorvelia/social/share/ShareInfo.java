/*
 * Holds the four strings of one share, matching the title, content, imgUrl and targetUrl
 * parameters of ShareInterface.share. Every field is null until its setter runs, and no setter
 * checks its value.
 */
package com.lorvelia.social.share;

/**
 * What a share sends: title, text, image and the link it points to.
 */
public class ShareInfo {

    private String title;
    private String content;
    private String imgUrl;
    private String targetUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
