package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

/**
 * "直接添加" button of the direct add dialog.
 */
class BindConfirmListener implements DialogInterface.OnClickListener
{

    final MessageHandler handler;

    BindConfirmListener(MessageHandler messageHandler)
    {

        handler = messageHandler;
    }

    @Override
    public void onClick(DialogInterface paramAnonymousDialogInterface, int paramAnonymousInt)
    {
        // Dismisses the dialog before the bind starts.
        paramAnonymousDialogInterface.dismiss();
        handler.activity.bindDevice();
    }

}
