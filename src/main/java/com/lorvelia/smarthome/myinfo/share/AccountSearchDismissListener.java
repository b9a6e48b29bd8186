/*
 * Dialog button handler that only closes the dialog it belongs to; neither the stored activity nor
 * the button index is used.
 */
package com.lorvelia.smarthome.myinfo.share;

import android.content.DialogInterface;

class AccountSearchDismissListener implements DialogInterface.OnClickListener{

    final TAccountSearchAcitvity activity;

    AccountSearchDismissListener(TAccountSearchAcitvity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
