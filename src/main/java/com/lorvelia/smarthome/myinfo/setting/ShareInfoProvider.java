/*
 * Builds the ShareInfo objects that TShareDialogUtil asks for, one per share channel. Each call
 * creates a new object from the activity's string resources. Every object gets the same image URL,
 * the same title and the same download link as its target URL. Three of the four callbacks use
 * createDefaultShareInfo, whose text comes from recommend_content. getQzoneShareInfo uses
 * createSinaShareInfo instead, whose text is recommend_sina followed by the link.
 */
package com.lorvelia.smarthome.myinfo.setting;

import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.util.common.TShareDialogUtil;
import com.lorvelia.social.share.ShareInfo;

class ShareInfoProvider implements TShareDialogUtil.ShareInfoCallback {

    final TSettingActivity activity;

    ShareInfoProvider(TSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public ShareInfo getQqShareInfo() {
        return createDefaultShareInfo();
    }

    @Override
    public ShareInfo getQzoneShareInfo() {
        return createSinaShareInfo();
    }

    @Override
    public ShareInfo getSinaShareInfo() {
        return createDefaultShareInfo();
    }

    @Override
    public ShareInfo getWechatShareInfo() {
        return createDefaultShareInfo();
    }

    private ShareInfo createSinaShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImgUrl(activity.getResources().getString(R.string.img_url));
        shareInfo.setTitle(activity.getResources().getString(R.string.recommend_title));
        // The link is used twice, as the target URL and inside the text, and it is joined to the
        // resource text with no separator.
        String shareUrl = "https://api.smarthome.example/smartcontrol.php?model=About&action=Help&version=2.5&appid=61&name=download";
        String content = activity.getResources().getString(R.string.recommend_sina);
        shareInfo.setContent(content + shareUrl);
        shareInfo.setTargetUrl(shareUrl);
        return shareInfo;
    }

    private ShareInfo createDefaultShareInfo() {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImgUrl(activity.getResources().getString(R.string.img_url));
        shareInfo.setTitle(activity.getResources().getString(R.string.recommend_title));
        shareInfo.setContent(activity.getResources().getString(R.string.recommend_content));
        shareInfo.setTargetUrl("https://api.smarthome.example/smartcontrol.php?model=About&action=Help&version=2.5&appid=61&name=download");
        return shareInfo;
    }
}
