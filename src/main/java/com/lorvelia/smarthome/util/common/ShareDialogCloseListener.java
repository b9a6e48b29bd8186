/*
 * Click handler that closes the share dialog owned by TShareDialogUtil. It hides the shareDialog
 * view, then dismisses the dialog, and does nothing when the dialog is null or not showing.
 */
package com.lorvelia.smarthome.util.common;

import android.view.View;

class ShareDialogCloseListener implements View.OnClickListener {
    final TShareDialogUtil dialogUtil;

    ShareDialogCloseListener(TShareDialogUtil dialogUtil) {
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
