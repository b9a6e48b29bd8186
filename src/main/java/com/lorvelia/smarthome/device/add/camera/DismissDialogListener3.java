package com.lorvelia.smarthome.device.add.camera;

import android.content.DialogInterface;

/**
 * "取消" button of the direct add dialog. It only closes the dialog.
 */
class DismissDialogListener3 implements DialogInterface.OnClickListener
{

    DismissDialogListener3(MessageHandler handler)
    {
        this.handler = handler;
    }


    final MessageHandler handler;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
