/*
 * Click handler on a share dialog. It shows a toast when no network is connected. Otherwise it
 * takes share details from the dialog helper's getQqShareInfo callback, passes them to shareQInfo
 * and then closes the dialog.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.view.View;

import com.lorvelia.social.share.ShareInfo;

class ShareClickListener implements View.OnClickListener {

    final TShareDialogUtil shareUtil;
    final Context context;

    ShareClickListener(TShareDialogUtil util, Context context) {
        this.shareUtil = util;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // 0 means neither Wi-Fi nor mobile data is connected, and in that case the dialog stays
        // open so the user can try again.
        if (NetworkUtils.getNetworkType(context) == 0) {
            ToastUtil.showToast(context, "请检查你的网络");
        } else {
            // With no callback set nothing is shared, but the dialog is still dismissed.
            if (shareUtil.setShareInfoCallBack != null) {
                ShareInfo shareInfo = shareUtil.setShareInfoCallBack.getQqShareInfo();
                shareUtil.shareQInfo(context, shareInfo.getTitle(),
                        shareInfo.getContent(), shareInfo.getImgUrl(),
                        shareInfo.getTargetUrl());
            }
            // Dismisses only a dialog that exists and is currently showing.
            if (null != shareUtil.dialog && shareUtil.dialog.isShowing()) {
                shareUtil.dialog.dismiss();
            }
        }
    }

}
