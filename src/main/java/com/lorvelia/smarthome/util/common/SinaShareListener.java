/*
 * Click handler for the Sina share button. It checks connectivity, fetches content from
 * TShareDialogUtil's setShareInfoCallBack via getSinaShareInfo, passes the four fields to
 * shareSinaInfo, and then closes the owning dialog.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.view.View;

import com.lorvelia.social.share.ShareInfo;

class SinaShareListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;
    final Context context;

    SinaShareListener(TShareDialogUtil dialogUtil, Context context) {
        this.dialogUtil = dialogUtil;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // A network type of 0 only shows the check-network toast; nothing is shared and the dialog
        // stays open.
        if (0 == NetworkUtils.getNetworkType(context)){
            ToastUtil.showToast(context,"请检查你的网络");
        }else {
            if (dialogUtil.setShareInfoCallBack != null) {
                ShareInfo shareInfo = dialogUtil.setShareInfoCallBack.getSinaShareInfo();
                // Appending "" turns a null title into the string "null" before it reaches
                // shareSinaInfo; the other fields pass through unchanged.
                dialogUtil.shareSinaInfo(context,
                         shareInfo.getTitle()+""
                        ,shareInfo.getContent()
                        ,shareInfo.getImgUrl()
                        ,shareInfo.getTargetUrl());
            }

            // Reached whether or not a callback exists, so the dialog closes even when nothing was
            // shared.
            if(dialogUtil.dialog != null && dialogUtil.dialog.isShowing()){
                dialogUtil.dialog.dismiss();
            }
        }
    }
}
