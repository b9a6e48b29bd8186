/*
 * Button handler for the bind-failure dialog; it only dismisses the dialog and reads nothing from
 * the stored handler.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class BindFailDismissListener implements DialogInterface.OnClickListener {


    BindFailDismissListener(MessageHandler messageHandler)
    {
        handler = messageHandler;
    }

    final MessageHandler handler;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
