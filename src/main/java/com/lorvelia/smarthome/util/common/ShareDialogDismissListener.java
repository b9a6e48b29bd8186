/*
 * Click handler that hides TShareDialogUtil's shareDialog view and then dismisses its dialog.
 * Nothing happens when the dialog is null or not showing.
 */
package com.lorvelia.smarthome.util.common;

import android.view.View;

class ShareDialogDismissListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;

    ShareDialogDismissListener(TShareDialogUtil dialogUtil) {
        this.dialogUtil = dialogUtil;

    }

    @Override
    public void onClick(View view) {
        if(dialogUtil.dialog != null && dialogUtil.dialog.isShowing()){
            dialogUtil.shareDialog.setVisibility(View.GONE);
            dialogUtil.dialog.dismiss();
        }
    }
}
