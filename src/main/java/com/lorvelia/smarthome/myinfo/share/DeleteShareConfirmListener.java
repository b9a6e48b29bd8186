/*
 * Confirm button of the delete dialog. After dismissing the dialog, an ismaster of 0 leaves a
 * received share through deleteAccept, while 1 or the missing-extra default of -1 deletes a sent
 * share through deleteShare.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.DialogInterface;

class DeleteShareConfirmListener implements DialogInterface.OnClickListener{

    final TShareInfoEditActivity activity;

    DeleteShareConfirmListener(TShareInfoEditActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (activity.ismaster == 0){
            activity.deleteAccept(activity.shareInfo);
        }else{
            activity.deleteShare(activity.shareInfo);
        }
    }
}
