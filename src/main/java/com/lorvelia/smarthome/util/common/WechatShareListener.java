/*
 * Click handler for the Wechat friend share button. It first requires the Wechat client via
 * checkInstallWeiXin and then a network connection. It pulls content from
 * setShareInfoCallBack.getWechatShareInfo, passes it to shareWechatInfo, and closes the dialog.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.view.View;

import com.lorvelia.social.share.ShareInfo;

class WechatShareListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;
    final Context context;

    WechatShareListener(TShareDialogUtil dialogUtil, Context context) {
        this.dialogUtil = dialogUtil;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The install check runs first, so without the client the network toast is never shown;
        // either failure leaves the dialog open.
        if (!dialogUtil.checkInstallWeiXin()){
            ToastUtil.showToast(context,"没有安装微信客户端，暂不能分享至微信好友");
        }else if (0==NetworkUtils.getNetworkType(context)){
            ToastUtil.showToast(context,"请检查你的网络");
        }else {
            // The callback must return a non-null ShareInfo; without a callback nothing is shared
            // but the dialog still closes.
            if (dialogUtil.setShareInfoCallBack != null) {
                ShareInfo shareInfo = dialogUtil.setShareInfoCallBack.getWechatShareInfo();
                dialogUtil.shareWechatInfo(context
                        ,shareInfo.getTitle()
                        ,shareInfo.getContent()
                        ,shareInfo.getImgUrl()
                        ,shareInfo.getTargetUrl());
            }

            if(dialogUtil.dialog != null && dialogUtil.dialog.isShowing()){
                dialogUtil.dialog.dismiss();
            }
        }
    }
}
