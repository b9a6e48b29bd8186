/*
 * Shows a full-screen share panel inside an AlertDialog and starts shares to QQ, Qzone, Sina
 * Weibo, WeChat and WeChat Moments through the social share classes. showShareDialog fills the
 * dialog's window with the share layout, finds each entry and attaches a listener that is given
 * this instance. The share*Info methods each build a sharer and pass it the title, content, link
 * and image URL. ShareInfoCallback declares one content getter per target and is stored by
 * setShareInfoCallBack. The QQ, Qzone and Sina methods cast the Context to Activity.
 */
package com.lorvelia.smarthome.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.smarthome.R;
import com.lorvelia.smarthome.app.TApplication;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.share.QQShare;
import com.lorvelia.social.share.QQZoneShare;
import com.lorvelia.social.share.ShareInfo;
import com.lorvelia.social.share.SinaShare;
import com.lorvelia.social.share.WXCircleShare;
import com.lorvelia.social.share.WXShare;

/**
 * @ClassName: TShareDialogUtil
 */
public class TShareDialogUtil {
    private String QQAPPID = TSConstans.QQ_APPID;// QQ
    private String SINAAPPID = "YOUR_SINA_APP_ID";// 新浪
    private String WXAPPID = TSConstans.WX_APPID;// 微信

    ShareInfoCallback setShareInfoCallBack;
    AlertDialog dialog;
    FrameLayout shareDialog;
    private LinearLayout shareLayout, shareQQ, shareQQZone, shareSina, shareWxcircle, shareWechat;
    private TextView cancelDialog;
    private SinaShare sinaShare;


    public void setShareInfoCallBack(ShareInfoCallback setShareInfoCallBack) {
        this.setShareInfoCallBack = setShareInfoCallBack;
    }

    public void showShareDialog(final Context mContext) {
        if (mContext != null) {
            // A new dialog is built on every call and replaces the value in the dialog field.
            dialog = new android.support.v7.app.AlertDialog.Builder(mContext).create();
            // show() comes before the window changes, because the dialog lays out its own content
            // when first shown and would replace a content view set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            // MATCH_PARENT in both directions plus the transparent background let the share layout
            // cover the whole screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setContentView(R.layout.layout_share);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            shareDialog = (FrameLayout) window.findViewById(R.id.sharelayout);
            shareLayout = (LinearLayout) window.findViewById(R.id.sharepannle);
            shareQQ = (LinearLayout) window.findViewById(R.id.share_qq);
            shareSina = (LinearLayout) window.findViewById(R.id.share_sina);
            shareWechat = (LinearLayout) window.findViewById(R.id.share_wechat);
            shareWxcircle = (LinearLayout) window.findViewById(R.id.share_wxcircle);
            shareQQZone = (LinearLayout) window.findViewById(R.id.share_qqzone);
            cancelDialog = (TextView) window.findViewById(R.id.cancle);

            shareDialog.setVisibility(View.VISIBLE);


            // Each share entry's listener is given this instance and the Context.
            shareQQ.setOnClickListener(new ShareClickListener(this, mContext));
            shareQQZone.setOnClickListener(new QzoneShareListener(this, mContext));
            shareSina.setOnClickListener(new SinaShareListener(this, mContext));
            shareWechat.setOnClickListener(new WechatShareListener(this, mContext));
            shareWxcircle.setOnClickListener(new WxcircleShareListener(this, mContext));
            // Taps on the panel background and on the cancel text each get their own close
            // listener.
            shareLayout.setOnClickListener(new ShareDialogCloseListener(this));
            cancelDialog.setOnClickListener(new ShareDialogDismissListener(this));
        }
    }


    public boolean checkInstallWeiXin() {
        // Creates a WeChat API object for TSConstans.WX_APPID only to ask whether the WeChat app
        // is installed; the true argument turns on signature checking.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(TApplication.getContext(), TSConstans.WX_APPID, true);
        return wxApi.isWXAppInstalled();
    }

    /**
     * qq空间分享
     *
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享链接URL
     * @param imgUrl   分享图标URL
     */
    public void shareQzoneInfo(Context mContext, String title, String content, String url, String imgUrl) {

        // Throws ClassCastException if mContext is not an Activity.
        QQZoneShare qqZoneShare = new QQZoneShare((Activity) mContext);
        qqZoneShare.share(title, content, url, imgUrl, null);
    }

    /**
     * qq好友分享
     *
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享链接URL
     * @param imgUrl   分享图标URL
     */
    public void shareQInfo(Context mContext, String title, String content, String url, String imgUrl) {
        QQShare qqShare = new QQShare((Activity) mContext);
        qqShare.share(title, content, url, imgUrl, null);
    }


    /**
     * 微博好友分享
     *
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享链接URL
     * @param imgUrl   分享图标URL
     */
    public void shareSinaInfo(Context mContext, String title, String content, String url, String imgUrl) {
        // Unlike the other sharers, this one is kept in a field, and it is replaced on every Sina
        // share.
        sinaShare = new SinaShare((Activity) mContext);
        sinaShare.share(title, content, url, imgUrl, null);
    }


    /**
     * 微信朋友分享
     *
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享链接URL
     * @param imgUrl   分享图标URL
     */
    public void shareWechatInfo(Context mContext, String title, String content, String url, String imgUrl) {
        // The WeChat sharers take a plain Context and use WXAPPID, which comes from
        // TSConstans.WX_APPID.
        WXShare wxShare = new WXShare(mContext, WXAPPID);
        wxShare.share(title, content, url, imgUrl, null);
    }

    /**
     * 微信朋友圈分享
     *
     * @param title    分享标题
     * @param content  分享内容
     * @param url      分享链接URL
     * @param imgUrl   分享图标URL
     */
    public void shareWxcircleInfo(Context mContext, String title, String content, String url, String imgUrl) {

        WXCircleShare wxCircleShare = new WXCircleShare(mContext, WXAPPID);
        wxCircleShare.share(title, content, url, imgUrl, null);
    }


    /**
     * 获取分享信息
     */
    public interface ShareInfoCallback {
        /**
         * 微信好友分享
         */
        public ShareInfo getWechatShareInfo();

        /**
         * qq空间分享
         */
        public ShareInfo getQzoneShareInfo();

        /**
         * 新浪分享
         */
        public ShareInfo getSinaShareInfo();

        /**
         * QQ好友分享
         */
        public ShareInfo getQqShareInfo();

        /**
         * 微信朋友圈分享, the same content as for a WeChat friend unless overridden
         */
        default ShareInfo getWxcircleShareInfo() {
            return getWechatShareInfo();
        }

    }

}
