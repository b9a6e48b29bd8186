/*
 * Dialog button handler that closes the dialog and then starts binding on the activity reached
 * through the handler's activity field.
 */
package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

class BindConfirmListener implements DialogInterface.OnClickListener
{

    final MessageHandler handler;

    BindConfirmListener(MessageHandler messageHandler)
    {

        handler = messageHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        handler.activity.bindDevice();
    }

}
