/*
 * Click handler for the Wechat circle share button. It requires the Wechat client and a network
 * connection, then sends the content from getWxcircleShareInfo through shareWxcircleInfo and
 * closes the dialog.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.view.View;

import com.lorvelia.social.share.ShareInfo;

class WxcircleShareListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;
    final Context context;

    WxcircleShareListener(TShareDialogUtil dialogUtil, Context context) {
        this.dialogUtil = dialogUtil;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // A missing client shows the same toast text as the friend share; the network is only
        // checked once the client is found.
        if (!dialogUtil.checkInstallWeiXin()){
            ToastUtil.showToast(context,"没有安装微信客户端，暂不能分享至微信好友");
        }else if (0== NetworkUtils.getNetworkType(context)){
            ToastUtil.showToast(context,"请检查你的网络");
        }else {
            // A null callback skips sharing, yet the dismissal below still runs; a null ShareInfo
            // from the callback would throw on getTitle.
            if (dialogUtil.setShareInfoCallBack != null) {
                ShareInfo shareInfo = dialogUtil.setShareInfoCallBack.getWxcircleShareInfo();
                dialogUtil.shareWxcircleInfo(context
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
