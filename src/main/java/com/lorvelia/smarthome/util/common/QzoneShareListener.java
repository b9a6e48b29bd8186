/*
 * Click handler for the Qzone button of the share dialog held by TShareDialogUtil. It checks
 * connectivity, asks the owner's setShareInfoCallBack for the content, and hands title, content,
 * image url and target url to shareQzoneInfo. When the network check passes, it then closes the
 * dialog.
 */
package com.lorvelia.smarthome.util.common;

import android.content.Context;
import android.view.View;

import com.lorvelia.social.share.ShareInfo;

class QzoneShareListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;
    final Context context;

    QzoneShareListener(TShareDialogUtil dialogUtil, Context context) {
        this.dialogUtil = dialogUtil;
        this.context = context;
    }

    @Override
    public void onClick(View view)
    {
        // A network type of 0 stops here with a toast asking the user to check the network, and
        // the dialog stays open.
        if (0 == NetworkUtils.getNetworkType(context)){
            ToastUtil.showToast(context,"请检查你的网络");
        }else {
            // With no callback registered nothing is shared, but the dialog is still dismissed
            // below. The callback must return a non-null ShareInfo, or the getter calls throw.
            if (dialogUtil.setShareInfoCallBack != null) {
                ShareInfo shareInfo = dialogUtil.setShareInfoCallBack.getQzoneShareInfo();
                dialogUtil.shareQzoneInfo(context
                        ,shareInfo.getTitle()
                        ,shareInfo.getContent()
                        ,shareInfo.getImgUrl()
                        ,shareInfo.getTargetUrl());
            }

            // Dismissal comes after the share call and is skipped when the dialog is absent or
            // already hidden.
            if(dialogUtil.dialog != null && dialogUtil.dialog.isShowing()){
                dialogUtil.dialog.dismiss();
            }
        }
    }
}
