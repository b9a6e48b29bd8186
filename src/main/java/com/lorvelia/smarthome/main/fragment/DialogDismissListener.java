/*
 * Dialog button listener that dismisses the dialog and then reloads the fragment's home
 * information, whichever button was pressed.
 */
package com.lorvelia.smarthome.main.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final MainFragment fragment;

    DialogDismissListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.loadHomeInfo();
    }
}
